package com.veldanix.mob.services.rpc.models.rpc.core

import com.veldanix.mob.services.rpc.models.rpc.core.utils.asciiByteArrayToString
import com.veldanix.mob.services.rpc.models.rpc.core.utils.byteArrayToShorts
import java.util.Locale

/**
 * Parses a sensor advertisement laid out as a six-byte MAC, a name-length byte, the name, a 16-bit
 * UUID count with two bytes per UUID, and then a 128-bit UUID count with sixteen bytes per UUID.
 * Property initializers and init blocks run in order, so the first size check guards the MAC and
 * nameLen reads. Each later offset is derived from the counts read before it and checked before
 * slicing.
 */
class PeripheralSensorFoundNotification(payload: ByteArray) : Notification {
    init {
        if (payload.size < 7) {
            throw IllegalArgumentException("payload is not valid")
        }
    }

    val macAddress: ByteArray = payload.copyOfRange(0, 6)
    val nameLen: Byte = payload[6]
    val name: String

    val uuids16Count: Byte
    val uuids16: Array<Short>

    val uuids128Count: Byte
    val uuids128: Array<ByteArray>

    init {
        // Masking treats the length byte as unsigned, in the range 0 to 255.
        val nameLength = nameLen.toInt() and 0xFF
        // Example: nameLen 3 puts the name at bytes 7 to 9, the count at 10, and the UUIDs from
        // 11.
        val uuids16Start = 8 + nameLength
        if (payload.size < uuids16Start) {
            throw IllegalArgumentException("payload is not valid")
        }
        name = asciiByteArrayToString(payload.copyOfRange(7, 7 + nameLength), false).joinToString("")

        uuids16Count = payload[7 + nameLength]
        val uuids128CountIndex = uuids16Start + 2 * (uuids16Count.toInt() and 0xFF)
        // Using `<=` ensures the byte holding the 128-bit UUID count exists.
        if (payload.size <= uuids128CountIndex) {
            throw IllegalArgumentException("payload is not valid")
        }
        uuids16 = byteArrayToShorts(payload.copyOfRange(uuids16Start, uuids128CountIndex))

        uuids128Count = payload[uuids128CountIndex]
        val uuids128Start = uuids128CountIndex + 1
        val uuids128End = uuids128Start + 16 * (uuids128Count.toInt() and 0xFF)
        if (payload.size < uuids128End) {
            throw IllegalArgumentException("payload is not valid")
        }
        uuids128 = payload.copyOfRange(
            uuids128Start, uuids128End
        ).toList().chunked(16).map { it.toByteArray() }.toTypedArray()
    }

    private fun uuids16string(): String {
        return uuids16.joinToString(", ", transform = { "0x${"%04x".format(it)}" })
    }

    fun macString(): String {
        // The MAC bytes are printed in reverse order.
        return macAddress.reversed().joinToString(":") { "%02x".format(it) }.uppercase(Locale.getDefault())
    }


    override fun toString(): String {
        return "macAddress: ${macString()}\n" + "name: $name\n" + "uuids16: ${uuids16string()}\n"
    }
}
