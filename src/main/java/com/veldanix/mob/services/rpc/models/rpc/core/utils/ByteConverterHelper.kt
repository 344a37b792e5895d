/*
 * Converts between typed arrays and little-endian byte arrays, mainly to encode and decode data
 * point values. Each encoder allocates a ByteBuffer sized exactly for the payload, writes every
 * element, rewinds, and copies the bytes into a new array. The dataId overloads do the same but
 * first write a two-byte id. Each decoder wraps the input, views it as a typed little-endian
 * buffer and copies out only whole elements. The decodeDatapointValue functions choose a decoder
 * from a MyDataPoint's type string, sizeof gives element widths for the same strings, and further
 * helpers build 16.16 fixed-point integers and pack IP addresses.
 */
package com.veldanix.mob.services.rpc.models.rpc.core.utils

import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.MyDataPoint
import com.veldanix.mob.services.rpc.scale
import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset

/**
 * These widths match the JVM sizes of Byte, Double, Float, Int, Long and Short, so each buffer's
 * capacity equals element width times count.
 */
const val BYTE_BYTE_SIZE: Int = 1
const val DOUBLE_BYTE_SIZE: Int = 8
const val FLOAT_BYTE_SIZE: Int = 4
const val INT_BYTE_SIZE: Int = 4
const val LONG_BYTE_SIZE: Int = 8
const val SHORT_BYTE_SIZE: Int = 2
const val FIXED_POINT: Int = 16
/**
 * 1 shl 16 is 65536, the same value as fix16_one, so both fixed-point helpers use a scale of 2^16.
 */
const val ONE: Int = 1 shl FIXED_POINT
const val fix16_one = 0x00010000

fun floatsToByteArray(data: Array<Float>): ByteArray {
    // Allocation is exact, so after the loop the position equals the capacity and no unwritten
    // zero bytes remain.
    val floatBuffer = ByteBuffer.allocate(FLOAT_BYTE_SIZE * data.size)
    floatBuffer.order(ByteOrder.LITTLE_ENDIAN)
    data.forEach(floatBuffer::putFloat)
    val arr = ByteArray(floatBuffer.capacity())
    with(floatBuffer) {
        // After the puts the position sits at the end, and get would then find no bytes left for a
        // non-empty target, so the buffer is rewound first.
        position(0)
        get(arr)
    }
    return arr
}

fun shortsToByteArray(data: Array<Short>): ByteArray {
    val shortBuffer = ByteBuffer.allocate(SHORT_BYTE_SIZE * data.size)
    shortBuffer.order(ByteOrder.LITTLE_ENDIAN)
    data.forEach(shortBuffer::putShort)
    val arr = ByteArray(shortBuffer.capacity())
    with(shortBuffer) {
        position(0)
        get(arr)
    }
    return arr
}

fun intsToByteArray(data: Array<Int>): ByteArray {
    val intBuffer = ByteBuffer.allocate(INT_BYTE_SIZE * data.size)
    intBuffer.order(ByteOrder.LITTLE_ENDIAN)
    data.forEach(intBuffer::putInt)
    val arr = ByteArray(intBuffer.capacity())
    with(intBuffer) {
        position(0)
        get(arr)
    }
    return arr
}

fun longsToByteArray(data: Array<Long>): ByteArray {
    val longBuffer = ByteBuffer.allocate(LONG_BYTE_SIZE * data.size)
    longBuffer.order(ByteOrder.LITTLE_ENDIAN)
    data.forEach(longBuffer::putLong)
    val arr = ByteArray(longBuffer.capacity())
    with(longBuffer) {
        position(0)
        get(arr)
    }
    return arr
}

fun bytesToByteArray(data: Array<Byte>): ByteArray {
    val byteBuffer = ByteBuffer.allocate(BYTE_BYTE_SIZE * data.size)
    // Byte order has no effect on single bytes, so the output is the input in the same order.
    byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
    data.forEach(byteBuffer::put)
    val byteArray = ByteArray(byteBuffer.capacity())
    with(byteBuffer) {
        position(0)
        get(byteArray)
    }
    return byteArray
}

