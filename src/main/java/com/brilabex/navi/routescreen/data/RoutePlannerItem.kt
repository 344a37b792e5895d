/*
 * Bundles a waypoint position, its payload and the isMyPosition flag into one value object.
 */
package com.brilabex.navi.routescreen.data

import com.google.gson.Gson
import com.brilabex.navi.utils.extensions.getPayload
import com.brilabex.navi.waypoint.WaypointPayload
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.route.Waypoint

data class RoutePlannerItem(
    val position: GeoCoordinates,
    val payload: WaypointPayload,
    val isMyPosition: Boolean
) {
    /**
     * Takes the waypoint's navigable position and reads its payload through the supplied Gson.
     */
    constructor(waypoint: Waypoint, isMyPosition: Boolean, gson: Gson) : this(
        waypoint.navigablePosition,
        waypoint.getPayload(gson),
        isMyPosition
    )
}
