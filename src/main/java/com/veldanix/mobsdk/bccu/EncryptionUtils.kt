/*
 * Provides AES-CBC helpers with no cipher padding, plus the framing that makes a message fit whole
 * blocks. frame adds a 16-byte random prefix and random padding, and puts the padding length in
 * the last byte. unframe strips the prefix and the padding again.
 */
package com.veldanix.mobsdk.bccu

import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.random.Random
import kotlin.random.asKotlinRandom

/**
 * Secure random source for both the prefix bytes and the padding bytes.
 */
private val frameRandom: Random = SecureRandom().asKotlinRandom()

fun decrypt(message: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
    // With NoPadding, the message length must be a multiple of 16, otherwise doFinal throws.
    val cipher = Cipher.getInstance("AES/CBC/NoPadding")
    cipher.init(
        Cipher.DECRYPT_MODE,
        SecretKeySpec(key, "AES"),
        IvParameterSpec(iv)
    )

    return cipher.doFinal(message)
}

fun encrypt(message: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
    val cipher = Cipher.getInstance("AES/CBC/NoPadding")
    cipher.init(
        Cipher.ENCRYPT_MODE,
        SecretKeySpec(key, "AES"),
        IvParameterSpec(iv)
    )

    return cipher.doFinal(message)
}

/**
 * Wrap `data` into an AES block before encrypting.
 *
 * Block format:
 * - Total size is multiple of 16.
 * - First 16 bytes are random.
 * - Message itself.
 * - Random padding.
 * - Last byte contains the padding size (including that byte).
 */
fun frame(data: ByteArray): ByteArray {
    // The padding is always 1 to 16 and never 0, so the last byte is always free to hold it. For
    // example, 20 bytes give padding 12 and a size of 48, and 32 bytes give padding 16 and a size
    // of 64.
    val padding = 16 - (data.size % 16)
    val size = data.size + 16 + padding
    return ByteArray(size).apply {
        // First 16 bytes are random
        frameRandom.nextBytes(this, 0, 16)

        // Message is here
        data.copyInto(this, 16)

        // Random padding til end (-1 because we're going to replace the last byte)
        frameRandom.nextBytes(this, 16 + data.size, size - 1)

        // Final byte is size of padding.
        this[this.lastIndex] = padding.toByte()
    }
}

fun unframe(data: ByteArray): ByteArray {
    // An empty array is returned unchanged instead of failing on last().
    if (data.isEmpty()) {
        return data
    }
    val padding = data.last().toUInt().toInt()
    // For a 48-byte frame whose last byte is 12, this drops the 16-byte prefix and the 12 trailing
    // bytes, leaving 20.
    return data.drop(16).dropLast(padding).toByteArray()
}
