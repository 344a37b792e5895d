/*
 * Stand-in for the Mapbox Navigation SDK geometry decoding (com.mapbox.navigation.base.utils,
 * vendor-only): a route's full geometry as points, decoded from its polyline6 string.
 */
package com.mapbox.navigation.base.utils

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils

object DecodeUtils {
    @JvmName("routeGeometryToPoints")
    fun DirectionsRoute.completeGeometryToPoints(): List<Point> =
        geometry()?.let { PolylineUtils.decode(it, 6) } ?: emptyList()

    @JvmStatic
    fun completeGeometryToPoints(route: DirectionsRoute): List<Point> = route.completeGeometryToPoints()
}
