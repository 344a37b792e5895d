package com.pelverix.navigation.common.geo

import androidx.annotation.Keep

/**
 * A high level model for a point of interest result from a search request.
 *
 * @property name The name of the point of interest.
 * @property selectionCoordinates The coordinates where the point of interest was found.
 * @property poiCoordinates The coordinates of the point of interest
 * @property category The category of the point of interest
 * @property maki The maki icon for the point of interest category
 * @property class Class of the point of interest
 *
 */
@Keep
data class PoiItem(
    val name: String,
    val selectionCoordinates: GeoPoint,
    val poiCoordinates: GeoPoint,
    val category: String?,
    val maki: String?,
    val `class`: String?,
)
