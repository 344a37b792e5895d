/*
 * Hex helpers for logging byte payloads: each byte as two uppercase hex digits, separated by a
 * space ("0A FF 01").
 */
@file:JvmName("ExtensionsKt")

package com.veldanix.mob.cuo.authentication.util

fun ByteArray.encodeHex(): String = joinToString(" ") { String.format("%02X", it.toInt() and 0xFF) }

@JvmName("encodeHexOf")
fun encodeHex(bytes: ByteArray): String = bytes.encodeHex()

fun ByteArray.encodeBytes(): String = encodeHex()
