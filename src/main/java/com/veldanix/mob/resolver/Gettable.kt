/*
 * One look-up of the resolver: run() starts it, and its receiver hears the answer or the error;
 * cancel() drops a look-up in flight (its receiver then hears nothing more).
 */
package com.veldanix.mob.resolver

interface Gettable {
    fun run()
    fun cancel()
}
