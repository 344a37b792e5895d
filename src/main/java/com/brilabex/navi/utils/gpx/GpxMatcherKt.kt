/*
 * Thins coordinate lists: simplify keeps points at distance or heading breaks, limited caps their
 * count, and the final point is preserved.
 */
package com.brilabex.navi.utils.gpx

import com.brilabex.sdk.position.GeoCoordinates
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max

// Picks `limit` evenly spaced elements from the list.
fun <T> List<T>.limited(limit: Int): List<T> {
    if (size <= limit) return this
    val stride = size.toDouble() / limit
    // Example: size 10 and limit 4 give stride 2.5, so indices 0, 2, 5, 7.
    return slice((0 until limit).map { it * stride }.map { it.toInt() })
}

fun List<GeoCoordinates>.simplify(maxDistance: Int = 2000, resolveDirection: Boolean = true, limitCount: Int? = 6000): List<GeoCoordinates> {
    data class FoldStructure(val points: MutableList<GeoCoordinates>,
                             val last: GeoCoordinates,
                             val direction: Double,
                             val lastDirection: Double,
                             val distance: Int)

    val first = firstOrNull() ?: return emptyList()

    return fold(FoldStructure(mutableListOf(first), first, 0.0, 0.0, 0)) { acc: FoldStructure, coordinates: GeoCoordinates ->
        val lastPoint = acc.points.lastOrNull() ?: return@fold acc
        val direction = atan2(coordinates.latitude - lastPoint.latitude, coordinates.longitude - lastPoint.longitude)
        /**
         * The turn is the larger of the new heading's and the previous step's deviation from the
         * last kept heading, in radians.
         */
        val directionDiff = max(abs(direction - acc.direction), abs(acc.lastDirection - acc.direction))

        val distance = acc.distance + acc.last.distanceTo(coordinates)
        /**
         * A point is kept once accumulated distance passes maxDistance, or, with resolveDirection,
         * when the turn exceeds 1 beyond a distance of 60.
         */
        if ((distance <= maxDistance) && !((directionDiff > 1.0) && (distance > 60) && resolveDirection)) {
            acc.copy(points = acc.points, last = coordinates, lastDirection = direction, distance = distance.toInt())
        } else {
            // Keeping a point resets accumulated distance and sets the reference heading.
            acc.copy(points = (acc.points + coordinates).toMutableList(), last = coordinates, direction = direction, lastDirection = direction, distance = 0)
        }
    }.let {
        var keptPoints = it.points
        if (limitCount != null) {
            keptPoints = keptPoints.limited(limitCount).toMutableList()
        }
        // Re-append the original last point if skipping or limiting dropped it.
        if (lastOrNull() != keptPoints.lastOrNull()) {
            keptPoints.add(last())
        }
        keptPoints
    }
}