fun uShortsToByteArray(data: Array<UShort>): ByteArray {
    val uShortBuffer = ByteBuffer.allocate(SHORT_BYTE_SIZE * data.size)
    uShortBuffer.order(ByteOrder.LITTLE_ENDIAN)
    // The bit pattern is kept: 65535u is written as short -1, which gives the bytes FF FF.
    data.forEach { uShort -> uShortBuffer.putShort(uShort.toShort()) }
    val arr = ByteArray(uShortBuffer.capacity())
    with(uShortBuffer) {
        position(0)
        get(arr)
    }
    return arr
}

fun uIntsToByteArray(data: Array<UInt>): ByteArray {
    val uIntBuffer = ByteBuffer.allocate(INT_BYTE_SIZE * data.size)
    uIntBuffer.order(ByteOrder.LITTLE_ENDIAN)
    data.forEach { uInt -> uIntBuffer.putInt(uInt.toInt()) }
    val arr = ByteArray(uIntBuffer.capacity())
    with(uIntBuffer) {
        position(0)
        get(arr)
    }
    return arr
}

fun uLongsToByteArray(data: Array<ULong>): ByteArray {
    val uLongBuffer = ByteBuffer.allocate(LONG_BYTE_SIZE * data.size)
    uLongBuffer.order(ByteOrder.LITTLE_ENDIAN)
    data.forEach { uLong -> uLongBuffer.putLong(uLong.toLong()) }
    val arr = ByteArray(uLongBuffer.capacity())
    with(uLongBuffer) {
        position(0)
        get(arr)
    }
    return arr
}

fun uBytesToByteArray(data: Array<UByte>): ByteArray {
    val uByteBuffer = ByteBuffer.allocate(BYTE_BYTE_SIZE * data.size)
    uByteBuffer.order(ByteOrder.LITTLE_ENDIAN)
    data.forEach { uByte -> uByteBuffer.put(uByte.toByte()) }
    val arr = ByteArray(uByteBuffer.capacity())
    with(uByteBuffer) {
        position(0)
        get(arr)
    }
    return arr
}

fun doublesToByteArray(data: Array<Double>): ByteArray {
    val uByteBuffer = ByteBuffer.allocate(DOUBLE_BYTE_SIZE * data.size)
    uByteBuffer.order(ByteOrder.LITTLE_ENDIAN)
    data.forEach(uByteBuffer::putDouble)
    val arr = ByteArray(uByteBuffer.capacity())
    with(uByteBuffer) {
        position(0)
        get(arr)
    }
    return arr
}

// Floats are written as 16.16 fixed point values after the data id
fun floatsToByteArray(data: Array<Float>, dataId: Short): ByteArray {
    // The result is 2 + 4n bytes. With id 7 and [1.0f], the bytes are 07 00 followed by 00 00 01
    // 00, because 1.0 becomes 65536 in 16.16 fixed point.
    val floatBuffer = ByteBuffer.allocate((FLOAT_BYTE_SIZE * data.size) + Short.SIZE_BYTES)
    floatBuffer.order(ByteOrder.LITTLE_ENDIAN)
    floatBuffer.putShort(dataId)
    data.forEach { float ->
        floatBuffer.putInt(fix16_from_float(float,true))
    }
    val arr = ByteArray(floatBuffer.capacity())
    with(floatBuffer) {
        position(0)
        get(arr)
    }
    return arr
}

