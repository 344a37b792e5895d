/*
 * Stand-in for the Mapbox Navigation SDK progress model (com.mapbox.navigation.base.trip.model,
 * vendor-only): how far along the active route the trip is.
 */
package com.mapbox.navigation.base.trip.model

import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.navigation.base.route.NavigationRoute

enum class RouteProgressState { INITIALIZED, TRACKING, COMPLETE, OFF_ROUTE, UNCERTAIN }

class RouteLegProgress(
    val legIndex: Int,
    val distanceRemaining: Float,
    val durationRemaining: Double,
    val distanceTraveled: Float,
    val upcomingStep: LegStep?,
)

class RouteProgress(
    val navigationRoute: NavigationRoute,
    val currentState: RouteProgressState,
    val distanceRemaining: Float,
    val durationRemaining: Double,
    val distanceTraveled: Float,
    val fractionTraveled: Float,
    val remainingWaypoints: Int,
    val currentLegProgress: RouteLegProgress?,
)
