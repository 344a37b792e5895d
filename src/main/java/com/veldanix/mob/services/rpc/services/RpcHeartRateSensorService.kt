/*
 * Formats a payload as an uppercase, colon-separated MAC string, so [0x01, 0xAB] gives "AB:01",
 * and an empty payload gives null.
 */
package com.veldanix.mob.services.rpc.services

import com.veldanix.mob.services.rpc.RPCResponse
import java.util.Locale

// bytes arrive in reverse order, each one printed as two hex digits
fun ByteArray.bytesAsMac() = toUByteArray().reversed().joinToString(":") { it.toString(16).padStart(2, '0') }.uppercase(Locale.getDefault()).ifBlank { null }
fun RPCResponse.getMacAddressFromPayload() = payload.bytesAsMac()
