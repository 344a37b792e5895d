package com.pelverix.navigation.core.map

import com.pelverix.navigation.common.geo.GeoPoint

/**
 * Represents the state of a map camera.
 * Contains the center coordinates, zoom level, bearing (rotation), and pitch (tilt).
 */
data class CameraState(
    val center: GeoPoint,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double
)
