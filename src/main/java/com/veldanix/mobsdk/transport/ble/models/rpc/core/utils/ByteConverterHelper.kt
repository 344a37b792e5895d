/*
 * Encodes arrays of numbers into little-endian byte arrays for RPC payloads. Each encoder sizes a
 * ByteBuffer exactly for its input, writes the values, rewinds and copies the buffer out, so the
 * result has no slack bytes. The overloads taking a dataId write that id as two bytes before the
 * values. Floats go out as 16.16 fixed-point ints, truncated by doubleToFixedPoint or rounded by
 * fix16_from_float, and unsigned values are written with their bit pattern unchanged.
 */
package com.veldanix.mobsdk.transport.ble.models.rpc.core.utils

import android.util.Log
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal const val BYTE_BYTE_SIZE = 1
/**
 * Byte order has no effect here because each value is one byte; an empty input yields an empty
 * array.
 */
internal fun bytesToByteArray(data : Array<Byte>): ByteArray
{
    val returnArray = ByteBuffer.allocate(data.size)
    // this guarantees that we send the bytes in little indian format
    returnArray.order(ByteOrder.LITTLE_ENDIAN)
    data.forEach(returnArray::put)
    val byteArray = ByteArray(returnArray.capacity())
    // we set the position back to zero after we completed
    returnArray.position(0)
    // get copies capacity bytes starting at the position; if the position stayed at the end after
    // the puts it would throw BufferUnderflowException.
    returnArray.get(byteArray)
    return byteArray
}
internal const val FLOAT_BYTE_SIZE = 4
internal fun floatsToByteArray(data : Array<Float>): ByteArray
{
    val returnArray = ByteBuffer.allocate(FLOAT_BYTE_SIZE * data.size)
    // this guarantees that we send the bytes in little indian format
    returnArray.order(ByteOrder.LITTLE_ENDIAN)
    // Each float is scaled by 65536 and truncated toward zero, so 1.5 becomes 98304 and 0.00001
    // becomes 0.
    data.forEach { x -> returnArray.putInt(doubleToFixedPoint(x.toDouble())) }
    val byteArray = ByteArray(returnArray.capacity())
    // we set the position back to zero after we completed
    returnArray.position(0)
    returnArray.get(byteArray)
    return byteArray
}

internal const val INT_BYTE_SIZE = 4
internal fun intsToByteArray(data : Array<Int>): ByteArray
{
    val returnArray = ByteBuffer.allocate(INT_BYTE_SIZE * data.size)
    // this guarantees that we send the bytes in little indian format
    returnArray.order(ByteOrder.LITTLE_ENDIAN)
    // Four bytes per value, least significant first: 1 becomes 01 00 00 00.
    data.forEach(returnArray::putInt)
    val byteArray = ByteArray(returnArray.capacity())
    // we set the position back to zero after we completed
    returnArray.position(0)
    returnArray.get(byteArray)
    return byteArray
}

internal const val LONG_BYTE_SIZE = 8
internal fun longsToByteArray(data : Array<Long>): ByteArray
{
    val returnArray = ByteBuffer.allocate(LONG_BYTE_SIZE * data.size)
    // this guarantees that we send the bytes in little indian format
    returnArray.order(ByteOrder.LITTLE_ENDIAN)
    // Eight bytes per value, least significant first.
    data.forEach(returnArray::putLong)
    val byteArray = ByteArray(returnArray.capacity())
    // we set the position back to zero after we completed
    returnArray.position(0)
    returnArray.get(byteArray)
    return byteArray
}
internal const val SHORT_BYTE_SIZE = 2
internal fun shortsToByteArray(data : Array<Short>): ByteArray
{
    val returnArray = ByteBuffer.allocate(SHORT_BYTE_SIZE * data.size)
    // this guarantees that we send the bytes in little indian format
    returnArray.order(ByteOrder.LITTLE_ENDIAN)

    data.forEach(returnArray::putShort)
    val byteArray = ByteArray(returnArray.capacity())
    // we set the position back to zero after we completed
    returnArray.position(0)
    returnArray.get(byteArray)
    return byteArray
}

