package com.pelverix.navigation.common.geo

import androidx.annotation.Keep

/**
 * A polygon made of an outer boundary and optional holes.
 *
 */@Keep
data class GeoPolygon(
    val boundary: List<GeoPoint>,
    val holes: List<List<GeoPoint>> = emptyList(),
)
