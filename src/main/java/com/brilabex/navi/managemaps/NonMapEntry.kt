/*
 * Describes a downloadable item that is not a map, with its ISO code, byte counts and percentage
 * progress.
 */
package com.brilabex.navi.managemaps

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A class used for counting total download size
 */
@Parcelize
data class NonMapEntry(
        val isoCode: String,
        val downloadedBytes: Long,
        val size : Long,
        val progress: Int = 0
) : Parcelable {

    /**
     * True only when the byte counts are exactly equal; a zero size with zero bytes counts as
     * complete.
     */
    fun completed(): Boolean {
        return downloadedBytes == size
    }
}
