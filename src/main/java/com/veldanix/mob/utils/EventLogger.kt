/*
 * Analytics sink of the SDK: an event name with optional parameters. The app supplies the
 * implementation (FirebaseEventLogger).
 */
package com.veldanix.mob.utils

interface EventLogger {
    fun log(message: String, params: HashMap<String, String>?)
}
