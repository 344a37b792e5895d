/*
 * Holds a road identifier as raw bytes and compares by content, because a data class would
 * otherwise compare the array by reference.
 */
package com.brilabex.sdk.position

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Class that represents unique road identifier.
 */
@Parcelize
data class RoadId(val id: ByteArray) : Parcelable {

    /**
     * Two ids with identical bytes are equal even when they are separate arrays; a different class
     * never is.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RoadId
        if (!id.contentEquals(other.id)) return false
        return true
    }

    /**
     * The content hash matches equals, so ids work as keys in hash maps and sets.
     */
    override fun hashCode(): Int {
        return id.contentHashCode()
    }
}
