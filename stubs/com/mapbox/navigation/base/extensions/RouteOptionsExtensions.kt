/*
 * Stand-in for the Mapbox Navigation SDK route option defaults
 * (com.mapbox.navigation.base.extensions, vendor-only): the options a navigation route needs.
 */
package com.mapbox.navigation.base.extensions

import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.api.directions.v5.models.RouteOptions

fun RouteOptions.Builder.applyDefaultNavigationOptions(): RouteOptions.Builder =
    profile(DirectionsCriteria.PROFILE_DRIVING_TRAFFIC)
        .overview(DirectionsCriteria.OVERVIEW_FULL)
        .geometries(DirectionsCriteria.GEOMETRY_POLYLINE6)
        .steps(true)
        .roundaboutExits(true)
        .voiceInstructions(true)
        .bannerInstructions(true)
        .continueStraight(true)
