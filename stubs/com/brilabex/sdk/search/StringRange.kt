/* Stand-in for the map engine's highlighted range of a search text (outside code): offset and length. */
package com.brilabex.sdk.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StringRange(val offset: Int, val length: Int) : Parcelable {
    val start: Int
        get() = offset

    val end: Int
        get() = offset + length
}
