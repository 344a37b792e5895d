/*
 * Wraps the raw bytes of an outgoing RPC call and reads its fields by fixed position: op code at
 * 0, session id at 2, length at 3, data point id at 4 and value bytes from 6. toString resolves
 * the op code and data point through DataManager to build a readable dump.
 */
package com.veldanix.mob.services.rpc

import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.DataManager
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.MyDataPoint
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.OpCode

/**
 * Represents the byte request for a ble rpc call. Provides structure for interpreting the parts
 * of the request
 *
 * @param rpcRequest byte array for the request
 */
class RPCRequest(private var rpcRequest: ByteArray) {

    private fun getDataPointWithId(datapointId: Short): MyDataPoint? {
        return DataManager.dataPoints.find { it.id == datapointId }
    }

    /**
     * first throws NoSuchElementException when no DataManager op code has this ID.
     */
    private val opCode: OpCode
        get() =
            DataManager.opCodes
                .first { it.getID() == getOpCodeId().toShort() }

    private val opCodeName: String
        get() = opCode.name

    fun getDatapointId(): Byte {
        return rpcRequest[4]
    }

    fun getHeader(): ByteArray {
        return rpcRequest.copyOfRange(0, 4)
    }

    fun getLength(): Byte {
        return rpcRequest[3]
    }

    fun getOpCodeId(): Byte {
        return rpcRequest[0]
    }

    /**
     * Returns the backing array itself, so changes by the caller alter this request.
     */
    fun getRequest(): ByteArray {
        return rpcRequest
    }

    fun getSessionId(): Byte {
        return rpcRequest[2]
    }

    fun getValue(): Array<out Any> {
        // getLength is a signed Byte, so length 5 copies indexes 6 to 8, while lengths of 2 or
        // less, or 128 and up read as negative, give an empty array.
        val value = if (this.getLength() > 2) {
            rpcRequest.copyOfRange(
                6,
                this.getLength() + 4
            ).toTypedArray()
        } else byteArrayOf().toTypedArray()
        return value
    }

    override fun toString(): String {
        val opCodeString = "$opCodeName Request"
        // The non-null assertion throws when the data point id is not in DataManager, so printing
        // a request requires a known id.
        val datapoint = getDataPointWithId(
            ((getDatapointId().toInt() and 0xFF) or ((rpcRequest[5].toInt() and 0xFF) shl 8)).toShort()
        )!!
        val datapointName = "Name: ${datapoint.name}"
        val datapointAttributes = "Attributes: ${datapoint.attributes.joinToString()}"
        val datapointSize = "Size: ${datapoint.dataPointSize}"
        val datapointType = "Type: ${datapoint.type}"
        val datapointScale = "Scale: ${datapoint.scale}"
        val datapointOffset = "Offset: ${datapoint.offset}"
        val opCodeInfo = "OpCode: ${getOpCodeId()} (${opCodeName})"
        val sessionId = "SessionID: ${getSessionId()}"
        val length = "Len: ${getLength()}"
        val payload = "Payload: ${rpcRequest.toTypedArray().toRpcString()}"
        return """
$opCodeString
  Datapoint
    $datapointName
    $datapointAttributes
    $datapointSize
    $datapointType
    $datapointScale
    $datapointOffset
  $opCodeInfo
  $sessionId
  $length
  $payload
"""
    }
}
