/*
 * Stand-in for Mapbox Directions API constants (com.mapbox.api.directions.v5.DirectionsCriteria of
 * the Mapbox Java SDK v6+, which Maven Central does not serve): the values the app passes in route
 * options.
 */
package com.mapbox.api.directions.v5

object DirectionsCriteria {
    const val PROFILE_DRIVING = "driving"
    const val PROFILE_DRIVING_TRAFFIC = "driving-traffic"
    const val PROFILE_WALKING = "walking"
    const val PROFILE_CYCLING = "cycling"
    const val OVERVIEW_FULL = "full"
    const val OVERVIEW_SIMPLIFIED = "simplified"
    const val GEOMETRY_POLYLINE = "polyline"
    const val GEOMETRY_POLYLINE6 = "polyline6"
}
