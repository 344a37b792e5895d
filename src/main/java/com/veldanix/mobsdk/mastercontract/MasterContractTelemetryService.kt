/*
 * Adapts an IMasterContract to ITelemetryService by forwarding each telemetry call to the contract
 * and logging the outcome through an optional logger. Every method returns the contract's Result
 * unchanged, so callers still see failures; logging never alters the outcome. Reset is the only
 * compound operation: it sends STOP, then RESET, and sends RESET only if STOP succeeded.
 */
package com.veldanix.mobsdk.mastercontract

import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCGetRequestBuilder
import com.veldanix.mobsdk.prpc.PRPCException
import com.veldanix.mobsdk.prpc.PRpcResponse
import com.veldanix.mobsdk.prpc.TelemetryControlCommand
import com.veldanix.mobsdk.services.ITelemetryService

class MasterContractTelemetryService(
    private val masterContract: IMasterContract,
    private val logger: BaseLogger?
) : ITelemetryService {

    /**
     * Prefix put into every log line so entries from this class can be picked out.
     */
    val TAG = "[MasterContractTelemetryService]"

    /**
     * The pair's first value is the datapoint id and its second is logged as the sample rate; both
     * go to the contract as one pair.
     */
    override suspend fun telemetryConfigure(datapointId: Pair<Short, Short>): Result<PRpcResponse> {
        val result = masterContract.telemetryConfigure(datapointId)
        result.onFailure { logger?.error("ERROR: $TAG telemetryConfigure(datapointId:${datapointId.first}, sampleRate:${datapointId.second}) - ${it.message}") }
        result.onSuccess { logger?.info("SUCCESS: $TAG telemetryConfigure(datapointId:${datapointId.first}, sampleRate:${datapointId.second})") }
        return result
    }

    override suspend fun telemetryGetValue(datapointId: Short): Result<PRpcResponse> {
        // The RPC method name is built from the id, e.g. datapointId 12 gives
        // "getValueForDatapointId_12".
        val methodName = "getValueForDatapointId_${datapointId.toInt()}"
        val serviceRequest = RPCGetRequestBuilder(datapointId)
        return masterContract.execute(methodName, serviceRequest)
    }

    override suspend fun telemetryReset(): Result<PRpcResponse> {
        // Stop
        val stopResult = masterContract.telemetryControl(TelemetryControlCommand.STOP)
        stopResult
            .onSuccess { logger?.info("SUCCESS: $TAG telemetryControl(STOP)") }
            .onFailure {
                logger?.error("ERROR: $TAG telemetryControl(STOP) - ${it.message}")
                // onFailure is inline, so this return leaves telemetryReset with the STOP failure
                // and RESET is never sent.
                return stopResult
            }
        // Reset
        val result = masterContract.telemetryControl(TelemetryControlCommand.RESET)
        result.onSuccess { logger?.info("SUCCESS: $TAG telemetryControl(RESET)") }
        result.onFailure { logger?.error("ERROR: $TAG telemetryControl(RESET) - ${it.message}") }
        return result
    }

    override suspend fun telemetrySetTime(): Result<PRpcResponse> {
        val result = masterContract.setTelemetryTime()
        result.onFailure {
            // A PRPCException carries the device's response, which is logged along with the
            // message; other errors log only the message.
            when (it) {
                is PRPCException -> logger?.error("ERROR: $TAG telemetry set time fails: ${it.pRpcResponse}\n. Exception: ${it.message}")
                else -> logger?.error("ERROR: $TAG telemetry set time fails: ${it.message}")
            }
        }
        // The session id is read from the successful response.
        result.onSuccess { logger?.info("SUCCESS: $TAG telemetry set time - session id: ${it.sessionId}") }
        return result
    }

    override suspend fun telemetryStart(): Result<PRpcResponse> {
        val result = masterContract.telemetryControl(TelemetryControlCommand.START)
        result.onSuccess { logger?.info("SUCCESS: $TAG telemetryControl(START)") }
        result.onFailure { logger?.error("ERROR: $TAG telemetryControl(START) - ${it.message}") }
        return result
    }

    override suspend fun telemetryStop(): Result<PRpcResponse> {
        val result = masterContract.telemetryControl(TelemetryControlCommand.STOP)
        result.onSuccess { logger?.info("SUCCESS: $TAG telemetryControl(STOP)") }
        result.onFailure { logger?.error("ERROR: $TAG telemetryControl(STOP) - ${it.message}") }
        return result
    }
}
