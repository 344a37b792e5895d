/* Stand-in for the map engine's map data version (outside code). */
package com.brilabex.sdk.map.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapVersion(val year: Int, val month: Int) : Parcelable, Comparable<MapVersion> {
    override fun compareTo(other: MapVersion): Int = compareValuesBy(this, other, { it.year }, { it.month })
}
