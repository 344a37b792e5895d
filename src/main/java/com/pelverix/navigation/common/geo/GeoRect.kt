package com.pelverix.navigation.common.geo

import androidx.annotation.Keep

/**
 * Rectangle represented by south-west and north-east geographic bounds.
 *
 */@Keep
data class GeoRect(
    val northEast: GeoPoint,
    val southWest: GeoPoint,
)
