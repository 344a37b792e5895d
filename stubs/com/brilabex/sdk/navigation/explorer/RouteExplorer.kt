/* Stand-in for the map engine's route explorer (outside code): places, incidents, charging stations and
 * traffic along a route. It answers from the stand-in's stores: places come from the PlacesManager
 * (when the engine context has handed one out), there are no incidents or traffic feeds here. */
package com.brilabex.sdk.navigation.explorer

import com.brilabex.sdk.incidents.IncidentsManager
import com.brilabex.sdk.navigation.routeeventnotifications.IncidentInfo
import com.brilabex.sdk.navigation.routeeventnotifications.PlaceInfo
import com.brilabex.sdk.navigation.traffic.TrafficManager
import com.brilabex.sdk.navigation.traffic.TrafficNotification
import com.brilabex.sdk.places.PlacesManager
import com.brilabex.sdk.route.ChargingStation
import com.brilabex.sdk.route.EVProfile
import com.brilabex.sdk.route.Route
import java.util.concurrent.Executor

object RouteExplorer {
    interface OnExplorePlacesOnRouteListener {
        fun onExplorePlacesLoaded(info: List<PlaceInfo>, progress: Int)
        fun onExplorePlacesError(error: PlacesManager.ErrorCode)
    }

    interface OnExploreIncidentsOnRouteListener {
        fun onExploreIncidentsLoaded(incidents: List<IncidentInfo>, progress: Int)
        fun onExploreIncidentsError(error: IncidentsManager.ErrorCode)
    }

    interface OnExploreChargingStationsOnRouteListener {
        fun onExploreChargingStationsLoaded(info: List<ChargingStation>, progress: Int)
        fun onExploreChargingStationsError(error: PlacesManager.ErrorCode)
    }

    interface OnExploreTrafficOnRouteListener {
        fun onExploreTrafficLoaded(info: TrafficNotification)
        fun onExploreTrafficError(error: TrafficManager.ErrorCode)
    }

    /** Places of the given categories within 500 m of the route's polyline, by distance from its start. */
    @JvmStatic
    fun explorePlacesOnRoute(route: Route, filter: List<String>, listener: OnExplorePlacesOnRouteListener, executor: Executor) {
        val manager = placesManager
        if (manager == null) {
            executor.execute { listener.onExplorePlacesLoaded(emptyList(), 100) }
            return
        }
        val geometry = route.routeGeometry
        val found = mutableListOf<PlaceInfo>()
        var fromStart = 0.0
        geometry.forEachIndexed { i, point ->
            if (i > 0) fromStart += geometry[i - 1].distanceTo(point)
            manager.placesNear(point, 500, filter).forEach { place ->
                if (found.none { it.placeInfo.id == place.link.id }) found += PlaceInfo(place.link, fromStart.toInt())
            }
        }
        executor.execute { listener.onExplorePlacesLoaded(found.sortedBy { it.distance }, 100) }
    }

    @JvmStatic
    fun exploreIncidentsOnRoute(route: Route, filter: List<String>, listener: OnExploreIncidentsOnRouteListener, executor: Executor) {
        executor.execute { listener.onExploreIncidentsLoaded(emptyList(), 100) }
    }

    @JvmStatic
    fun exploreChargingStationsOnRoute(route: Route, evProfile: EVProfile, listener: OnExploreChargingStationsOnRouteListener, executor: Executor) {
        executor.execute { listener.onExploreChargingStationsLoaded(emptyList(), 100) }
    }

    @JvmStatic
    fun exploreTrafficOnRoute(route: Route, listener: OnExploreTrafficOnRouteListener, executor: Executor) {
        executor.execute { listener.onExploreTrafficLoaded(TrafficNotification(TrafficNotification.TrafficLevel.Unknown, 0, emptyList())) }
    }

    /** The places store to explore, once the engine hands one out. */
    @JvmStatic
    var placesManager: PlacesManager? = null
}
