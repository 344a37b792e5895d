/*
 * Reads fixed-width values from a ByteBuffer at its current position, advancing it and using the
 * buffer's byte order; the unsigned readers reinterpret the same bits.
 */
package com.zenribex.litpromx.modules.lpmain.util

import java.nio.ByteBuffer

/**
 * Each Int keeps only its low 8 bits, so 255 becomes the byte -1.
 */
fun byteArrayOfInts(vararg ints: Int) = ByteArray(ints.size) { pos -> ints[pos].toByte() }

/**
 * Skips the given number of bytes by copying them into a throwaway array; it throws
 * BufferUnderflowException if fewer bytes remain.
 */
fun ByteBuffer.advanced(by: Int) {
    this.get(ByteArray(by), 0, by)
}

fun readUInt32Value(byteBuffer: ByteBuffer): UInt {
    // The sign bit is reinterpreted, so -1 reads as 4294967295u.
    return byteBuffer.int.toUInt()
}

fun readSInt32Value(byteBuffer: ByteBuffer): Int {
    return byteBuffer.int
}

fun readSInt16Value(byteBuffer: ByteBuffer): Short {
    return byteBuffer.short
}

fun readSInt8Value(byteBuffer: ByteBuffer): Byte {
    return byteBuffer.get()
}

fun readDoubleValue(byteBuffer: ByteBuffer): Double {
    return byteBuffer.double
}

fun readFloatValue(byteBuffer: ByteBuffer): Float {
    return byteBuffer.float
}

fun readUInt16Value(byteBuffer: ByteBuffer): UShort {
    return byteBuffer.short.toUShort()
}

fun readUInt64Value(byteBuffer: ByteBuffer): ULong {
    return byteBuffer.long.toULong()
}

fun readUInt8Value(byteBuffer: ByteBuffer): UByte {
    return byteBuffer.get().toUByte()
}
