/*
 * Click handler that turns a saved route back into a routing request and then leaves the screen.
 * It rebuilds the request from the route's own waypoints and options, adds the spoken-instruction
 * language and units, and tags the request with the trip id. It then reuses the stored route
 * object when the route has one, or asks for a fresh calculation when it does not. Origin and
 * destination come from the caller rather than from the route.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import com.pelverix.bikeapp.navigation.localActions.RequestRouteAction
import com.pelverix.bikeapp.navigation.localActions.RestorePersistedRouteObjectAction
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.navi.RouteOptions
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.navi.RouteRequestOptions
import com.pelverix.navigation.data.Curvyness
import com.pelverix.navigation.data.Route
import com.pelverix.navigation.data.RoutingEngine

class RouteRequestClick(
    private val origin: PlaceData,
    private val item: Route,
    private val instructionsUnits: String,
    private val destination: PlaceData,
    private val restorePersistedRouteObjectAction: RestorePersistedRouteObjectAction?,
    private val requestRouteAction: RequestRouteAction?,
    private val navigateBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The route's first and last waypoints are dropped because the origin and destination are
        // passed separately. For example, waypoints [A, B, C, D] become [B, C], and a route with
        // two or fewer waypoints gets an empty list. The voice language is read from NaviState
        // when the click happens, not when the handler is built.
        val request = RouteRequest(
            origin = origin.copy(),
            destination = destination,
            waypoints = item.waypoints.drop(1).dropLast(1),
            options = RouteOptions(
                avoidToll = item.routeOptions.avoidTolls,
                avoidMotorway = item.routeOptions.avoidHighways,
                avoidFerries = item.routeOptions.avoidFerries,
                avoidUnpaved = item.routeOptions.avoidUnpaved,
                considerTraffic = item.routeOptions.considerTraffic,
                useMapMatching = item.routingEngine == RoutingEngine.MAPBOX_MAP_MATCHING,
                curvy = when (item.routeOptions.curvy) {
                    // Maps the stored curviness onto the routing core's enum of the same names,
                    // one to one. Because the when has no else branch, a new stored value will not
                    // compile until it is mapped here.
                    Curvyness.NONE -> com.pelverix.navigation.core.navi.Curvyness.NONE
                    Curvyness.MEDIUM_CURVY -> com.pelverix.navigation.core.navi.Curvyness.MEDIUM_CURVY
                    Curvyness.CURVY -> com.pelverix.navigation.core.navi.Curvyness.CURVY
                    Curvyness.EXTRA_CURVY -> com.pelverix.navigation.core.navi.Curvyness.EXTRA_CURVY
                },
                avoidMainRoad = item.routeOptions.avoidMainRoad,
                avoidSmallRoads = item.routeOptions.avoidSmallRoads,
                avoidSameRoadTwice = item.routeOptions.avoidSameRoadTwice,
                curvyExact = item.routeOptions.curvyExact
            ),
            waypointIndices = item.waypointIndices,
            source = item.importSource.toString(),
            tripId = item.id,
            requestOptions = RouteRequestOptions(
                language = NaviState.current.settings.voiceCommandLanguage,
                voiceUnits = instructionsUnits
            )
        )

        // A route that already has a computed object is restored as it is, so the saved geometry
        // is kept instead of being recalculated.
        if (item.routeObject != null) {
            restorePersistedRouteObjectAction?.dispatch(request, item)
        } else {
            // If the matching action is null, nothing is dispatched, but the screen is still
            // closed below.
            requestRouteAction?.dispatch(request)
        }

        // Runs after either dispatch, whatever its outcome.
        navigateBack()
    }
}
