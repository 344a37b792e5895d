/*
 * Decodes telemetry notifications coming from a device transport and sends RPC requests to it,
 * implementing IMasterContract. Incoming bytes flow from rpcTransport.notification into
 * parsePRpcNotification, which reads a header and hands triple payloads to
 * processNotificationTriples. That method splits each payload into timestamp, datapoint id and
 * value records, using value lengths from the contract's bikeSignals subject, and passes the batch
 * to every listener. Outgoing calls build a request and go through execute, which turns
 * PRpcTaskExecutor's callbacks into a suspended Result. Two maps, written by the telemetry calls
 * and by the parser, hold configured sample rates and last timestamps for analysis logging only.
 */
package com.veldanix.mobsdk.prpc

import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCConfigureRequestBuilder
import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCControlRequestBuilder
import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCRequestBuilder
import com.veldanix.mob.services.rpc.models.rpc.core.utils.byteArrayToFloats
import com.veldanix.mob.services.rpc.models.rpc.core.utils.byteArrayToInts
import com.veldanix.mob.services.rpc.models.rpc.core.utils.byteArrayToLongs
import com.veldanix.mob.services.rpc.models.rpc.core.utils.byteArrayToShorts
import com.veldanix.mob.services.rpc.models.rpc.core.utils.byteArrayToUInts
import com.veldanix.mob.services.rpc.models.rpc.core.utils.byteArrayToULongs
import com.veldanix.mob.services.rpc.models.rpc.core.utils.byteArrayToUShorts
import com.veldanix.mobsdk.bccu.BCcuAuth
import com.veldanix.mobsdk.contractjson.ContractJson
import com.veldanix.mobsdk.contractjson.ContractJsonManager
import com.veldanix.mobsdk.contractjson.ContractJsonSubject
import com.veldanix.mobsdk.mastercontract.IMasterContract
import com.veldanix.mobsdk.services.ITelemetryListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class PRpcClient(
    private val rpcTransport: IRpcTransport,
    val deviceAddress: String,
    private val coroutineScope: CoroutineScope,
    private val contractJson: ContractJson?,
    val logger: BaseLogger?,
) : IMasterContract {
    /**
     * Requests run through this executor on the same transport and scope that are used to collect
     * notifications.
     */
    private val taskExecutor = PRpcTaskExecutor(rpcTransport, coroutineScope, logger)
    private val TAG = "[PRpcClient]"

    var auth: BCcuAuth? = null

    // variables for analysis logging
    private val configuredSampleRates = HashMap<Short, Short>()
    /**
     * Holds the last device timestamp seen for each datapoint id, so the next notification for
     * that id can report the gap; every telemetryControl call clears it.
     */
    private val datapointTimestamps = HashMap<Short, Long>()


    //region Message Parsing
    private fun getStringValueForBytes(value: ByteArray, datapoint: String): String {
        // Decodes only the first element of value according to the contract type name, and unknown
        // types give "UNDEFINED". The numeric and char branches index the first element, so an
        // empty value throws into the caller's catch.
        return when (datapoint) {
            "T_INT8" -> {
                value[0].toString()
            }

            "T_INT16" -> {
                byteArrayToShorts(value)[0].toString()
            }

            "T_INT32" -> {
                byteArrayToInts(value)[0].toString()
            }

            "T_INT64" -> {
                byteArrayToLongs(value)[0].toString()
            }

            "T_UINT8" -> {
                value[0].toUByte().toString()
            }

            "T_UINT16" -> {
                byteArrayToUShorts(value)[0].toString()
            }

            "T_UINT32" -> {
                byteArrayToUInts(value)[0].toString()
            }

            "T_UINT64" -> {
                byteArrayToULongs(value)[0].toString()
            }

            "T_FLOAT" -> {
                byteArrayToFloats(value)[0].toString()
            }

            "T_CHAR" -> {
                value[0].toInt().toChar().toString()
            }

            "T_STRING" -> {
                // The first two bytes are skipped and the rest is read as ASCII, so a value of two
                // or fewer bytes gives an empty string.
                value.drop(2).toByteArray().toString(Charsets.US_ASCII)
            }

            else -> {
                "UNDEFINED"
            }
        }
    }

    /**
     * Note: for analysis
     * logs the sample rate specified and the actual sample rate of receiving notifications
     */
    private fun logAnalyzeData(
        notificationTriple: PRpcNotificationTriple,
        bikeSignals: ContractJsonSubject
    ) {
        val now = System.currentTimeMillis()
        // The datapoint is looked up by id in the contract; an id that is not there gives a null
        // name and an empty type, which decodes as "UNDEFINED".
        val datapointName = bikeSignals.datapoints.firstOrNull { datapoint ->
            datapoint.id == notificationTriple.datapointId
        }?.name
        val datapointType = bikeSignals.datapoints.firstOrNull { datapoint ->
            datapoint.id == notificationTriple.datapointId
        }?.type.orEmpty()
        // calculate latest datapoint timestamp difference
        val diff: Long? =
            datapointTimestamps[notificationTriple.datapointId]?.let {
                // Gap to the previous timestamp for the same id: for example, 1100 after 1000
                // gives 100. It is null for the first notification of an id, or the first after a
                // clear, and is then logged as "no difference".
                notificationTriple.timestamp.minus(
                    it
                )
            }
        // put latest datapoint with its timestamp in list
        datapointTimestamps[notificationTriple.datapointId] = notificationTriple.timestamp
        // Null if the datapoint was never configured or a RESET has cleared the rates.
        val setSampleRate = configuredSampleRates[notificationTriple.datapointId]

        // now comes from the local clock while the timestamp comes from the notification, so the
        // two are only logged side by side and never compared.
        logger?.info("[Analysis] MDTime: $now | BCCUTime: ${notificationTriple.timestamp} | DPName: ${datapointName} | DPValue: ${getStringValueForBytes(notificationTriple.value, datapointType)}")
        logger?.info("[Drift Analysis] Actual sample rate: ${diff ?: "no difference"} | Set sample rate: $setSampleRate | DPName: ${datapointName}")
    }


    /**
     * Listeners are called only after the whole payload parses. Any failure drops the entire batch
     * with one logged error, including a missing contract, a missing bikeSignals subject, an
     * unknown id or a truncated record.
     */
    private fun processNotificationTriples(
        notifyCode: Short,
        length: Byte,
        payload: ByteArray,
        telemetryListeners: ArrayList<ITelemetryListener>
    ) {
        try {
            val tempList = mutableListOf<PRpcNotificationTriple>()
            //get bike signals subject from contract

            // The contract json must exist for telemetry signals to be processed
            val bikeSignals =
                contractJson?.subjects?.first { subject -> subject.name == "bikeSignals" }
                    ?: throw ContractJsonException("Cannot read contract json")
            // Each pass slices off one record, so the loop ends only when the payload is exactly
            // consumed; a trailing fragment shorter than a record throws in one of the copies
            // below. For example, with a value length of 4, a 28-byte payload yields two 14-byte
            // records.
            var payloadCopy = payload
            while (payloadCopy.isNotEmpty()) {
                // get the timestamp
                val timestamp: Long
                try {
                    timestamp = byteArrayToLongs(payloadCopy.copyOfRange(0, 8))[0]
                } catch (e: Exception) {
                    throw Exception("Error while reading out timestamp. Exception: ${e.message}")
                }


                //get datapointID
                val datapointId: Short
                try {
                    datapointId = byteArrayToShorts(payloadCopy.copyOfRange(8, 10))[0]
                } catch (e: Exception) {
                    throw Exception("Error while reading out datapoint id. Exception: ${e.message}")
                }
                //get dataType for datapointID from contract
                val dataType =
                    bikeSignals.datapoints.first { datapoint -> datapoint.id == datapointId }.type
                val valueLength: Int
                try {
                    // The length depends only on the type string; an id absent from bikeSignals
                    // has already thrown in the lookup above.
                    valueLength = ContractJsonManager.getLengthForDataType(dataType)
                } catch (e: Exception) {
                    throw Exception("Error while reading out value length. Exception: ${e.message}")
                }
                // Everything after the 10-byte record header: the value is cut from its start, and
                // the remainder becomes the next payload.
                val byteArray = payloadCopy.drop(10).toByteArray()

                val value: ByteArray
                try {
                    // copyOfRange throws if fewer than valueLength bytes remain, and the exception
                    // is rethrown with the remaining bytes and the type for diagnosis.
                    value = byteArray.copyOfRange(0, valueLength)
                } catch (e: Exception) {
                    throw Exception(
                        "Error while copying byte array with length: $valueLength.\nbyteArray to copy${byteArray.contentToString()}, dataType: $dataType \nException: ${e.message}"
                    )
                }
                val tuple = PRpcNotificationTriple(
                    timestamp = timestamp,
                    datapointId = datapointId,
                    value = value,
                )
                tempList.add(tuple)
                // Analysis logging runs per record as it is parsed, so the maps are updated even
                // if a later record fails and the batch is dropped.
                logAnalyzeData(tuple, bikeSignals)
                payloadCopy = byteArray.drop(valueLength).toByteArray()
            }

            // Every listener receives its own PRpcNotification wrapping the same record list, with
            // 0 as the third argument. A payload with no bytes still produces a notification, with
            // an empty list.
            telemetryListeners.forEach { telemetryListener ->
                telemetryListener.onNotification(
                    PRpcNotification(notifyCode, length, 0x00.toByte(), tempList)
                )
            }

        } catch (e: Exception) {
            logger?.error("$TAG processNotificationTriples exception: ${e.message}")
        }
    }

    /**
     * Header layout: bytes 0–1 hold the notify code, byte 2 the length, byte 3 is not read, and
     * the payload starts at byte 4. Only code 7 is decoded; code 1 is logged and ignored, and
     * other codes are logged with their raw bytes.
     */
    internal fun parsePRpcNotification(
        decryptedNotification: ByteArray,
        telemetryListeners: ArrayList<ITelemetryListener>
    ) {
        // An empty array is rejected before the header is read; other arrays too short for a
        // header field are caught field by field below, and the method returns without notifying
        // listeners.
        if (decryptedNotification.isEmpty()) {
            // package is 0 bytes
            logger?.error("$TAG empty notification, maybe an error during decrypting")
            return
        }
        val notifyCode: Short
        try {
            notifyCode = byteArrayToShorts(decryptedNotification.copyOfRange(0, 2))[0]
        } catch (e: Exception) {
            logger?.error("$TAG exception while parsing notifyCode: ${e.message}")
            return
        }
        val length: Byte
        try {
            // length is passed through to listeners unchanged and is not used to bound the
            // payload.
            length = decryptedNotification.copyOfRange(2, 3)[0]
        } catch (e: Exception) {
            logger?.error("$TAG exception while parsing length: ${e.message}")
            return
        }
        when (notifyCode) {
            // tuple
            1.toShort() -> {
                logger?.info("$TAG parsePRpcNotification, message is a tuple")
                return
            }

            // triple
            7.toShort() -> {
                val payload: ByteArray
                try {
                    payload = decryptedNotification.copyOfRange(4, decryptedNotification.size)
                } catch (e: Exception) {
                    logger?.error("$TAG exception while parsing payload: ${e.message}")
                    return
                }
                processNotificationTriples(
                    notifyCode,
                    length,
                    payload,
                    telemetryListeners
                )
                return
            }

            else -> {
                logger?.error("$TAG parsePRpcNotification, message is neither a tuple nor a triple")
                logger?.error("$TAG decryptedNotificationMessage: ${decryptedNotification.contentToString()}")
                return
            }
        }

    }

    //endregion

    //region Internal Functions
    private fun startNotificationHandling(telemetryListeners: ArrayList<ITelemetryListener>) {
        // Each call launches a separate collector that lives as long as coroutineScope, so
        // enabling notifications twice parses and delivers every notification twice.
        coroutineScope.launch {
            rpcTransport.notification.collect {
                parsePRpcNotification(it, telemetryListeners)
            }
        }
    }
    //endregion

    //region Interface Implementation
    override fun enableNotification(telemetryListeners: ArrayList<ITelemetryListener>) {
        // The collector is launched before the transport is told to enable notifications.
        startNotificationHandling(telemetryListeners)
        rpcTransport.enableNotifications()
    }

    override suspend fun execute(
        executionName: String,
        requestBuilder: RPCRequestBuilder
    ): Result<PRpcResponse> {
        // Bridges the executor's success and failure callbacks into one suspended call. Failures
        // come back as Result.failure rather than being thrown, so callers must check the Result.
        return suspendCancellableCoroutine<Result<PRpcResponse>> { continuation ->
            taskExecutor.executePRpc(
                executionName,
                requestBuilder,
                { response -> continuation.resume(Result.success(response)) },
                { exception -> continuation.resume(Result.failure(exception)) }
            )
        }
    }

    override suspend fun setTelemetryTime(): Result<PRpcResponse> {
        val rpcRequestBuilder = RPCSetTimeRequestBuilder(2)
        return execute("set telemetry time", rpcRequestBuilder)
    }

    override suspend fun telemetryConfigure(configure: Pair<Short, Short>): Result<PRpcResponse> {
        val rpcRequestBuilder =
            RPCConfigureRequestBuilder(3, configure.first, configure.second.toInt())
        logger?.info("$TAG send configuration: datapointID: ${configure.first} sampleRate: ${configure.second}")
        // logger for analysis, store sample rates of configured datapoints in HashMap
        // note that several configurations of the same datapoint overwrite each other
        configuredSampleRates[configure.first] = configure.second
        // The rate is recorded before the request is sent and is kept even if the request fails.
        return execute("telemetryConfigure", rpcRequestBuilder)
    }

    override suspend fun telemetryControl(command: TelemetryControlCommand): Result<PRpcResponse> {
        val commandId: Int
        // RESET also drops the recorded sample rates. Every command, including STOP and START,
        // clears the timestamps, so the next notification for each datapoint logs "no difference".
        when (command) {
            TelemetryControlCommand.STOP -> commandId = 0
            TelemetryControlCommand.START -> commandId = 1
            TelemetryControlCommand.RESET -> {
                commandId = 2
                configuredSampleRates.clear()
            }
        }
        val rpcRequestBuilder = RPCControlRequestBuilder(4, commandId.toShort())
        logger?.info("$TAG clear datapointTimestamps list for analysis logging")
        datapointTimestamps.clear()
        // The analysis maps are cleared before the request is sent, so they are reset even when
        // the command fails.
        return execute(
            "telemetryControl with command: $command",
            rpcRequestBuilder
        )
    }
    //endregion
}
