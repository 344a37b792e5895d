/*
 * Holds the routing preferences that a Route carries: road types to avoid, curviness and traffic
 * handling.
 */
package com.pelverix.navigation.data

import androidx.annotation.Keep

/**
 * The four avoid flags are fixed once constructed, while the curviness, road-size, repetition and
 * traffic settings are var and can change on an existing instance.
 */
@Keep
data class RouteOptions(
    val avoidFerries: Boolean = false,
    val avoidHighways: Boolean = false,
    val avoidUnpaved: Boolean = false,
    val avoidTolls: Boolean = false,
    var curvy: Curvyness = Curvyness.NONE,
    var curvyExact: Boolean = true,
    var avoidMainRoad: Boolean = false,
    var avoidSmallRoads: Boolean = false,
    var avoidSameRoadTwice: Boolean = false,
    var considerTraffic: Boolean = true
)
