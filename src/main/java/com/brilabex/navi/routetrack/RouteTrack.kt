/*
 * A route track with an id, renameable name, saved flag and coordinates.
 */
package com.brilabex.navi.routetrack

import com.brilabex.sdk.position.GeoCoordinates

data class RouteTrack(
        val id: Long,
        var name: String,
        val saved: Boolean,
        val coordinates: List<GeoCoordinates>
)
