package com.pelverix.navigation.common.geo

import androidx.annotation.Keep

/**
 * Represents a geographic coordinate pair.
 *
 * @property longitude Longitude of the point.
 * @property latitude Latitude of the point.
 */
@Keep
data class GeoPoint(
    val longitude: Double,
    val latitude: Double,
)