fun shortsToByteArray(data: Array<Short>, dataId: Short): ByteArray {
    val shortBuffer = ByteBuffer.allocate((SHORT_BYTE_SIZE * data.size) + Short.SIZE_BYTES)
    shortBuffer.order(ByteOrder.LITTLE_ENDIAN)
    // The id comes first and uses the same little-endian order as the elements.
    shortBuffer.putShort(dataId)
    data.forEach(shortBuffer::putShort)
    val arr = ByteArray(shortBuffer.capacity())
    with(shortBuffer) {
        position(0)
        get(arr)
    }
    return arr
}

fun intsToByteArray(data: Array<Int>, dataId: Short): ByteArray {
    val intBuffer = ByteBuffer.allocate((INT_BYTE_SIZE * data.size) + Short.SIZE_BYTES)
    intBuffer.order(ByteOrder.LITTLE_ENDIAN)
    intBuffer.putShort(dataId)
    data.forEach(intBuffer::putInt)
    val arr = ByteArray(intBuffer.capacity())
    with(intBuffer) {
        position(0)
        get(arr)
    }
    return arr
}

fun longsToByteArray(data: Array<Long>, dataId: Short): ByteArray {
    val longBuffer = ByteBuffer.allocate((LONG_BYTE_SIZE * data.size) + Short.SIZE_BYTES)
    longBuffer.order(ByteOrder.LITTLE_ENDIAN)
    longBuffer.putShort(dataId)
    data.forEach(longBuffer::putLong)
    val arr = ByteArray(longBuffer.capacity())
    with(longBuffer) {
        position(0)
        get(arr)
    }
    return arr
}

fun bytesToByteArray(data: Array<Byte>, dataId: Short): ByteArray {
    val byteBuffer = ByteBuffer.allocate((BYTE_BYTE_SIZE * data.size) + Short.SIZE_BYTES)
    byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
    byteBuffer.putShort(dataId)
    data.forEach(byteBuffer::put)
    val byteArray = ByteArray(byteBuffer.capacity())
    with(byteBuffer) {
        position(0)
        get(byteArray)
    }
    return byteArray
}

fun byteArrayToFloats(byteArray: ByteArray): Array<Float> {
    // Integer division drops trailing bytes. A 10-byte input gives two floats, and the last 2
    // bytes are ignored.
    val floatArray = FloatArray(byteArray.size / FLOAT_BYTE_SIZE)
    // asFloatBuffer keeps the byte order set on the wrapping buffer, so each element is read
    // little-endian.
    ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer().get(floatArray)
    return floatArray.toTypedArray()
}

fun byteArrayToShorts(byteArray: ByteArray): Array<Short> {
    val shortArray = ShortArray(byteArray.size / SHORT_BYTE_SIZE)
    ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortArray)
    return shortArray.toTypedArray()
}

fun byteArrayToInts(byteArray: ByteArray): Array<Int> {
    val intArray = IntArray(byteArray.size / INT_BYTE_SIZE)
    ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(intArray)
    return intArray.toTypedArray()
}

fun byteArrayToLongs(byteArray: ByteArray): Array<Long> {
    val longArray = LongArray(byteArray.size / LONG_BYTE_SIZE)
    ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN).asLongBuffer().get(longArray)
    return longArray.toTypedArray()
}

fun byteArrayToUShorts(byteArray: ByteArray): Array<UShort> {
    val shortArray = byteArrayToShorts(byteArray)
    // Each value is reinterpreted, not range-checked: short -1 becomes 65535u.
    return shortArray.map { short -> short.toUShort() }.toTypedArray()
}

fun byteArrayToUInts(byteArray: ByteArray): Array<UInt> {
    val intArray = byteArrayToInts(byteArray)
    return intArray.map { int -> int.toUInt() }.toTypedArray()
}

fun byteArrayToULongs(byteArray: ByteArray): Array<ULong> {
    val longArray = byteArrayToLongs(byteArray)
    return longArray.map { long -> long.toULong() }.toTypedArray()
}

