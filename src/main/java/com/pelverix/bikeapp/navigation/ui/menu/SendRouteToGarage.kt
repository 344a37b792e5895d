/*
 * Sends a saved route to the active garage entry through the app-wide route transfer provider. It
 * rebuilds a routing request from the route's waypoints and options, the same way
 * RouteRequestClick does but without request options, trip id or import source. It converts that
 * request to the transfer form and bundles it with the route's name, distance, duration, shape and
 * type. Nothing is sent unless there is an active entry with an id and a transfer provider.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import com.pelverix.bikeapp.navigation.PmagNavigationApp
import com.pelverix.bikeapp.navigation.sync.entities.TransferRouteData
import com.pelverix.bikeapp.navigation.sync.toTransferRouteRequest
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.navi.RouteOptions
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.data.Curvyness
import com.pelverix.navigation.data.Route
import com.pelverix.navigation.data.RoutingEngine

class SendRouteToGarage(
    private val origin: PlaceData,
    private val item: Route,
    private val destination: PlaceData
): () -> Unit {
    override fun invoke() {
        // The request is built before the checks below, so it is built even when those checks end
        // the call without sending. The inner waypoints exclude the first and last, since origin
        // and destination are given separately; for example, [A, B, C] becomes [B].
        val routeRequest = RouteRequest(
            origin = origin.copy(),
            destination = destination,
            waypoints = item.waypoints.drop(1).dropLast(1),
            waypointIndices = item.waypointIndices,
            options = RouteOptions(
                avoidToll = item.routeOptions.avoidTolls,
                avoidMotorway = item.routeOptions.avoidHighways,
                avoidFerries = item.routeOptions.avoidFerries,
                avoidUnpaved = item.routeOptions.avoidUnpaved,
                considerTraffic = item.routeOptions.considerTraffic,
                useMapMatching = item.routingEngine == RoutingEngine.MAPBOX_MAP_MATCHING,
                curvy = when (item.routeOptions.curvy) {
                    // Maps the stored curviness onto the routing core's enum of the same names.
                    // The when has no else branch, so every stored value must be listed.
                    Curvyness.NONE -> com.pelverix.navigation.core.navi.Curvyness.NONE
                    Curvyness.MEDIUM_CURVY -> com.pelverix.navigation.core.navi.Curvyness.MEDIUM_CURVY
                    Curvyness.CURVY -> com.pelverix.navigation.core.navi.Curvyness.CURVY
                    Curvyness.EXTRA_CURVY -> com.pelverix.navigation.core.navi.Curvyness.EXTRA_CURVY
                },
                avoidMainRoad = item.routeOptions.avoidMainRoad,
                curvyExact = item.routeOptions.curvyExact,
                avoidSmallRoads = item.routeOptions.avoidSmallRoads,
                avoidSameRoadTwice = item.routeOptions.avoidSameRoadTwice
            )
        ).toTransferRouteRequest()

        // Each of these three checks returns silently, so a missing entry, entry id or provider
        // means the route is never sent and no error is raised.
        val activeEntry = PmagNavigationApp.activeGarageEntry ?: return
        val garageEntryId = activeEntry.garageEntryId ?: return
        val transferProvider = PmagNavigationApp.routeTransferProvider ?: return

        // Duration is widened to Double and stays null when it is unknown. A missing shape
        // polyline is sent as an empty string rather than null.
        transferProvider.send(
            TransferRouteData(
                routeRequest = routeRequest,
                name = item.name,
                distance = item.distance,
                duration = item.duration?.toDouble(),
                previewRouteLine = item.routeShapePolyline6 ?: "",
                importSource = item.importSource.toString(),
                routingType = item.routingType.toString()
            ),
            garageEntryId
        )
    }
}
