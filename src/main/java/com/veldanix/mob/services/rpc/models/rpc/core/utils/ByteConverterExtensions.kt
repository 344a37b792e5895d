/*
 * Receiver forms of the converter helpers, as the request builders and notifications call them.
 */
package com.veldanix.mob.services.rpc.models.rpc.core.utils

/**
 * Each receiver form here passes its receiver to the one-argument function of the same name, so it
 * returns exactly what that function returns.
 */
fun String.stringToAsciiBytes0(): ByteArray = stringToAsciiBytes0(this)

fun String.sizeof(): Int = sizeof(this)

fun ByteArray.byteArrayToShorts(): Array<Short> = byteArrayToShorts(this)

fun ByteArray.byteArrayToLongs(): Array<Long> = byteArrayToLongs(this)

fun Array<Short>.shortsToByteArray(): ByteArray = shortsToByteArray(this)

fun Array<Long>.longsToByteArray(): ByteArray = longsToByteArray(this)

/**
 * This runs the other way round: a plain two-argument call that hands the bytes and the data point
 * to the ByteArray receiver form.
 */
fun decodeDatapointValue(bytes: ByteArray, dp: com.veldanix.mob.services.rpc.models.rpc.core.datamanager.MyDataPoint): Array<out Any> =
    bytes.decodeDatapointValue(dp)

// Value-first forms of the scale helpers: (raw - offset) / scale per element.
@JvmName("scaleBytes")
fun scale(values: Array<Byte>, scale: Int, offset: Int): Array<Double> = values.map { (it.toDouble() - offset) / scale }.toTypedArray()

@JvmName("scaleUBytes")
fun scale(values: Array<UByte>, scale: Int, offset: Int): Array<Double> = values.map { (it.toInt().toDouble() - offset) / scale }.toTypedArray()

/**
 * The JvmName on each overload gives Java callers a separate name for each element type, such as
 * scaleShorts or scaleUInts.
 */
@JvmName("scaleShorts")
fun scale(values: Array<Short>, scale: Int, offset: Int): Array<Double> = values.map { (it.toDouble() - offset) / scale }.toTypedArray()

@JvmName("scaleUShorts")
fun scale(values: Array<UShort>, scale: Int, offset: Int): Array<Double> = values.map { (it.toInt().toDouble() - offset) / scale }.toTypedArray()

@JvmName("scaleInts")
fun scale(values: Array<Int>, scale: Int, offset: Int): Array<Double> = values.map { (it.toDouble() - offset) / scale }.toTypedArray()

@JvmName("scaleUInts")
fun scale(values: Array<UInt>, scale: Int, offset: Int): Array<Double> = values.map { (it.toDouble() - offset) / scale }.toTypedArray()

@JvmName("scaleLongs")
fun scale(values: Array<Long>, scale: Int, offset: Int): Array<Double> = values.map { (it.toDouble() - offset) / scale }.toTypedArray()

@JvmName("scaleULongs")
fun scale(values: Array<ULong>, scale: Int, offset: Int): Array<Double> = values.map { (it.toDouble() - offset) / scale }.toTypedArray()

@JvmName("scaleFloats")
fun scale(values: Array<Float>, scale: Int, offset: Int): Array<Double> = values.map { (it.toDouble() - offset) / scale }.toTypedArray()

/**
 * A scale of 0 does not throw. The division is done in Double, so it yields infinite or NaN
 * elements.
 */
@JvmName("scaleDoubles")
fun scale(values: Array<Double>, scale: Int, offset: Int): Array<Double> = values.map { (it - offset) / scale }.toTypedArray()
