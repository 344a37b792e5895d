/*
 * Types of the bCCU's protobuf-free RPC ("PRPC"): the transport contract, the queued execution,
 * the failure carrying the device's response, telemetry notification records and the telemetry
 * control commands.
 */
package com.veldanix.mobsdk.prpc

import com.veldanix.mob.services.rpc.BleTask
import com.veldanix.mobsdk.prpcble.BleRpcTransportException
import kotlinx.coroutines.flow.SharedFlow

/** Moves request bytes to the device and hands back its responses, notifications and errors. */
interface IRpcTransport {
    val response: SharedFlow<ByteArray>
    val notification: SharedFlow<ByteArray>
    val error: SharedFlow<BleRpcTransportException>

    fun sendRequest(rpcRequest: ByteArray)

    fun enableNotifications()
}

/** One queued request of PRpcTaskExecutor. */
class PRpcExecution(
    val name: String,
    private val rpcTransport: IRpcTransport,
    val request: PRpcRequest,
    val errorCallback: (Throwable) -> Unit,
) : BleTask() {

    override fun execute() {
        startTime = System.currentTimeMillis()
        isActive = true
        try {
            rpcTransport.sendRequest(request.getRequest())
        } catch (e: Exception) {
            errorCallback(e)
            isActive = false
            isCompleted = true
        }
    }

    override fun toString(): String = "\"$name\" (session id ${request.getSessionId()})"
}

/** The device answered with an error; pRpcResponse holds its reply. */
class PRPCException(val pRpcResponse: PRpcResponse, message: String? = null) :
    Exception(message ?: "PRPC request failed: $pRpcResponse")

/** A notification record: one data point value with its timestamp. */
interface IPRpcNotificationMessage {
    val timestamp: Long
    val datapointId: Short
    val value: ByteArray
}

data class PRpcNotificationTriple(
    override val timestamp: Long,
    override val datapointId: Short,
    override val value: ByteArray,
) : IPRpcNotificationMessage {
    override fun toString(): String = "[$timestamp, $datapointId, ${value.contentToString()}]"
}

enum class TelemetryControlCommand { START, STOP, RESET }

/** The contract JSON is missing or does not hold what a message needs. */
class ContractJsonException(message: String) : Exception(message)
