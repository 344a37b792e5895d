/*
 * Decodes a getValue reply whose little-endian data point id sits at bytes 4 and 5 and whose value
 * bytes start at index 6. Construction fails unless that id matches an entry in
 * DataManager.dataPoints; that entry then supplies the type, scale and offset used by value and by
 * toString. Every property re-reads rawResponse and repeats the lookup.
 */
package com.veldanix.mob.services.rpc

import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.DataManager
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.MyDataPoint
import com.veldanix.mob.services.rpc.models.rpc.core.utils.decodeDatapointValue

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Given a valid getValue BLE response, create an interface for the response data
 *
 * @param rawResponse the byte array data from the response
 */
class RPCGetValueResponse(private val rawResponse: ByteArray) : RPCResponse(rawResponse) {
    init {
        if (DataManager.dataPoints.none { it.id == datapointID }) {
            throw IllegalArgumentException("invalid RPC getValue response")
        }
    }

    constructor(rpcResponse: RPCResponse) : this(rpcResponse.byteData)

    private val dataPoint: MyDataPoint
        get() = DataManager.dataPoints.first() { it.id == datapointID }

    /**
     * Short Int representation of a response's datapointID.
     *
     * The bytes are stored in little-endian order.
     */
    val datapointID: Short
        get() {
            // Bytes 4 then 5 are read low byte first, so 0x34 followed by 0x12 gives 0x1234.
            val dpIDBytes = ByteBuffer.allocate(Short.SIZE_BYTES)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put(rawResponse[4])
                .put(rawResponse[5])

            return dpIDBytes.getShort(0)
        }

    /**
     * Array of values from the raw response of the getValue
     * command, given the data point's type.
     * This structure does not contain the datapoint ID nor the datapointSize, nor
     * the value type.
     */
    val value: Array<out Any>
        get() {
            // length counts the two id bytes, so the value spans length minus 2 bytes: length 6
            // copies indexes 6 to 9. A length of 2 or less yields an empty array without decoding.
            val value = if (length > 2) {
                decodeDatapointValue(
                    rawResponse.copyOfRange(
                        6,
                        length + 4
                    ), dataPoint
                )
            } else arrayOf<Any>()
            return value
        }

    val valueAsBytes: ByteArray
        get() {
            val dataPoint = this.dataPoint
            val byteValue = rawResponse.copyOfRange(
                6,
                length + 4
            )
            // This writes 1 into the data point object held by DataManager, so later decodes and
            // toString of that data point see the new scale.
            if (dataPoint.scale == 0) {
                dataPoint.scale = 1
            }
            return byteValue
        }

    override fun toString(): String {
        return "\n-- GetValue --\n" + dataPoint.let { datapoint ->
            super.toString() +
                    "Datapoint:\n" +
                    "  name: ${datapoint.name}\n" +
                    "  attributes: ${datapoint.attributes.joinToString()}\n" +
                    "  size: ${datapoint.dataPointSize}\n" +
                    "  type: ${datapoint.type}\n" +
                    "  scale: ${datapoint.scale}\n" +
                    "  offset: ${datapoint.offset}\n" +
                    this.value.let { if (it.isNotEmpty()) it.toRpcString(false) + "\n" else "<none>" }
        }
    }
}
