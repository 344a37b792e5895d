/*
 * Converts a RouteRequest into a TransferRouteRequest. All points are encoded as one polyline, the
 * route options are copied with curviness mapped to a numeric level from 0 to 3, and
 * waypointIndices is passed through unchanged.
 */
package com.pelverix.bikeapp.navigation.sync

import com.mapbox.geojson.utils.PolylineUtils
import com.pelverix.bikeapp.navigation.sync.entities.TransferRouteOptions
import com.pelverix.bikeapp.navigation.sync.entities.TransferRouteRequest
import com.pelverix.bikeapp.navigation.sync.entities.TransferRouteWaypointMetadata
import com.pelverix.navigation.core.extensions.allPoints
import com.pelverix.navigation.core.extensions.allPointsAsCoordinates
import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.mapbox.utils.toMapboxPoint

fun RouteRequest.toTransferRouteRequest(): TransferRouteRequest {
    // Polyline encoded with 6 digits of precision
    val geometry = PolylineUtils.encode(allPointsAsCoordinates().map { it.toMapboxPoint() }, 6)

    val options = TransferRouteOptions(
        options.avoidToll,
        options.avoidFerries,
        options.avoidUnpaved,
        options.avoidMotorway,
        options.considerTraffic,
        // Curviness sent as a numeric level
        when (options.curvy) {
            // There is no else branch, so adding a Curvyness value breaks compilation until it is
            // given a level here.
            Curvyness.NONE -> 0
            Curvyness.CURVY -> 1
            Curvyness.MEDIUM_CURVY -> 2
            Curvyness.EXTRA_CURVY -> 3
        },
        options.avoidMainRoad,
        options.avoidSmallRoads,
        options.avoidSameRoadTwice,
        options.useMapMatching
    )

    // Each point gets its position in allPoints() as its index, so three points yield indices 0, 1
    // and 2, along with its name and current-location flag.
    val metadata = allPoints().mapIndexed { index, data ->
        TransferRouteWaypointMetadata(index, data.name, data.isCurrentLocation)
    }

    return TransferRouteRequest(
        waypoints = geometry,
        waypointIndices = waypointIndices,
        options = options,
        waypointMetadata = metadata
    )
}
