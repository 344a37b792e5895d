/*
 * Converts arrays of raw numeric readings into physical values with (raw - offset) / scale,
 * computed as Double for every element type.
 */
@file:JvmName("RPCGetValueResponseKt")

package com.veldanix.mob.services.rpc

/**
 * For example, scale 10 and offset 40 turn a byte of 100 into (100 - 40) / 10 = 6.0; unsigned
 * types are converted to a signed type wide enough for their range before subtracting.
 */
fun Array<Byte>.scale(scale: Int, offset: Int): Array<Double> = map { byte -> (byte.toDouble() - offset) / scale }.toTypedArray()
fun Array<UByte>.scale(scale: Int, offset: Int): Array<Double> = map { byte -> (byte.toInt().toDouble() - offset) / scale }.toTypedArray()
fun Array<Short>.scale(scale: Int, offset: Int): Array<Double> = map { short -> (short.toDouble() - offset) / scale }.toTypedArray()
fun Array<UShort>.scale(scale: Int, offset: Int): Array<Double> = map { ushort -> (ushort.toInt().toDouble() - offset) / scale }.toTypedArray()
fun Array<Int>.scale(scale: Int, offset: Int): Array<Double> = map { int -> (int.toDouble() - offset) / scale }.toTypedArray()
fun Array<UInt>.scale(scale: Int, offset: Int): Array<Double> = map { uint -> (uint.toDouble() - offset) / scale }.toTypedArray()
fun Array<Long>.scale(scale: Int, offset: Int): Array<Double> = map { long -> (long.toDouble() - offset) / scale }.toTypedArray()
fun Array<ULong>.scale(scale: Int, offset: Int): Array<Double> = map { ulong -> (ulong.toDouble() - offset) / scale }.toTypedArray()
fun Array<Float>.scale(scale: Int, offset: Int): Array<Double> = map { float -> (float.toDouble() - offset) / scale }.toTypedArray()
/**
 * A zero scale makes the division yield Infinity or NaN instead of throwing, since the arithmetic
 * is in Double.
 */
fun Array<Double>.scale(scale: Int, offset: Int): Array<Double> = map { double -> (((double - offset) / scale)) }.toTypedArray()
