/*
 * Describes a place through optional coordinates, name, address, icon id and POI categories plus a
 * current-location flag, with a string form that names only the fields present.
 */
package com.pelverix.navigation.common.place

import androidx.annotation.Keep
import com.pelverix.navigation.common.geo.GeoPoint

@Keep
data class PlaceData(
    val coordinates: GeoPoint? = null,
    val name: String? = null,
    val address: Address? = null,
    val makiIconId: String? = null,
    val isCurrentLocation: Boolean = false,
    val poiCategories: List<PoiCategory> = emptyList(),
) {
    /**
     * Lists only the names of the fields that are set, never their values
     */
    override fun toString(): String {
        // The address is added as an element, so joinToString prints it through Address's
        // name-only form, or as null when absent; isCurrentLocation is never listed.
        val parts = mapOf(
            "coordinates" to (coordinates != null),
            "name" to (name != null),
            "makiIconId" to (makiIconId != null),
            "poiCategories" to poiCategories.isNotEmpty(),
        ).filterValues { it }.keys + address
        return "PlaceData(${parts.joinToString()})"
    }
}
