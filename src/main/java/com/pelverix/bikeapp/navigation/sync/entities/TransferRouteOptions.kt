/*
 * Carries routing preferences as mutable fields; by default nothing is avoided, traffic is
 * considered and curvy is zero.
 */
package com.pelverix.bikeapp.navigation.sync.entities

import androidx.annotation.Keep

/**
 * Calling this with no arguments gives those defaults, which TransferRouteRequest relies on for
 * its options.
 */
@Keep
data class TransferRouteOptions(
        var avoidToll: Boolean = false,
        var avoidFerries: Boolean = false,
        var avoidUnpaved: Boolean = false,
        var avoidMotorway: Boolean = false,
        var considerTraffic: Boolean = true,
        var curvy: Int = 0,
        var avoidMainRoad: Boolean = false,
        var avoidSmallRoads: Boolean = false,
        var avoidSameRoadTwice: Boolean = false,
        var useMapMatching: Boolean = false,
)
