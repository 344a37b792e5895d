/*
 * Reports storage space in bytes or in converted units, where null means the size could not be
 * read.
 */
package com.brilabex.navi.managers.storage

interface StorageManager {

    val availableSpaceInBytes: Long?

    fun getAvailableSpaceInSizeUnit(sizeUnit: SizeUnit): Float?

    val totalSpaceInBytes: Long?

    fun getTotalSpaceInSizeUnit(sizeUnit: SizeUnit): Float?

    enum class SizeUnit(private val coefficient: Long) {
        B(1L),
        KB(1024L),
        MB(1024L * 1024),
        GB(1024L * 1024 * 1024);

        fun convertFromBytes(sizeInBytes: Long): Float = sizeInBytes.toFloat() / coefficient

        // Converts through bytes, for example MB.convertSizeFrom(GB, 2f) = 2 * 1073741824 /
        // 1048576 = 2048.
        fun convertSizeFrom(sizeUnit: SizeUnit, sizeValue: Float): Float {
            return sizeValue * sizeUnit.coefficient / coefficient
        }
    }
}
