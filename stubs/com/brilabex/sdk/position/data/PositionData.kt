/* Stand-in for the map engine's trajectory point and vehicle profile (outside code). */
package com.brilabex.sdk.position.data

import com.brilabex.sdk.position.GeoCoordinates

data class TrajectoryPoint(val coordinates: GeoCoordinates, val distance: Double, val heading: Double)

data class VehicleProfile(
    val weight: Int = 0,
    val height: Int = 0,
    val width: Int = 0,
    val length: Int = 0,
    val maxSpeed: Int = 0
)
