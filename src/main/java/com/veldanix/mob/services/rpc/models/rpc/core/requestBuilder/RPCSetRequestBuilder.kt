/*
 * Builds the byte request that writes one or more values to a datapoint. The datapoint id is
 * looked up in DataManager.dataPoints, and its type and subject decide how each string value is
 * parsed, scaled and packed. build then frames the resulting bytes behind an RPC header together
 * with the id. getByteValueFor runs inside build, so a missing datapoint, an empty value list, an
 * unknown type or an unsupported opcode throws IllegalArgumentException when build is called, not
 * when the builder is constructed.
 */
package com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder

import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.DataManager
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.MyDataPoint
import com.veldanix.mob.services.rpc.models.rpc.core.utils.doublesToByteArray
import com.veldanix.mob.services.rpc.models.rpc.core.utils.floatsToByteArray
import com.veldanix.mob.services.rpc.models.rpc.core.utils.intsToByteArray
import com.veldanix.mob.services.rpc.models.rpc.core.utils.longsToByteArray
import com.veldanix.mob.services.rpc.models.rpc.core.utils.shortsToByteArray
import com.veldanix.mob.services.rpc.models.rpc.core.utils.stringToAsciiBytes
import com.veldanix.mob.services.rpc.models.rpc.core.utils.uBytesToByteArray
import com.veldanix.mob.services.rpc.models.rpc.core.utils.uIntsToByteArray
import com.veldanix.mob.services.rpc.models.rpc.core.utils.uLongsToByteArray
import com.veldanix.mob.services.rpc.models.rpc.core.utils.uShortsToByteArray
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Passes 2 to RPCRequestBuilder. The opCode used below is not declared in this class, and
 * getByteValueFor accepts only 1, 2 and 7.
 */
internal class RPCSetRequestBuilder(private val datapointId: Short, private val values: List<String>) : RPCRequestBuilder(2) {

