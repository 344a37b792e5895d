/*
 * Filters a route's waypoints down to its selected indices, and defines string constants naming
 * place selection sources and data origins.
 */
package com.pelverix.navigation.data

import com.pelverix.navigation.common.place.PlaceData

/**
 * If [Route.waypointIndices] is set only those places will be considered in [Route.waypoints].
 * Otherwise all places are considered part of the route.
 */
fun Route.realWaypoints(): List<PlaceData> = if (waypointIndices != null) {
    // Order follows waypoints, not waypointIndices, and repeated indices never repeat a place, so
    // indices [2, 0] over three waypoints yield the first and third.
    waypoints.filterIndexed { index, _ -> waypointIndices!!.contains(index) }
} else {
    waypoints
}

// Consider this kind of stringly typed. Only use with care!
const val PLACE_SELECTION_SOURCE_SEARCH = "SEARCH"
const val PLACE_SELECTION_SOURCE_PICK_ON_MAP = "PICK_ON_MAP"

const val SOURCE_ONBOARD = "Onboard"
const val SOURCE_GASGAS_ANDROID = "GASGAS Android"
const val SOURCE_HQV_ANDROID = "HQV Android"
const val SOURCE_KTM_ANDROID = "KTM Android"
