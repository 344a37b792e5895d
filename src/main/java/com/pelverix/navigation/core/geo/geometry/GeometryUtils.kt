/*
 * Geometry helpers for polygons given as point lists. One finds the centroid of GeoPoint vertices
 * with the shoelace formula, treating latitude and longitude as flat coordinates. The other is an
 * even-odd containment test on planar Points. Neither needs a closed ring, since the last vertex
 * is always joined back to the first.
 */
package com.pelverix.navigation.core.geo.geometry

import com.pelverix.navigation.common.geo.GeoPoint

/**
 * Centroid of the polygon described by the points, computed with planar geometry (shoelace formula).
 */
fun List<GeoPoint>.getCenterPoint(): GeoPoint {
    var gx = 0.0
    var gy = 0.0
    var area = 0.0
    var i = 0
    // this[++i] advances i inside the body, so the loop covers edges 0→1 through (size-2)→(size-1)
    // and exits with i = size - 1, ready for the closing edge.
    while (i < size - 1) {
        val point = this[i]
        val nextPoint = this[++i]
        // This is twice the signed area of the edge's triangle with the origin, and its sign
        // cancels in the final division. For example, the (lat, lon) square
        // (0,0),(0,2),(2,2),(2,0) gives edge terms 0, 4, 4, 0, area 4, divide 24 and gx = gy = 24,
        // so the centroid is 1, 1.
        val tempArea = nextPoint.latitude * point.longitude - point.latitude * nextPoint.longitude
        area += tempArea
        gy += (point.latitude + nextPoint.latitude) * tempArea
        gx += (point.longitude + nextPoint.longitude) * tempArea
    }
    // This is the closing edge from last to first, and a ring whose last point repeats the first
    // adds zero here.
    val point = this[i]
    val nextPoint = this[0]
    val tempArea = nextPoint.latitude * point.longitude - point.latitude * nextPoint.longitude
    area += tempArea
    gy += (point.latitude + nextPoint.latitude) * tempArea
    gx += (point.longitude + nextPoint.longitude) * tempArea
    area *= 0.5
    // A zero area, from collinear or fewer than three distinct points, divides by zero and gives
    // NaN or infinity.
    val divide = area * 6.0
    return GeoPoint(
        gx / divide,
        gy / divide
    )
}

/**
 * Even-odd ray casting test: toggles for every polygon edge crossed by a horizontal ray from the point.
 */
fun isPointInsidePolygon(point: Point, polygon: List<Point>): Boolean {
    var isInside = false
    for (index in polygon.indices) {
        val nextIndex = (index + 1) % polygon.size
        val polygonPoint = polygon[index]
        val nextPolygonPoint = polygon[nextIndex]
        // The straddle check runs first so the two y values differ, which means the crossing-x
        // division is never by zero. The second part asks whether that crossing lies to the right
        // of the point.
        if ((polygonPoint.y > point.y) != (nextPolygonPoint.y > point.y) &&
            (point.x < (nextPolygonPoint.x - polygonPoint.x) * (point.y - polygonPoint.y) / (nextPolygonPoint.y - polygonPoint.y) + polygonPoint.x)
        ) {
            isInside = !isInside
        }
    }
    return isInside
}

/**
 * Converts to a planar [Point] with x = latitude and y = longitude.
 */
internal fun GeoPoint.toPoint(): Point = Point(latitude, longitude)