    /**
     * Returns the payload bytes for the given opcode. Opcodes 7 and 1 carry no payload, while
     * opcode 2 converts every string in values according to the datapoint's type.
     */
    private fun getByteValueFor(datapointId: Short, opCode: Short, values: List<String>): Array<Byte> {
        val dp = getDataPointWithId(datapointId)
        require(dp != null) { "Datapoint invalid" }

        when (opCode) {
            7.toShort() -> return byteArrayOf().toTypedArray()
            1.toShort() -> return byteArrayOf().toTypedArray()
            // Values are parsed with Kotlin's String conversions, so a non-numeric string throws
            // NumberFormatException before any bytes are produced.
            2.toShort() -> {
                require(values.isNotEmpty()) { "data is empty" }
                // user settings are given in display units and get scaled to raw values
                val isUserSettings = dp.subject == "userSettings"
                return when (dp.type) {
                    "T_UINT8" -> {
                        // For user settings the value is multiplied by scale and offset is added
                        // before truncating, so "2.5" with scale 10 and offset 0 gives 25. Other
                        // values are parsed as a double and truncated toward zero, so "3.9" gives
                        // 3.
                        uBytesToByteArray(values.map { value ->
                            if (isUserSettings) {
                                (value.toFloat() * dp.scale + dp.offset).toUInt().toUByte()
                            } else value.toDouble().toInt().toUByte()
                        }.toTypedArray()).toTypedArray()
                    }
                    "T_INT8" -> {
                        // Signed 8-bit values are returned directly as bytes without a helper,
                        // since one value is one byte.
                        values.map { value ->
                            if (isUserSettings) {
                                (value.toFloat() * dp.scale + dp.offset).toInt().toByte()
                            } else value.toDouble().toInt().toByte()
                        }.toTypedArray()
                    }
                    "T_UINT16" -> {
                        uShortsToByteArray(values.map { value ->
                            if (isUserSettings) {
                                (value.toFloat() * dp.scale + dp.offset).toInt().toUShort()
                            } else value.toDouble().toInt().toUShort()
                        }.toTypedArray()).toTypedArray()
                    }
                    "T_INT16" -> {
                        // Unlike the other integer types, non-user values here are parsed with
                        // toInt, so they must be whole-number strings.
                        shortsToByteArray(values.map { value ->
                            if (isUserSettings) {
                                (value.toFloat() * dp.scale + dp.offset).toInt().toShort()
                            } else value.toInt().toShort()
                        }.toTypedArray()).toTypedArray()
                    }
                    "T_UINT32" -> {
                        uIntsToByteArray(values.map { value ->
                            if (isUserSettings) {
                                (value.toFloat() * dp.scale + dp.offset).toUInt()
                            } else value.toDouble().toUInt()
                        }.toTypedArray()).toTypedArray()
                    }
                    "T_INT32" -> {
                        intsToByteArray(values.map { value ->
                            if (isUserSettings) {
                                (value.toFloat() * dp.scale + dp.offset).toInt()
                            } else value.toDouble().toInt()
                        }.toTypedArray()).toTypedArray()
                    }
                    "T_UINT64" -> {
                        uLongsToByteArray(values.map { value ->
                            if (isUserSettings) {
                                (value.toFloat() * dp.scale + dp.offset).toULong()
                            } else value.toDouble().toULong()
                        }.toTypedArray()).toTypedArray()
                    }
                    "T_INT64" -> {
                        longsToByteArray(values.map { value ->
                            if (isUserSettings) {
                                (value.toFloat() * dp.scale + dp.offset).toLong()
                            } else value.toDouble().toLong()
                        }.toTypedArray()).toTypedArray()
                    }
                    "T_FLOAT" -> {
                        // Float and double values are parsed as given, and scale and offset are
                        // not applied even for user settings.
                        floatsToByteArray(values.map { it.toFloat() }.toTypedArray()).toTypedArray()
                    }
                    "T_DOUBLE" -> {
                        doublesToByteArray(values.map { it.toDouble() }.toTypedArray()).toTypedArray()
                    }
                    "T_CHAR" -> {
                        // Only the first string is encoded, and any further values are ignored.
                        stringToAsciiBytes(values[0]).toTypedArray()
                    }
                    else -> {
                        throw IllegalArgumentException("Datatype invalid")
                    }
                }
            }
            else -> {
                throw IllegalArgumentException("OP invalid")
            }
        }
    }

    private fun getDataPointWithId(datapointId: Short): MyDataPoint? {
        // Returns the first datapoint whose id matches, or null, which getByteValueFor turns into
        // an IllegalArgumentException.
        return DataManager.dataPoints.firstOrNull { it.id == datapointId }
    }

    override fun build(sid: Byte): ByteArray {
        // Conversion happens here, so invalid input makes build throw before any buffer is
        // allocated.
        val opValues = getByteValueFor(datapointId, opCode, values)
        val opValuesArray = opValues.toByteArray()
        // 2 bytes for the datapoint id followed by the value bytes
        val messageLength: Int = opValuesArray.size + 2

        // For example, a 4-byte payload gives messageLength 6 and a buffer of RPC_HEADER_LENGTH +
        // 6 bytes.
        val bb = ByteBuffer.allocate(RPC_HEADER_LENGTH + messageLength)
        // Little-endian order applies to the putShort of the datapoint id below, so id 0x0102 is
        // written as 02 01.
        bb.order(ByteOrder.LITTLE_ENDIAN)
        // The length passed to the header counts the id and payload, not the header itself.
        addRpcHeaderTo(bb, opCode, sid, messageLength.toByte())
        bb.putShort(datapointId)
        bb.put(opValuesArray)
        val arr = ByteArray(bb.capacity())
        // Rewinds so that get copies the whole buffer, header included, into arr.
        bb.position(0)
        bb.get(arr)
        return arr
    }
}
