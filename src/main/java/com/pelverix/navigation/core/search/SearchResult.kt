/*
 * Holds one search hit: an opaque key and backend result, an optional distance in meters and the
 * place data, with a shortened text form for logs.
 */
package com.pelverix.navigation.core.search

import androidx.annotation.Keep
import com.pelverix.navigation.common.place.PlaceData

@Keep
data class SearchResult(
    val key: Any,
    val originalResult: Any,
    val distanceMeters: Double? = null,
    val placeData: PlaceData,
) {
    // Only the distance and the place data are shown; key and original result are left out
    override fun toString(): String =
        "SearchResult(" + listOf("distanceMeters=$distanceMeters", placeData).joinToString() + ")"
}
