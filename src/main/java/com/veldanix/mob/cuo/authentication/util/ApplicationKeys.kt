/*
 * One set of application keys agreed with a CUO: AES key and IV for each direction. Each set is
 * used for one session only; use() marks it.
 */
package com.veldanix.mob.cuo.authentication.util

class ApplicationKeys(
    val appKey: ByteArray,
    val appIv: ByteArray,
    val cuKey: ByteArray,
    val cuIv: ByteArray,
    var used: Boolean = false
) {
    fun use(): ApplicationKeys {
        used = true
        return this
    }

    fun toBytes(): ByteArray = appKey + appIv + cuKey + cuIv

    companion object {
        const val KEY_SIZE = 16
        const val IV_SIZE = 12
        const val SIZE = 2 * (KEY_SIZE + IV_SIZE)

        fun fromBytes(bytes: ByteArray): ApplicationKeys {
            require(bytes.size == SIZE) { "application keys need $SIZE bytes" }
            var pos = 0
            fun next(n: Int) = bytes.copyOfRange(pos, pos + n).also { pos += n }
            return ApplicationKeys(next(KEY_SIZE), next(IV_SIZE), next(KEY_SIZE), next(IV_SIZE))
        }
    }
}