fun byteArrayToDoubles(byteArray: ByteArray): Array<Double> {
    val doubleArray = DoubleArray(byteArray.size / DOUBLE_BYTE_SIZE)
    ByteBuffer.wrap(byteArray).order(ByteOrder.LITTLE_ENDIAN).asDoubleBuffer().get(doubleArray)
    return doubleArray.toTypedArray()
}

/**
 * With zeroTermination the last character is always dropped, whatever its value, which undoes the
 * terminator added by stringToAsciiBytes0.
 */
fun asciiByteArrayToString(byteArray: ByteArray, zeroTermination: Boolean = true): Array<Char> {
    val asciiString = when (zeroTermination) {
        true -> String(byteArray, Charset.forName("US-ASCII")).let { it.dropLast(1) }
        false -> String(byteArray, Charset.forName("US-ASCII"))
    }
    return asciiString.toCharArray().toTypedArray()
}

/**
 * The US-ASCII encoder replaces characters it cannot map with '?', so the output always has one
 * byte per UTF-16 char.
 */
fun stringToAsciiBytes(str: String) = str.toByteArray(Charset.forName("US-ASCII"))

/**
 * A NUL char is appended before encoding, so the result is one byte longer than stringToAsciiBytes
 * gives for the same string.
 */
fun stringToAsciiBytes0(str: String) = (str + 0.toChar()).toByteArray(Charset.forName("US-ASCII"))

fun uBytesToBytes(uByteArray: Array<UByte>): Array<Byte> {
    val intArray = ByteArray(uByteArray.size)
    // Each UByte keeps its bit pattern, so 255u becomes -1. The buffer then copies all of these
    // bytes into intArray unchanged.
    ByteBuffer.wrap(uByteArray.map { uByte -> uByte.toByte() }.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).get(intArray)
    return intArray.toTypedArray()
}

fun uShortsToBytes(shortArray: Array<UShort>): Array<Byte> {
    val intArray = ByteArray(2 * shortArray.size)
    ByteBuffer.wrap(intArray).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(shortArray.map { uShort -> uShort.toShort() }.toShortArray())
    return intArray.toTypedArray()
}

fun shortsToBytes(shortArray: Array<Short>): Array<Byte> {
    val intArray = ByteArray(2 * shortArray.size)
    ByteBuffer.wrap(intArray).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(shortArray.toShortArray())
    return intArray.toTypedArray()
}

fun uIntsToBytes(uIntArray: Array<UInt>): Array<Byte> {
    val intArray = ByteArray(INT_BYTE_SIZE * uIntArray.size)
    ByteBuffer.wrap(intArray).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().put(uIntArray.map { uInt -> uInt.toInt() }.toIntArray())
    return intArray.toTypedArray()
}

fun intsToBytes(intArray: Array<Int>): Array<Byte> {
    val bytes = ByteArray(INT_BYTE_SIZE * intArray.size)
    ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().put(intArray.toIntArray())
    return bytes.toTypedArray()
}

fun uLongsToBytes(uLongArray: Array<ULong>): Array<Byte> {
    val intArray = ByteArray(LONG_BYTE_SIZE * uLongArray.size)
    ByteBuffer.wrap(intArray).order(ByteOrder.LITTLE_ENDIAN).asLongBuffer().put(uLongArray.map { uLong -> uLong.toLong() }.toLongArray())
    return intArray.toTypedArray()
}

fun longsToBytes(longArray: Array<Long>): Array<Byte> {
    val intArray = ByteArray(LONG_BYTE_SIZE * longArray.size)
    ByteBuffer.wrap(intArray).order(ByteOrder.LITTLE_ENDIAN).asLongBuffer().put(longArray.toLongArray())
    return intArray.toTypedArray()
}

/**
 * Dispatches on dp.type without applying scale or offset. T_INT8 and T_DATA both return the raw
 * signed bytes, T_CHAR returns characters with the last one removed, and an unknown type gives an
 * empty array.
 */
