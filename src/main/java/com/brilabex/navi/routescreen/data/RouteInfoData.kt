/*
 * Gathers what the route screen shows about one route. The planner and navigation cases carry the
 * route, and favorite, traffic, incident and road info are assigned later through mutable fields.
 * The accessors derive counts, lengths and durations and fall back to zero or empty lists when
 * data is missing. Only the route property throws, for the track planner, which has no route.
 */
package com.brilabex.navi.routescreen.data

import com.brilabex.navi.persistence.model.FavoriteRoute
import com.brilabex.navi.utils.AttributeOnRoute
import com.brilabex.navi.utils.RoadInfo
import com.brilabex.navi.utils.extensions.isSpeedcam
import com.brilabex.sdk.navigation.RouteProgress
import com.brilabex.sdk.navigation.routeeventnotifications.IncidentInfo
import com.brilabex.sdk.navigation.traffic.TrafficInfo
import com.brilabex.sdk.navigation.traffic.TrafficNotification
import com.brilabex.sdk.route.Route
import com.brilabex.sdk.route.Waypoint
import com.brilabex.sdk.route.WaypointDuration

sealed class RouteInfoData(
    var routeFavorite: FavoriteRoute? = null,
    var routeTraffic: TrafficNotification? = null,
    var routeIncidents: List<IncidentInfo> = listOf(),
    var roadInfo: RoadInfo? = null
) {
    // Track planner data carries no route
    private fun routeOrNull(): Route? {
        return when (this) {
            is Planner -> initRoute
            is Navi -> initRoute
            is TrackPlanner -> null
        }
    }

    fun delayDetail(): List<TrafficInfo> {
        return routeTraffic?.trafficInfoList.orEmpty()
    }

    fun delayOnRoute(): Int {
        return routeTraffic?.delayOnRoute ?: 0
    }

    /**
     * Throws IllegalStateException for TrackPlanner, while the other accessors go through
     * routeOrNull and return 0 or empty lists there.
     */
    val route: Route
        get() = routeOrNull() ?: throw IllegalStateException("Don't access route from track planner")

    fun isDelayOnRoute(): Boolean {
        // A notification that reports zero delay counts as no delay.
        return routeTraffic != null && routeTraffic?.delayOnRoute != 0
    }

    fun isRouteSaved(): Boolean {
        // A TrackPlanner built with saved = true counts as saved even without a favorite.
        return routeFavorite != null || ((this as? TrackPlanner)?.saved ?: false)
    }

    fun isSpeedcamOnRoute(): Boolean {
        return speedcamsOnRoute() > 0
    }

    fun isTollRoadOnRoute(): Boolean {
        return roadInfo?.attributesOnRoute?.contains(AttributeOnRoute.TollRoad) ?: false
    }

    fun routeDuration(): Int {
        // Takes withSpeedProfileAndTraffic from the last waypoint duration, so entries ending in
        // 900 give 900. It returns 0 when there is no route or no durations.
        return routeOrNull()?.routeInfo?.waypointDurations?.lastOrNull()?.withSpeedProfileAndTraffic ?: 0
    }

    fun routeId(): Int {
        // Returns 0 when there is no route, as for TrackPlanner.
        return routeOrNull()?.routeId ?: 0
    }

    fun routeLength(): Int {
        return routeOrNull()?.routeInfo?.length ?: 0
    }

    fun routeWaypointsDuration(): List<WaypointDuration> {
        return routeOrNull()?.routeInfo?.waypointDurations.orEmpty()
    }

    fun speedcamsDetail(): List<IncidentInfo> {
        return routeIncidents.filter { it.isSpeedcam() }
    }

    /**
     * Uses the same isSpeedcam test as speedcamsDetail, so the count always equals that list's
     * size.
     */
    fun speedcamsOnRoute(): Int {
        return routeIncidents.count { it.isSpeedcam() }
    }

    fun waypoints(): List<Waypoint> {
        return routeOrNull()?.waypoints.orEmpty()
    }

    class Planner(val initRoute: Route) : RouteInfoData()

    class Navi(
            val initRoute: Route,
            var routeProgress: RouteProgress? = null
    ) : RouteInfoData()

    /**
     * Carries only the saved flag, so its route-based accessors return 0 or empty lists and route
     * throws.
     */
    class TrackPlanner(val saved: Boolean) : RouteInfoData()
}
