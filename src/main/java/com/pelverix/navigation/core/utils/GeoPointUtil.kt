/*
 * Helpers that treat route shapes as ordered point lists: slicing at a marker, picking a near
 * shape point, finding which waypoint lies before a position along the shape, and thinning
 * oversized lists. Distance along the shape is the sum of the distanceTo values between
 * consecutive points, so results depend on list order.
 */
package com.pelverix.navigation.core.utils

import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.geo.distanceTo
import com.pelverix.navigation.core.simplify.reduce

fun <T> List<T>.dropBeforeInclusive(
    marker: T?,
): List<T> {
    // Returns the suffix that starts at the marker, with the marker kept; e.g. [a, b, c] with b
    // gives [b, c]. A marker that is not found, including null, yields an empty list.
    val idx = indexOf(marker)
    return if (idx >= 0) drop(idx) else emptyList()
}

fun getClosestPoint(
    from: GeoPoint,
    shape: List<GeoPoint>,
): GeoPoint? {
    if (shape.isEmpty()) return null
    var smallestDistance = Double.MAX_VALUE
    var smallestDistanceIndex = -1
    var secondSmallestDistance = Double.MAX_VALUE
    var secondSmallestDistanceIndex = -1
    for ((index, point) in shape.withIndex()) {
        val distance = from.distanceTo(point)
        when {
            distance < smallestDistance -> {
                secondSmallestDistance = smallestDistance
                secondSmallestDistanceIndex = smallestDistanceIndex
                smallestDistance = distance
                smallestDistanceIndex = index
            }

            distance < secondSmallestDistance -> {
                secondSmallestDistance = distance
                secondSmallestDistanceIndex = index
            }
        }
    }
    // Of the two nearest points this returns the one with the higher index. With a single point
    // the second index stays -1, so index 0 is used. E.g. distances [5, 2, 3] give indices 1 and
    // 2, returning the point at 2.
    return shape[maxOf(smallestDistanceIndex, secondSmallestDistanceIndex)]
}

fun List<GeoPoint>.getWaypointIndexToCut(
    waypoints: List<GeoPoint>,
    after: GeoPoint,
): Int {
    val afterIndex = this.indexOf(after)
    if (afterIndex == -1) {
        return -1
    }
    // Along-shape distance from the first point to after, summing each leg up to afterIndex.
    val distanceToSRLocation =
        (0 until afterIndex).fold(0.0) { acc, index ->
            acc + this[index].distanceTo(this[index + 1])
        }
    // Walks the waypoints from last to first and stops at the first one whose nearest shape point
    // lies strictly before after along the shape.
    waypoints.listIterator(waypoints.size).run {
        while (hasPrevious()) {
            val waypoint = previous()
            val distanceTo =
                (0 until indexOfMin { it.distanceTo(waypoint) })
                    .fold(0.0) { acc, index ->
                        acc + this@getWaypointIndexToCut[index]
                            .distanceTo(
                                this@getWaypointIndexToCut[
                                    index + 1,
                                ],
                            )
                    }
            if (distanceTo < distanceToSRLocation) {
                // After previous(), nextIndex() is the index of the waypoint just examined.
                return nextIndex()
            }
        }
    }
    // Reached when after is not on the shape, or when every waypoint maps at or beyond it.
    return -1
}

// Index of the first element with the smallest selector value, or -1 for an empty list
private fun <T> List<T>.indexOfMin(selector: (T) -> Double): Int =
    withIndex().minByOrNull { selector(it.value) }?.index ?: -1

fun List<PlaceData>.reducePlacesIfNeeded(maxSize: Int = 2000): List<PlaceData> {
    if (size > maxSize) {
        return reduce(maxSize).reducedPlaces
    }
    return this
}

fun List<GeoPoint?>.reducePointsIfNeeded(maxSize: Int = 2000): List<GeoPoint> {
    // Lists above maxSize go to reduce as they are, nulls included; only shorter lists have their
    // nulls removed here.
    if (size > maxSize) {
        return filterNotNull().reduce(maxSize).reducedPoints
    }
    return this.filterNotNull()
}
