/*
 * Renders RPC listener callbacks as text on shell loggers. Every result callback passes its Result
 * and a fixed op-code id to printStatus. On success, printStatus turns the response's operation
 * and RPC error bytes into names from the DataManager tables. On failure, it forwards the
 * exception to onError. A few callbacks then log payload details such as read values or connected
 * sensors, notifications go to a separate logger, and the remaining callbacks log one fixed line
 * each.
 */
package com.veldanix.mob.services.rpc.shell

import com.veldanix.kmrc.shell.KLogger
import com.veldanix.mob.services.rpc.LogFile
import com.veldanix.mob.services.rpc.LoggingResponse
import com.veldanix.mob.services.rpc.RPCGetConnectedResponse
import com.veldanix.mob.services.rpc.RPCGetValueResponse
import com.veldanix.mob.services.rpc.RPCListener
import com.veldanix.mob.services.rpc.RPCResponse
import com.veldanix.mob.services.rpc.RPCWifiControlResponse
import com.veldanix.mob.services.rpc.models.rpc.core.NotificationResponse
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.DataManager
import com.veldanix.mob.services.rpc.services.LogIndexEntry

/**
 * kLogger receives status, error and payload lines, while notificationLogger receives only
 * notification output.
 */
class AppRpc(
    val kLogger: KLogger,
    private val notificationLogger: KLogger,
    private val logsConsumer: ((List<LogFile>) -> Unit)? = null,
) :
    RPCListener {

    override fun onError(t: Throwable) {
        // Only the throwable's message is passed on, so the stack trace does not reach the log.
        kLogger.logErr(t.message)
    }
    override fun onVersionRead(version: Float) {
        kLogger.log(version.toString())
    }
    override fun onTelemetryConfigureResponse(result: Result<RPCResponse?>) {
        printStatus(result, 3)
    }

    override fun onTelemetryControlResponse(result: Result<RPCResponse?>) {
        printStatus(result, 4)
    }

    override fun onLoggingConfigureResponse(result: Result<RPCResponse?>) {
        printStatus(result, 5)
    }

    override fun onLoggingControlResponse(result: Result<RPCResponse?>) {
        printStatus(result, 6)
    }

    override fun onLoggingDataReceived(result: LoggingResponse) {
        // Logging data is not printed by the shell.
    }

    override fun onUSTSettingApplied(result: Result<RPCResponse?>) {
        printStatus(result, 7)
    }

    override fun onWifiConfigWritten(result: Result<RPCResponse?>) {
        printStatus(result, 8)
    }

    override fun onWifiControlResponse(response: Result<RPCResponse?>) {
        printStatus(response, 9)
        // The payload line follows the error-code line from printStatus and is written only when
        // the Result succeeded.
        if (response.isSuccess) run {
            (response.getOrNull() as RPCWifiControlResponse).also { kLogger.log("status = ${it.status}") }
        }

    }

    override fun onPeripheralSensorCommandResponse(result: Result<RPCResponse?>) {
        printStatus(result, 10)
    }

    override fun onGetConnectedResponse(response: Result<RPCResponse?>) {
        printStatus(response, 11)
        if (response.isSuccess) run {
            val connectedList = (response.getOrNull() as RPCGetConnectedResponse)
            // count is converted with toInt before printing, so sensors a and b with a count of 2
            // print "sensors = [a, b], count=2".
            connectedList.also { kLogger.log("sensors = [${it.sensors.joinToString()}], count=${it.count.toInt()}") }
        }
    }

    override fun onCanRawLoggingSet(result: Result<RPCResponse?>) {
        printStatus(result, 12)
    }
    override fun onWebserverBasicAuthConfigured(result: Result<RPCResponse?>) {
        printStatus(result, 13)
    }

    override fun onEminiModeSet(response: Result<RPCResponse?>) {
        printStatus(response, 14)
    }

    override fun onEminiParentalLockSet(response: Result<RPCResponse?>) {
        printStatus(response, 15)
    }
    override fun onEminiMode6ConfigSet(response: Result<RPCResponse?>) {
        printStatus(response, 16)
    }

    override fun onFactoryResetExecuted(response: Result<RPCResponse?>) {
        printStatus(response, 17)
    }

    override fun onOtaUpdateExecuted(response: Result<RPCResponse?>) {
        printStatus(response, 18)
    }

    override fun onValueRead(result: Result<RPCResponse?>) {
        printStatus(result, 1)
        if (result.isSuccess) run {
            val value = (result.getOrNull() as RPCGetValueResponse)
            // Values are joined with ", ", so a three-element value prints as "value = x, y, z".
            value.also { kLogger.log("value = ${it.value.joinToString(", ")}") }
        }

    }

    override fun onValueWritten(result: Result<RPCResponse?>) {
        printStatus(result, 2)
    }

    override fun onNotificationReceived(result: NotificationResponse) {
        // All notifications are first logged as one block: the name line, then each entry
        // formatted by formatNotification on its own line.
        notificationLogger.log("${result.notificationName}:\n${result.notifications.joinToString("\n", transform = ::formatNotification)}")
        // A second pass keeps only entries that parseNotification turns into a non-null result
        // with id 149. It decodes their binary bytes with String(ByteArray), which uses the
        // platform default charset.
        result.notifications.asSequence()
            .mapNotNull { parseNotification(it) }
            .filter { it.id == 149 }
            .map { it.binary }
            .map { String(it) }
            .forEach { notificationLogger.log("OTA update in progress ... $it") }
    }

    override fun onIndexFetched(logs: List<LogIndexEntry>) {
        kLogger.log("log index fetched. ${logs.size} logs available")
    }

    override fun onLogDownloaded(index: Int, fileName: String?, size: Int, log: ByteArray?) {
        kLogger.log("logfile $index downloaded. name = $fileName, size = $size bytes")
    }

    override fun onUstProfileApplied() {
        kLogger.log("profile applied")
    }

    override fun onOtaUploadProgress(progress: Double) {
        // progress is multiplied by 100 before printing, so 0.5 logs as "OTA file upload 50.0%".
        kLogger.log("OTA file upload ${progress * 100}%")
    }

    override fun onOtaFileUploaded() {
        kLogger.log("OTA file uploaded successfully")
    }

    override fun onLogDownloadedFinished() {
        kLogger.log("log download finished")
    }

    /**
     * opCode must exist in DataManager.opCodes, because first throws NoSuchElementException
     * otherwise. Error codes are compared as bytes on both sides, and when neither table matches
     * the line reads "unknown status (), unknown status ()".
     */
    private fun printStatus(response: Result<RPCResponse?>, opCode: Int) {
        if (response.isSuccess) {
            val rpcResponse = response.getOrNull()!!
            val ocError = DataManager.opCodes.first { it.opcode == opCode.toShort() }
                .errorcodes.firstOrNull { it.code.toByte() == rpcResponse.operationError }
            val rpcError = DataManager.rpcErrorCodes.firstOrNull { it.code.toByte() == rpcResponse.rpcError }
            kLogger.log("${ocError?.name ?: "unknown status"} (${ocError?.description ?: ""}), ${rpcError?.name ?: "unknown status"} (${rpcError?.description ?: ""})")
        }
        // This check does not depend on the success branch, so a failed Result reaches onError and
        // a successful one adds nothing here.
        response.exceptionOrNull()?.also { onError(it) }
    }

}
