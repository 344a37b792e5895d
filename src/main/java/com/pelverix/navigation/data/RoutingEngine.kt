/*
 * Names the service that computes a route, stored in Route.routingEngine.
 */
package com.pelverix.navigation.data

import androidx.annotation.Keep

@Keep
enum class RoutingEngine {
    MAPBOX_DIRECTIONS_API,
    MAPBOX_MAP_MATCHING,
    GRAPHHOPPER
}
