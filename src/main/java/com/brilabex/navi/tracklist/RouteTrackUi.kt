/*
 * Pairs a route track with its already formatted distance text for showing in the list.
 */
package com.brilabex.navi.tracklist

import com.brilabex.navi.routetrack.RouteTrack

data class RouteTrackUi(
    val distance: CharSequence,
    val routeTrack: RouteTrack
)
