/*
 * Simulates a device's telemetry RPC service. handleRpcRequest parses a request frame and
 * dispatches on its opcode to the set-timestamp, configure or control handler, and each handler
 * returns a 4-byte response. A timestamp must be set before configure or control succeed.
 * Configure records a sample rate per datapoint, and control starts, stops or clears the
 * per-datapoint coroutines that push random values through onRpcNotification. The handlers and
 * loops share the timestamp pair, telemetryConfigs and telemetryJobs.
 */
package com.veldanix.mobsdk.ble.peripheral

import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.cuo.authentication.util.encodeBytes
import com.veldanix.mob.services.rpc.models.rpc.core.utils.byteArrayToLongs
import com.veldanix.mob.services.rpc.models.rpc.core.utils.byteArrayToShorts
import com.veldanix.mob.services.rpc.models.rpc.core.utils.longsToByteArray
import com.veldanix.mob.services.rpc.models.rpc.core.utils.shortsToByteArray
import com.veldanix.mobsdk.contractjson.ContractJson
import com.veldanix.mobsdk.contractjson.ContractJsonManager
import com.veldanix.mobsdk.contractjson.ContractJsonSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

class RpcTelemetrySimulation(
    val onRpcNotification: (ByteArray) -> Unit,
    contractJson: ContractJson?,
    val logger: BaseLogger?
) {
    /**
     * Loops launched here run on the main dispatcher. The scope's own Job is never cancelled in
     * this class; only stopTelemetry cancels individual loop jobs.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Looked up once at construction. It is null when contractJson is null or has no such subject,
     * and then every configure fails with status 2.
     */
    private val bikeSignals: ContractJsonSubject? =
        contractJson?.subjects?.find { it.name == "bikeSignals" }

    // Store telemetry configurations (datapointId -> sampleRate)
    private val telemetryConfigs = mutableMapOf<Short, Short>()

    // Keep track of active jobs
    private var telemetryJobs = mutableMapOf<Short, Job>()

    /**
     * Together with referenceTimeStamp, this lets getTime advance the configured device time by
     * the real time elapsed since it was set. Sending a new timestamp resets both.
     */
    private var configuredTimeStamp: Long? = null
    private var referenceTimeStamp: Long? = null // real time when the timestamp was added

    // Function to handle set timestamp message
    private fun handleSetTimestamp(sessionId: Byte, data: ByteArray): ByteArray {
        // The payload is a 2-byte datapoint id followed by an 8-byte timestamp, so exactly 10
        // bytes.
        if (data.size != 10) {
            logger?.warning("[RpcTelemetrySimulation] invalid size of set timestamp message")
            return errorMessage(sessionId)
        }

        val datapointId = data.copyOfRange(0, 2).byteArrayToShorts()[0]

        // Only datapoint id 200 is accepted here; any other id gets the default error status.
        if (datapointId.toInt() != 200) {
            return errorMessage(sessionId)
        }

        val timestamp = data.copyOfRange(2, 10).byteArrayToLongs()[0]

        configuredTimeStamp = timestamp
        referenceTimeStamp = System.currentTimeMillis()

        logger?.info("[RpcTelemetrySimulation] handleSetTimestamp: datapointId=$datapointId, timestamp=$timestamp")

        return successResponse(sessionId)
    }

    // Function to handle telemetry configure message: set sample rate for a datapoint
    // This will just set the sample rate, it will not subscribe to datapoints
    private fun handleTelemetryConfigure(sessionId: Byte, data: ByteArray): ByteArray {
        // Device time is not set yet
        if (configuredTimeStamp == null) {
            return errorMessage(sessionId)
        }

        // The payload is a 2-byte datapoint id followed by a 2-byte sample rate.
        if (data.size != 4) {
            logger?.warning("[RpcTelemetrySimulation] invalid size of telemetry configure message, should be 4 but is ${data.size}")
            return errorMessage(sessionId)
        }

        val datapointId = data.copyOfRange(0, 2).byteArrayToShorts()[0]
        val sampleRate = data.copyOfRange(2, 4).byteArrayToShorts()[0]

        val sampleRates = bikeSignals?.datapoints
            ?.find { it.id == datapointId }
            ?.sampleRates

        // Bounds are inclusive. With min 10 and max 1000, a rate of 5 returns status 3 and a rate
        // of 10 passes. A datapoint missing from bikeSignals, or one without sampleRates, returns
        // status 2.
        sampleRates?.let {
            if (sampleRate < it.min || sampleRate > it.max) {
                return errorMessage(sessionId, 3)
            }
        } ?: return errorMessage(sessionId, 2)

        logger?.info("[RpcTelemetrySimulation] handleTelemetryConfigure: datapointId=$datapointId, sampleRate=$sampleRate")

        // This only records the rate. A loop already running for this datapoint keeps its old rate
        // until telemetry is stopped and started again, because startTelemetry skips active jobs.
        configureTelemetryForDatapoint(datapointId, sampleRate)

        return successResponse(sessionId)
    }

    // Function to handle telemetry control message: stop, start or clean telemetry
    private fun handleTelemetryControl(sessionId: Byte, data: ByteArray): ByteArray {
        if (data.size != 2) {
            logger?.warning("[RpcTelemetrySimulation] invalid size of telemetry control message")
            return errorMessage(sessionId)
        }

        if (configuredTimeStamp == null) {
            return errorMessage(sessionId)
        }

        // The whole 2-byte payload is the command.
        val command = data.byteArrayToShorts()[0]

        logger?.info("[RpcTelemetrySimulation] handleTelemetryControl: command=$command")

        when (command.toInt()) {
            0 -> stopTelemetry()
            1 -> startTelemetry()
            // Clearing configs does not cancel loops already running; they continue until command
            // 0 stops them.
            2 -> cleanTelemetryConfig()
            else -> {
                logger?.warning("[RpcTelemetrySimulation] invalid telemetry control command")
                return errorMessage(sessionId)
            }
        }

        return successResponse(sessionId)
    }

    // Function to configure telemetry for a datapoint (set sample rate)
    private fun configureTelemetryForDatapoint(datapointId: Short, sampleRate: Short) {
        // A repeated configure for the same datapoint overwrites the earlier rate.
        telemetryConfigs[datapointId] = sampleRate
    }

    // Function to handle start telemetry message
    private fun startTelemetry() {
        telemetryConfigs.forEach { (datapointId, sampleRate) ->
            logger?.info("[RpcTelemetrySimulation] DatapointID: $datapointId, sampleRate: $sampleRate")

            // Rates of zero or below are stored but never start a loop.
            if (sampleRate > 0) {
                // Start a coroutine for each datapoint, if not already running
                if (telemetryJobs[datapointId]?.isActive != true) {
                    telemetryJobs[datapointId] = coroutineScope.launch {
                        startTelemetryForDatapoint(datapointId, sampleRate)
                    }
                }
            }
        }
    }

    // Function to start repetitive telemetry for a single datapoint
    private suspend fun startTelemetryForDatapoint(datapointId: Short, sampleRate: Short) {
        logger?.info("[RpcTelemetrySimulation] startTelemetryForDatapoint: datapointId=$datapointId, sampleRate=$sampleRate")

        // The first value is sent one full period after start; the sample rate is used as
        // milliseconds.
        delay(sampleRate.toLong())

        while (true) {
            // Simulate sending a value every `sampleRate` milliseconds
            val appType = bikeSignals?.datapoints?.find { it.id == datapointId }?.appType

            if (appType != null) {
                val byteLength = ContractJsonManager.getLengthForDataType(appType)
                // The value is random bytes whose length depends on the datapoint's type.
                val randomValue = Random.nextBytes(byteLength)

                val timeInMilis = getTime()

                timeInMilis?.let { time ->
                    onRpcNotification(telemetryNotificationMessage(datapointId, randomValue, time))

                    logger?.info("[RpcTelemetrySimulation] onRpcNotification: datapointId=$datapointId, value=${randomValue.encodeBytes()}, time=$time")
                } ?: run {
                    logger?.error("Simulation is not working due to missing information of contract json")
                }
            } else {
                logger?.error("Simulation is not working due to missing information of contract json")
            }

            // The loop ends only through cancellation, which delay observes.
            delay(sampleRate.toLong()) // Wait for the defined sample rate
        }
    }

    // Function to stop telemetry by cancelling all running jobs
    private fun stopTelemetry() {
        telemetryJobs.forEach { (_, job) -> job.cancel() }
        // Clearing the map lets a later start launch fresh loops, including with newly configured
        // rates.
        telemetryJobs.clear()
    }

    private fun cleanTelemetryConfig() {
        telemetryConfigs.clear()
    }

    private fun getTime(): Long? {
        // This returns null until a timestamp has been set. For example, configured 1000000 with
        // reference 5000 and current time 7500 gives 1002500.
        return this.configuredTimeStamp?.let { configTime ->
            this.referenceTimeStamp?.let { referenceTime ->
                configTime + (System.currentTimeMillis() - referenceTime)
            }
        }
    }

    private fun successResponse(sessionId: Byte): ByteArray {
        // A response is the session id, a zero byte, the status and a zero byte; success carries
        // status 0.
        return byteArrayOf(sessionId, 0x00, 0x00, 0x00)
    }

    private fun errorMessage(sessionId: Byte, status: Byte = 0x04): ByteArray {
        // Status 4 is the default for malformed, unsupported or premature requests; configure
        // passes 2 or 3 instead.
        return byteArrayOf(sessionId, 0x00, status, 0x00)
    }

    private fun telemetryNotificationMessage(
        datapointId: Short,
        value: ByteArray,
        time: Long
    ): ByteArray {

        // A notification is these two service bytes, a one-byte payload size, a zero byte, then
        // the payload.
        val serviceId: ByteArray = byteArrayOf(0x07, 0x00)

        // The payload is the 8-byte time, the 2-byte datapoint id and the value. With a 4-byte
        // value the size byte is 14.
        val payload = arrayOf(time).longsToByteArray() + arrayOf(datapointId).shortsToByteArray() + value

        val size = payload.size.toByte()

        val notification = serviceId + byteArrayOf(size, 0x00) + payload

        logger?.info("[RpcTelemetrySimulation] telemetryNotificationMessage: ${notification.contentToString()}, size: ${notification.size}")

        return notification
    }

    /**
     * A request is a 2-byte opcode, a session id byte, a length byte, then the data. The response
     * goes back to the caller, while telemetry values go out separately through onRpcNotification.
     */
    fun handleRpcRequest(request: ByteArray): ByteArray {
        logger?.info("[RpcTelemetrySimulation] handleRpcRequest: request: ${request.contentToString()}")

        logger?.info("[RpcTelemetrySimulation] handleRpcRequest: request.size: ${request.size}")

        val opCode = request.copyOfRange(0, 2).byteArrayToShorts()[0]
        val sessionId = request[2]
        val length = request[3]
        // Bytes beyond length are ignored. When fewer bytes arrive than length announces, the
        // check below rejects the request.
        val data = request.drop(4).take(length.toInt()).toByteArray()

        logger?.info("[RpcTelemetrySimulation] handleRpcRequest: opCode=$opCode, sessionId=$sessionId, length=$length, data=${data.contentToString()}")

        if (data.size != length.toInt()) {
            logger?.warning("[RpcTelemetrySimulation] given size does not match the provided data")
            return errorMessage(sessionId)
        }

        // Opcode 2 sets the timestamp, 3 configures a datapoint and 4 controls telemetry; any
        // other opcode returns the default error.
        return when (opCode.toInt()) {
            2 -> handleSetTimestamp(sessionId, data)
            3 -> handleTelemetryConfigure(sessionId, data)
            4 -> handleTelemetryControl(sessionId, data)
            else -> {
                logger?.warning("[RpcTelemetrySimulation] opCode not supported")
                errorMessage(sessionId)
            }
        }
    }
}
