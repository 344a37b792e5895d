/*
 * The master contract operations of a bCCU: generic execute, telemetry configuration, control
 * and time, and the notification stream to telemetry listeners.
 */
package com.veldanix.mobsdk.mastercontract

import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCRequestBuilder
import com.veldanix.mobsdk.prpc.PRpcResponse
import com.veldanix.mobsdk.prpc.TelemetryControlCommand
import com.veldanix.mobsdk.services.ITelemetryListener

interface IMasterContract {
    fun enableNotification(telemetryListeners: ArrayList<ITelemetryListener>)

    suspend fun execute(executionName: String, requestBuilder: RPCRequestBuilder): Result<PRpcResponse>

    suspend fun setTelemetryTime(): Result<PRpcResponse>

    suspend fun telemetryConfigure(configure: Pair<Short, Short>): Result<PRpcResponse>

    suspend fun telemetryControl(command: TelemetryControlCommand): Result<PRpcResponse>
}
