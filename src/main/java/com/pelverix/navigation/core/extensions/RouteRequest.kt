/*
 * Extension helpers that flatten a route request into one ordered origin-waypoints-destination
 * list and split it, via the optional waypoint index set, into real waypoints and shaping points.
 * toRouteRequest goes the other way and rebuilds a request from plain coordinates.
 */
package com.pelverix.navigation.core.extensions

import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.navi.RouteRequest

/**
 * Returns all places in the route request: origin, waypoints, and destination.
 * @return List of [PlaceData] in the order: origin, waypoints (if any), destination
 */
fun RouteRequest.allPoints(): List<PlaceData> =
    listOfNotNull(origin, *waypoints.toTypedArray(), destination)

/**
 * Returns all coordinates in the route request: origin coordinates, waypoints coordinates, and destination coordinates.
 * @return List of [GeoPoint] in the order: origin, waypoints (if any), destination
 */
fun RouteRequest.allPointsAsCoordinates(): List<GeoPoint> = allPoints().mapNotNull {
    it.coordinates
}

/**
 * Returns the intermediate "real" waypoints by dropping the first and last entry
 * of [getRealWaypointsAsPlaces].
 * @return List of intermediate [PlaceData] waypoints, or an empty list if there are none
 */
fun RouteRequest.getRealIntermediateWaypointsAsPlaces(): List<PlaceData> =
    getRealWaypointsAsPlaces()
        .dropLast(1)
        .drop(1)

/**
 * Returns only the "real" waypoints as [GeoPoint] coordinates.
 */
fun RouteRequest.getRealWaypointsAsCoordinates(): List<GeoPoint> {
    // Indices count positions in the flattened coordinate list, so with points A, B, C, D and
    // indices {0, 3} the result is A and D.
    val realWaypointIndices = this.waypointIndices
    return if (realWaypointIndices != null) {
        allPointsAsCoordinates().filterIndexed { index, _ ->
            realWaypointIndices.contains(index)
        }
    } else {
        // Without an index set only the waypoints count, and origin and destination are excluded.
        waypoints.mapNotNull { it.coordinates }
    }
}

/**
 * Returns only the "real" waypoints as [PlaceData] instances.
 */
fun RouteRequest.getRealWaypointsAsPlaces(): List<PlaceData> {
    val realWaypointIndices = this.waypointIndices
    return if (realWaypointIndices != null) {
        allPoints().filterIndexed { index, _ ->
            realWaypointIndices.contains(index)
        }
    } else {
        // Without an index set every place counts as real, including origin and destination.
        this.allPoints()
    }
}

/**
 * Returns the shaping points from the RouteRequest (points that are not "real" waypoints).
 */
fun RouteRequest.getShapingPoints(): List<GeoPoint> {
    val realWaypoints = this.getRealWaypointsAsCoordinates()
    // Matching is by coordinate equality, so a point sharing coordinates with a real waypoint is
    // dropped as well.
    return this.allPointsAsCoordinates().filterNot {
        realWaypoints.contains(it)
    }
}

/**
 * Checks if the RouteRequest has shaping points
 */
fun RouteRequest.hasShapingPoints(): Boolean =
    when (waypointIndices) {
        // Returns early when there is no index set; otherwise origin and destination, which are
        // not waypoints, would count as shaping points.
        null -> false
        else -> this.getShapingPoints().isNotEmpty()
    }

/**
 * Converts a [GeoPoint] list into a [RouteRequest].
 *
 * The first point is used as **origin**, the last point
 * as **destination**, and all middle points are added
 * as **waypoints** linked to their coordinates.
 */
fun List<GeoPoint>.toRouteRequest(): RouteRequest {
    // first and last throw on an empty list, and a single point yields the same origin and
    // destination with no waypoints.
    return RouteRequest(
        origin = PlaceData(coordinates = this.first()),
        destination = PlaceData(coordinates = this.last()),
        waypoints = this.drop(1).dropLast(1).map { PlaceData(coordinates = it) }
    )
}
