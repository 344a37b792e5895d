/*
 * Helpers that prepare bytes for the route receiver service. Data is compressed with raw deflate,
 * checksummed with CRC32 and split into chunks, while the file-start payload packs size and hash
 * as big-endian words. The UUID constants name the service and characteristics these bytes are
 * meant for.
 */
package com.pelverix.navigation.ccu.ccu3

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.CRC32
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream

const val SERVICE_UUID_KTM_ROUTE_RECEIVER = "71ced1ac-1000-44f5-9454-806ff70b3e02"
const val CHARACTERISTIC_UUID_BOND_STATUS = "71ced1ac-1001-44f5-9454-806ff70b3e02"
const val CHARACTERISTIC_UUID_VERSION = "71ced1ac-1002-44f5-9454-806ff70b3e02"
const val CHARACTERISTIC_UUID_DATA = "71ced1ac-1003-44f5-9454-806ff70b3e02"
const val CHARACTERISTIC_UUID_FILE_START = "71ced1ac-1004-44f5-9454-806ff70b3e02"
const val CHARACTERISTIC_UUID_STATUS = "71ced1ac-1005-44f5-9454-806ff70b3e02"

fun ByteArray.toInt(offset: Int = 0, order: ByteOrder = ByteOrder.BIG_ENDIAN): Int {
    require(size - offset >= 4) { "Not enough bytes to convert to Int" }
    return ByteBuffer.wrap(this, offset, 4).order(order).int
}

fun ByteArray.toInt(order: ByteOrder = ByteOrder.BIG_ENDIAN): Int {
    require(this.size >= 4) { "ByteArray must have at least 4 bytes" }
    return ByteBuffer.wrap(this).order(order).int
}

/**
 * Returns the low 32 bits of the unsigned CRC as a signed Int, so a checksum of 0xFFFFFFFF becomes
 * -1.
 */
fun ByteArray.CRC32(): Int {
    val crc = CRC32()
    crc.update(this)
    return crc.value.toInt()
}

/**
 * A 10-byte array with size 4 yields pieces of 4, 4 and 2 bytes, and an empty array yields an
 * empty list.
 */
fun ByteArray.chunked(size: Int): List<ByteArray> {
    require(size > 0) { "Chunk size must be greater than 0" }
    val result = mutableListOf<ByteArray>()
    var start = 0
    while (start < this.size) {
        val end = Math.min(start + size, this.size)
        result.add(this.copyOfRange(start, end))
        start += size
    }
    return result
}

fun ByteArray.compress(): ByteArray {
    if (this.isEmpty()) return this

    val outputStream = ByteArrayOutputStream()
    // Raw mode writes no zlib header or trailer, and closing the stream in use writes the final
    // block before the bytes are read.
    val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true) // raw deflate
    DeflaterOutputStream(outputStream, deflater).use {
        it.write(this)
    }
    return outputStream.toByteArray()
}

/**
 * Eight bytes, fileSize then hash, each big-endian, so a size of 258 starts 00 00 01 02.
 */
fun formatFileStartPayload(payload: FileStartPayload): ByteArray {
    return payload.fileSize.toByteArray() + payload.hash.toByteArray()
}

private fun Int.toByteArray(): ByteArray {
    return byteArrayOf(
        (this shr 24).toByte(),
        (this shr 16).toByte(),
        (this shr 8).toByte(),
        this.toByte()
    )
}