// We give the Bytes Array an ID in the first two bytes!
internal const val SHORT_BYTE_ARRAY_SIZE = 2
/**
 * Output is the two-byte dataId followed by the values, so 3 bytes with id 7 give a 5-byte array
 * whose first two bytes are 07 00.
 */
internal fun bytesToByteArray(data : Array<Byte>, dataId : Short): ByteArray
{
    val returnArray = ByteBuffer.allocate(data.size + SHORT_BYTE_ARRAY_SIZE)
    // this guarantees that we send the bytes in little indian format
    returnArray.order(ByteOrder.LITTLE_ENDIAN)
    returnArray.putShort(dataId)
    data.forEach(returnArray::put)
    val byteArray = ByteArray(returnArray.capacity())
    // we set the position back to zero after we completed
    returnArray.position(0)
    returnArray.get(byteArray)
    return byteArray
}
internal fun floatsToByteArray(data : Array<Float>, dataId : Short): ByteArray
{
    val returnArray = ByteBuffer.allocate(FLOAT_BYTE_SIZE * data.size + SHORT_BYTE_ARRAY_SIZE)
    // this guarantees that we send the bytes in little indian format
    returnArray.order(ByteOrder.LITTLE_ENDIAN)
    returnArray.putShort(dataId)
    // Unlike the overload without dataId, values are rounded to the nearest fixed-point step
    // instead of truncated, and each conversion is logged.
    data.forEach { x -> returnArray.putInt(fix16_from_float(x, true)) }
    val byteArray = ByteArray(returnArray.capacity())
    // we set the position back to zero after we completed
    returnArray.position(0)
    returnArray.get(byteArray)
    return byteArray
}
internal fun intsToByteArray(data : Array<Int>, dataId : Short): ByteArray
{
    val returnArray = ByteBuffer.allocate(INT_BYTE_SIZE * data.size + SHORT_BYTE_ARRAY_SIZE)
    // this guarantees that we send the bytes in little indian format
    returnArray.order(ByteOrder.LITTLE_ENDIAN)
    returnArray.putShort(dataId)
    data.forEach(returnArray::putInt)
    val byteArray = ByteArray(returnArray.capacity())
    // we set the position back to zero after we completed
    returnArray.position(0)
    returnArray.get(byteArray)
    return byteArray
}
internal fun longsToByteArray(data : Array<Long>, dataId : Short): ByteArray
{
    val returnArray = ByteBuffer.allocate(LONG_BYTE_SIZE * data.size + SHORT_BYTE_ARRAY_SIZE)
    // this guarantees that we send the bytes in little indian format
    returnArray.order(ByteOrder.LITTLE_ENDIAN)
    returnArray.putShort(dataId)
    data.forEach(returnArray::putLong)
    val byteArray = ByteArray(returnArray.capacity())
    // we set the position back to zero after we completed
    returnArray.position(0)
    returnArray.get(byteArray)
    return byteArray
}
internal fun shortsToByteArray(data : Array<Short>, dataId : Short): ByteArray
{
    // An empty data array still yields the two id bytes.
    val returnArray = ByteBuffer.allocate(SHORT_BYTE_SIZE * data.size + SHORT_BYTE_ARRAY_SIZE)
    // this guarantees that we send the bytes in little indian format
    returnArray.order(ByteOrder.LITTLE_ENDIAN)
    returnArray.putShort(dataId)
    data.forEach(returnArray::putShort)
    val byteArray = ByteArray(returnArray.capacity())
    // we set the position back to zero after we completed
    returnArray.position(0)
    returnArray.get(byteArray)
    return byteArray
}

