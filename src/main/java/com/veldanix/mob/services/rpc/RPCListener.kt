/*
 * Callbacks of the RPC shell and tools: one per operation result, plus notifications, log
 * downloads and OTA upload progress.
 */
package com.veldanix.mob.services.rpc

import com.veldanix.mob.services.rpc.models.rpc.core.NotificationResponse
import com.veldanix.mob.services.rpc.services.LogIndexEntry

interface RPCListener {
    fun onError(t: Throwable)
    fun onVersionRead(version: Float)
    fun onTelemetryConfigureResponse(result: Result<RPCResponse?>)
    fun onTelemetryControlResponse(result: Result<RPCResponse?>)
    fun onLoggingConfigureResponse(result: Result<RPCResponse?>)
    fun onLoggingControlResponse(result: Result<RPCResponse?>)
    fun onLoggingDataReceived(result: LoggingResponse)
    fun onUSTSettingApplied(result: Result<RPCResponse?>)
    fun onWifiConfigWritten(result: Result<RPCResponse?>)
    fun onWifiControlResponse(response: Result<RPCResponse?>)
    fun onPeripheralSensorCommandResponse(result: Result<RPCResponse?>)
    fun onGetConnectedResponse(response: Result<RPCResponse?>)
    fun onCanRawLoggingSet(result: Result<RPCResponse?>)
    fun onWebserverBasicAuthConfigured(result: Result<RPCResponse?>)
    fun onEminiModeSet(response: Result<RPCResponse?>)
    fun onEminiParentalLockSet(response: Result<RPCResponse?>)
    fun onEminiMode6ConfigSet(response: Result<RPCResponse?>)
    fun onFactoryResetExecuted(response: Result<RPCResponse?>)
    fun onOtaUpdateExecuted(response: Result<RPCResponse?>)
    fun onValueRead(result: Result<RPCResponse?>)
    fun onValueWritten(result: Result<RPCResponse?>)
    fun onNotificationReceived(result: NotificationResponse)
    fun onIndexFetched(logs: List<LogIndexEntry>)
    fun onLogDownloaded(index: Int, fileName: String?, size: Int, log: ByteArray?)
    fun onUstProfileApplied()
    fun onOtaUploadProgress(progress: Double)
    fun onOtaFileUploaded()
    fun onLogDownloadedFinished()
}

/** Reply to a Wi-Fi control request: the status byte follows the header. */
class RPCWifiControlResponse(rawResponse: ByteArray) : RPCResponse(rawResponse) {
    constructor(rpcResponse: RPCResponse) : this(rpcResponse.byteData)

    val status: Int
        get() = if (byteData.size > 4) byteData[4].toInt() and 0xFF else -1
}

/** A chunk of logging data the CUO sent for a log file. */
class LoggingResponse(val fileName: String, val offset: Int, val data: ByteArray)

/** A log file downloaded from the CUO. */
class LogFile(val index: Int, val fileName: String, val size: Int, val data: ByteArray?)

/** Renders bytes (or other values) for RPC dumps: "[1, 2, 3]", or "1, 2, 3" without brackets. */
fun Array<out Any?>.toRpcString(brackets: Boolean = true): String =
    if (brackets) joinToString(", ", "[", "]") else joinToString(", ")