fun ByteArray.decodeDatapointValueWithoutScale(dp: MyDataPoint): Array<out Any> {
    return when (dp.type) {
        "T_INT8" -> this.toTypedArray()
        "T_UINT8" -> this.map { it.toUByte() }.toTypedArray()
        "T_CHAR" -> asciiByteArrayToString(this)
        "T_DATA" -> this.toTypedArray()
        "T_INT16" -> byteArrayToShorts(this)
        "T_UINT16" -> byteArrayToUShorts(this)
        "T_INT32" -> byteArrayToInts(this)
        "T_UINT32" -> byteArrayToUInts(this)
        "T_INT64" -> byteArrayToLongs(this)
        "T_UINT64" -> byteArrayToULongs(this)
        "T_FLOAT" -> byteArrayToFloats(this)
        "T_DOUBLE" -> byteArrayToDoubles(this)
        else -> arrayOf<Any>()
    }
}

fun ByteArray.decodeDatapointValue(dp: MyDataPoint): Array<out Any> {
    // A scale of zero is replaced by 1 before use, which also changes the passed MyDataPoint for
    // later callers.
    if (dp.scale == 0) dp.scale =1
    return when (dp.type) {
        "T_INT8" -> scale(this.toTypedArray(),dp.scale,dp.offset)
        "T_UINT8" -> scale(this.map { it.toUByte() }.toTypedArray(), dp.scale, dp.offset)
        "T_CHAR" -> asciiByteArrayToString(this)
        "T_DATA" -> this.toTypedArray()
        "T_INT16" -> scale(byteArrayToShorts(this),dp.scale, dp.offset)
        "T_UINT16" -> scale(byteArrayToUShorts(this), dp.scale, dp.offset)
        "T_INT32" -> scale(byteArrayToInts(this), dp.scale, dp.offset)
        "T_UINT32" -> scale(byteArrayToUInts(this), dp.scale, dp.offset)
        "T_INT64" -> scale(byteArrayToLongs(this), dp.scale, dp.offset)
        "T_UINT64" -> scale(byteArrayToULongs(this), dp.scale, dp.offset)
        "T_FLOAT" -> scale(byteArrayToFloats(this), dp.scale, dp.offset)
        "T_DOUBLE" -> scale(byteArrayToDoubles(this), dp.scale, dp.offset)
        else -> arrayOf<Any>()
    }
}

/**
 * T_CHAR, T_DATA and any unknown string return -1, so callers must check for a negative width.
 */
fun sizeof(type: String): Int {
    return when(type) {
        "T_INT8" -> 1
        "T_UINT8" -> 1
        "T_INT16" -> 2
        "T_UINT16" -> 2
        "T_INT32" -> 4
        "T_UINT32" -> 4
        "T_INT64" -> 8
        "T_UINT64" -> 8
        "T_FLOAT" -> 4
        "T_DOUBLE" -> 8
        else -> -1
    }
}

fun convertIpToInt(ip: String): Int {
    // getByName accepts a literal or a host name, and a host name may need a DNS lookup. For an
    // IPv4 literal the array holds 4 bytes in network order.
    val bytes = InetAddress.getByName(ip).address
    val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
    return buffer.int
}

fun doubleToFixedPoint(value: Double): Int {
    // The result is truncated toward zero: 1.5 gives 98304 and -1.5 gives -98304. Kotlin's toInt
    // clamps values beyond the Int range and maps NaN to 0.
    return (value * ONE).toInt()
}

// Converts to 16.16 fixed point, optionally rounding half away from zero
fun fix16_from_float(a: Float, round: Boolean): Int {
    // Adding ±0.5 before truncating rounds to the nearest value: 0.3f*65536 is 19660.8, plus 0.5
    // gives 19661, and -0.3f gives -19661. Without rounding the result is 19660.
    return if(round) { ( a * fix16_one + if (a >= 0) 0.5f else -0.5f).toInt() }
    else { (a * fix16_one).toInt()}
}
