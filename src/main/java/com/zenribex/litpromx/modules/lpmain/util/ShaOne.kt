/*
 * Produces lowercase hexadecimal digests of strings. HMAC-SHA1 with a string key goes through a
 * manual byte-to-hex table, and plain SHA-1 goes through BigInteger formatting.
 */
package com.zenribex.litpromx.modules.lpmain.util

import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object ShaOne {
    fun hmacSha1(value: String, key: String): String {
        val keySpec = SecretKeySpec(key.toByteArray(), "HmacSHA1")
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(keySpec)
        val result = mac.doFinal(value.toByteArray())

        return bytesToHex(result)
    }

    private val hexArray = "0123456789abcdef".toCharArray()
    private fun bytesToHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            // Masking maps a negative byte into 0..255. For example, 0xAB read as -85 becomes 171;
            // its high nibble 10 and low nibble 11 give "ab".
            val value = bytes[i].toInt() and 0xFF
            hexChars[i * 2] = hexArray[value ushr 4]
            hexChars[i * 2 + 1] = hexArray[value and 0x0F]
        }
        return String(hexChars)
    }


    fun hash(hashString: String): String {
        return try {
            val sha1sum = MessageDigest.getInstance("SHA-1")
            sha1sum.reset()
            sha1sum.update(hashString.toByteArray(StandardCharsets.UTF_8))
            val digest = sha1sum.digest()
            val bigInt = BigInteger(1, digest)
            // BigInteger drops leading zero bytes, so zero-padding to 40 restores the full 20-byte
            // digest width; any failure yields an empty string.
            String.format("%040x", bigInt)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
    }
}
