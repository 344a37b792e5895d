/*
 * Converts GPX data into the navigation core's types: points become GeoPoints with the same
 * longitude and latitude, and a whole GpxItem becomes a RouteRequest.
 */
package com.pelverix.bikeapp.navigation.gpx

import com.pelverix.bikeapp.navigation.gpx.types.GpxItem
import com.pelverix.bikeapp.navigation.gpx.types.GpxPoint
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.navi.RouteOptions
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.navi.RouteRequestOptions

fun GpxPoint.toGeoPoint(): GeoPoint = GeoPoint(
    longitude = longitude,
    latitude = latitude,
)

fun List<GpxPoint>.toGeoPoints(): List<GeoPoint> = map { it.toGeoPoint() }

/**
 * Needs at least one point, since first() and last() throw on an empty list. With points p0 to p3,
 * start is p0, end is p3 and the waypoints are p1 and p2; a single point gives a start equal to
 * the end and no waypoints.
 */
fun GpxItem.toRouteRequest(
    waypointIndices: List<Int>?,
    considerTraffic: Boolean,
): RouteRequest {
    val geoPoints = points.toGeoPoints()
    val start = PlaceData(
        coordinates = geoPoints.first(),
        name = points.first().name,
    )
    val end = PlaceData(
        coordinates = geoPoints.last(),
        name = points.last().name,
    )
    return RouteRequest(
        origin = start,
        destination = end,
        // every point between the first and the last becomes a waypoint
        waypoints = points
            .drop(1)
            .dropLast(1)
            .map { PlaceData(coordinates = it.toGeoPoint(), name = it.name) },
        options = RouteOptions(considerTraffic = considerTraffic),
        waypointIndices = waypointIndices,
        requestAlternatives = true,
        requestOptions = RouteRequestOptions(
            false,
        )
    )
}
