/*
 * Stands in for the bCCU authentication library (the native "bccuauth", which cannot be had here): the key
 * exchange's computations that the app's JNI wrapper (BccuAuthNativeWrapper) calls and that a bCCU runs on its side.
 * The encryption parameters (secret and IV) are derived from the two exchanged randoms M1 and M2; an init message of
 * the bCCU is one AES block holding its request byte and a 15-byte seed; the app's init message is one block holding
 * its status, the key index and the version, filled up with the response base; the key array is 16 keys, each
 * derived from the secret, the IV, the seed and its index. All derivations are SHA-256, cut to AES-128 sizes.
 */
package com.veldanix.mobsdk.auth

import java.security.MessageDigest

object BccuAuthLibrary {
    const val BLOCK = 16
    const val KEYS = 16

    private fun sha256(vararg parts: ByteArray): ByteArray =
        MessageDigest.getInstance("SHA-256").run {
            parts.forEach { update(it) }
            digest()
        }

    /** The IV and the secret of an exchange, from its M1 (the bCCU's random) and M2 (the app's). */
    fun encryptionParameters(m1: ByteArray, m2: ByteArray): Pair<ByteArray, ByteArray> =
        sha256("iv".toByteArray(), m1, m2).copyOf(BLOCK) to sha256("secret".toByteArray(), m1, m2).copyOf(BLOCK)

    /** The app's init message: status, key index (-1: none), version, then the response base. */
    fun encodeAppInitMessage(keyIndex: Int, appStatus: Byte, version: Int, responseBase: ByteArray): ByteArray =
        (byteArrayOf(appStatus, keyIndex.toByte(), version.toByte()) + responseBase).copyOf(BLOCK)

    /** The bCCU's init message: request byte, then the seed. */
    fun encodeBccuInitMessage(request: Byte, seed: ByteArray): ByteArray = (byteArrayOf(request) + seed).copyOf(BLOCK)

    fun decodeBccuInitMessage(message: ByteArray): Pair<Byte, ByteArray> = message[0] to message.copyOfRange(1, BLOCK)

    /** The status byte of an app init message. */
    fun appStatus(message: ByteArray): Byte = message[0]

    /** The exchange's key array. */
    fun createKeys(secret: ByteArray, iv: ByteArray, seed: ByteArray): List<ByteArray> =
        List(KEYS) { index -> sha256(secret, iv, seed, byteArrayOf(index.toByte())).copyOf(BLOCK) }
}
