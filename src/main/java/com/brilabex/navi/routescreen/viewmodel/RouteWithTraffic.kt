/*
 * Pairs a route with a traffic notification; null means none.
 */
package com.brilabex.navi.routescreen.viewmodel

import com.brilabex.sdk.navigation.traffic.TrafficNotification
import com.brilabex.sdk.route.Route

data class RouteWithTraffic(
        val route: Route,
        val trafficNotification: TrafficNotification?
)
