/*
 * A unit of work of BleTaskExecutor: started by execute, active until its response or error
 * arrives, then completed.
 */
package com.veldanix.mob.services.rpc

abstract class BleTask {
    var startTime: Long = 0L
    @Volatile
    var isActive: Boolean = false
    @Volatile
    var isCompleted: Boolean = false

    abstract fun execute()
}