// Splits a short into its low and high byte, in little endian order.
internal fun convertShortToByteArray(data : Short) : ByteArray
{
    // Masking after the shift keeps exactly one byte each; 0x1234 gives 34 then 12, the same order
    // ByteBuffer uses for putShort in the encoders above.
    return byteArrayOf(
        (data.toInt() and 0xFF).toByte(),
        (data.toInt() shr (8) and 0xFF).toByte())

}

internal const val ONE = 1 shl 16
internal const val FIXED_POINT = 16
/**
 * 65536, the value of 1.0 in 16.16 fixed point.
 */
internal const val fix16_one : Int = 1 shl FIXED_POINT
internal fun doubleToFixedPoint(value : Double): Int
{
    // Truncates toward zero; results beyond Int range saturate to Int.MAX_VALUE or Int.MIN_VALUE,
    // and NaN gives 0.
    return (value * fix16_one).toInt()
}

internal fun fix16_from_float(a : Float, round : Boolean) : Int
{
    // Scaling by 65536 makes the integer part the upper 16 bits and the fraction the lower 16.
    var fix = a * fix16_one
    if (round) {
        // Adding half away from zero before truncation rounds halves outward: 0.5/65536 becomes 1
        // and -0.5/65536 becomes -1.
        fix += if (fix >= 0) { 0.5f } else { -0.5f }
    }
    val returnValue = fix.toInt()
    // Converts back to a float only to log the value the encoded integer actually represents next
    // to the integer.
    val representedValue = (returnValue.toFloat()/fix16_one)
    Log.i( "FIX 16", returnValue.toString())
    Log.i( "FLOAT", representedValue.toString())
    return returnValue
}


internal fun uBytesToByteArray(data : Array<UByte>): ByteArray
{
    val returnArray = ByteBuffer.allocate(data.size)
    // this guarantees that we send the bytes in little indian format
    returnArray.order(ByteOrder.LITTLE_ENDIAN)
    // toByte keeps the bit pattern, so 255u is written as FF.
    data.forEach { x -> returnArray.put(x.toByte()) }
    val byteArray = ByteArray(returnArray.capacity())
    // we set the position back to zero after we completed
    returnArray.position(0)
    returnArray.get(byteArray)
    return byteArray
}

internal fun uIntsToByteArray(data : Array<UInt>): ByteArray
{
    val returnArray = ByteBuffer.allocate(INT_BYTE_SIZE * data.size)
    // this guarantees that we send the bytes in little indian format
    returnArray.order(ByteOrder.LITTLE_ENDIAN)
    // UInt values above Int.MAX_VALUE become negative Ints with the same bits, so the four bytes
    // still match the unsigned value.
    data.forEach { x -> returnArray.putInt(x.toInt()) }
    val byteArray = ByteArray(returnArray.capacity())
    // we set the position back to zero after we completed
    returnArray.position(0)
    returnArray.get(byteArray)
    return byteArray
}

internal fun uLongsToByteArray(data : Array<ULong>): ByteArray
{
    val returnArray = ByteBuffer.allocate(LONG_BYTE_SIZE * data.size)
    // this guarantees that we send the bytes in little indian format
    returnArray.order(ByteOrder.LITTLE_ENDIAN)

    // Same bit-preserving conversion for 64-bit values.
    data.forEach{ x -> returnArray.putLong(x.toLong()) }

    val byteArray = ByteArray(returnArray.capacity())
    // we set the position back to zero after we completed
    returnArray.position(0)
    returnArray.get(byteArray)

    return byteArray
}

internal fun uShortsToByteArray(data: Array<UShort>): ByteArray {
    val returnArray = ByteBuffer.allocate(SHORT_BYTE_SIZE * data.size)
    // this guarantees that we send the bytes in little indian format
    returnArray.order(ByteOrder.LITTLE_ENDIAN)
    // toShort keeps the low 16 bits unchanged, so 65535u is written as FF FF.
    data.forEach { x -> returnArray.putShort(x.toShort()) }
    val byteArray = ByteArray(returnArray.capacity())
    // we set the position back to zero after we completed
    returnArray.position(0)
    returnArray.get(byteArray)
    return byteArray
}
