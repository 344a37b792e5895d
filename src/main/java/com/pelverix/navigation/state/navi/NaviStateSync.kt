/*
 * Mirrors routing and location flows into this NaviState by launching one collector per flow in
 * the given scope, each copying every emitted value into its matching property. Collectors run
 * independently, so there is no ordering across flows, and all stop when the scope is cancelled.
 */
package com.pelverix.navigation.state.navi

import com.pelverix.navigation.core.navi.ActiveRouteRepo
import com.pelverix.navigation.core.navi.NavigationLocationInfoProvider
import com.pelverix.navigation.core.navi.RoutingProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Returns as soon as the collectors are launched, and the properties change later as the flows
 * emit.
 */
fun NaviState.sync(
    routingProvider: RoutingProvider,
    locationInfoProvider: NavigationLocationInfoProvider,
    activeRouteRepo: ActiveRouteRepo,
    coroutineScope: CoroutineScope,
) {
    coroutineScope.launch {
        routingProvider.navActive.collect { activeGuidance.navigationActive = it }
    }
    coroutineScope.launch {
        locationInfoProvider.currentLocation.collect { activeGuidance.locationInfo = it }
    }
    coroutineScope.launch {
        locationInfoProvider.currentRawLocation.collect { activeGuidance.rawLocationInfo = it }
    }
    coroutineScope.launch {
        locationInfoProvider.speedLimitInfo.collect { activeGuidance.speedLimitInfo = it }
    }
    coroutineScope.launch {
        locationInfoProvider.speedInformation.collect { speedInformation = it }
    }
    coroutineScope.launch {
        routingProvider.maneuvers.collect { activeGuidance.maneuvers = it }
    }
    coroutineScope.launch {
        routingProvider.maneuverShields.collect { activeGuidance.shields = it }
    }
    coroutineScope.launch {
        routingProvider.routeProgress.collect { activeGuidance.progress = it }
    }
    coroutineScope.launch {
        routingProvider.activeRoute.collect { activeGuidance.route = it }
    }
    // activeRoute is collected twice because the collector above also copies nulls, while this one
    // skips them, so currentOrLastDestination keeps the last route's destination after the route
    // clears.
    coroutineScope.launch {
        routingProvider.activeRoute.filterNotNull().collect { currentOrLastDestination = it.destination }
    }
    coroutineScope.launch {
        activeRouteRepo.activeRoute.collect { savedActiveRoute = it }
    }
}
