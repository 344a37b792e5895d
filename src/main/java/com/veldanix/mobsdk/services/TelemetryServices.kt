/*
 * Telemetry of a bCCU (configure, start, stop, reset, read) and the listener of its
 * notifications; NavableService gives the enhanced TBT navable of a bCCU.
 */
package com.veldanix.mobsdk.services

import com.veldanix.mob.services.etbt.Navable
import com.veldanix.mob.services.etbt.NavableListener
import com.veldanix.mobsdk.prpc.PRpcNotification
import com.veldanix.mobsdk.prpc.PRpcResponse

interface ITelemetryListener {
    fun onNotification(notification: PRpcNotification)
}

interface ITelemetryService {
    suspend fun telemetryConfigure(datapointId: Pair<Short, Short>): Result<PRpcResponse>
    suspend fun telemetryGetValue(datapointId: Short): Result<PRpcResponse>
    suspend fun telemetryReset(): Result<PRpcResponse>
    suspend fun telemetrySetTime(): Result<PRpcResponse>
    suspend fun telemetryStart(): Result<PRpcResponse>
    suspend fun telemetryStop(): Result<PRpcResponse>
}

interface NavableService {
    fun getNavable(): Navable
    fun addNavableListener(listener: NavableListener)
    fun removeNavableListener(listener: NavableListener)
}
