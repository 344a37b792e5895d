/*
 * Declares the route list behind the planner bottom sheet. Routes are added or replaced by route
 * id, and a favorite, traffic notification, incidents and road info can be attached to a route in
 * the list and later read back by the same id. One index marks the selected route. Consumers
 * subscribe to the routes stream for list changes, while the per-route setters update entries
 * already in the list. Because the interface extends the content model, one implementation serves
 * both roles.
 */
package com.brilabex.navi.routescreen.model

import com.brilabex.navi.persistence.model.FavoriteRoute
import com.brilabex.navi.routescreen.data.RouteInfoData
import com.brilabex.navi.routescreen.viewmodel.RouteWithFavorite
import com.brilabex.navi.routescreen.viewmodel.RouteWithTraffic
import com.brilabex.navi.utils.RoadInfo
import com.brilabex.sdk.map.`object`.MapRoute
import com.brilabex.sdk.navigation.routeeventnotifications.IncidentInfo
import com.brilabex.sdk.navigation.traffic.TrafficNotification
import com.brilabex.sdk.route.Route

import io.reactivex.Observable

/**
 * Lookups by route id are meant for routes already added. In the implementation shown, a missing
 * id yields null, or -1 for a position.
 */
interface RoutePlannerBottomSheetModel : RoutePlannerBottomSheetContentModel {

    /**
     * Adding route to the list, replacing a route with the same id
     */
    fun addRoute(route: Route, @MapRoute.RouteType type: Int)

    /**
     * Clear all routes
     */
    fun clear()

    /**
     * Getting position of particular route in the list
     */
    fun getRoutePosition(routeId: Int): Int

    /**
     * Getting favorite route for particular route in the list
     */
    fun getFavoriteRoute(routeId: Int): FavoriteRoute?

    /**
     * Getting route traffic notification for particular route in the list
     */
    fun getTrafficNotification(routeId: Int): TrafficNotification?

    /**
     * Getting route incidents for particular route in the list
     */
    fun getIncidents(routeId: Int): List<IncidentInfo>?

    /**
     * Setting traffic notification for particular route in the list
     */
    fun setTrafficNotification(route: RouteWithTraffic)

    /**
     * Setting favorite route for particular route in the list
     */
    fun setFavoriteRoute(route: RouteWithFavorite)

    /**
     * Setting incidents for particular route in the list
     */
    fun setIncidents(route: Route, incidents: List<IncidentInfo>)

    /**
     * Setting Road Info for particular route in the list
     */
    fun setRoadInfo(route: Route, roadInfo: RoadInfo)

    /**
     * Current selected Route item index in the list
     */
    val selectedRouteIndex: Int

    /**
     * All routes on map
     */
    val routes: Observable<List<RouteInfoData>>

    /**
     * Setting Route item as selected in the list
     */
    fun setSelectedRouteIndex(index: Int)
}
