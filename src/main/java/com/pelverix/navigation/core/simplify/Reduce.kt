/*
 * Thins a line of points by running a Douglas-Peucker pass at a rising tolerance until at most
 * `to` points remain. It does this for bare points, for places, and for a whole route request.
 * Both list overloads start every pass from the full input and always keep the first and last
 * element. An interior element survives only when its squared latitude/longitude distance to the
 * current chord exceeds epsilon. After each pass epsilon grows by a small step, and it also
 * doubles when the pass removed fewer than five points more than the previous one. The route
 * request overload reduces its places with the place overload, then rebuilds origin, destination,
 * waypoints and waypoint indices so the requested stops stay on the reduced line.
 */
package com.pelverix.navigation.core.simplify

import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.extensions.allPoints
import com.pelverix.navigation.core.extensions.getRealWaypointsAsPlaces
import com.pelverix.navigation.core.geo.distanceTo
import com.pelverix.navigation.core.navi.RouteRequest
import dev.brarovik.simplifyk.simplifications.DpStepParams
import timber.log.Timber

/**
 * Null entries are dropped before every pass. The first and last points are always kept, so the
 * loop ends only once a pass yields at most `to` points.
 */
fun List<GeoPoint>.reduce(to: Int = 2000): ReducePointsResult {
    // Tolerance applies to squared coordinate distance, so it is in squared degrees. Starting at 0
    // keeps every point that lies off its chord at all, so the first pass drops only points lying
    // exactly on one.
    var epsilon = 0.0
    // Size of the previous pass's result, where 0 marks the first pass so that no doubling happens
    // yet.
    var last = 0

    // each pass simplifies the original points again with a growing tolerance
    while (true) {
        // Each pass restarts from the full input, so every tolerance is applied to the original
        // line rather than to an already thinned one.
        var result = filterNotNull()

        if (result.size > 2) {
            result = buildList {
                val points = result
                // The first point is added here and the last one after the recursion. The
                // recursion therefore only ever adds interior points, and no endpoint is
                // duplicated.
                add(points.first())

                // DeepRecursiveFunction keeps its recursion state on the heap, so a long, nearly
                // straight line that splits off one point at a time cannot overflow the call
                // stack. Every call covers the span firstIndex..lastIndex of the same list and
                // appends into the shared builder.
                DeepRecursiveFunction<DpStepParams<GeoPoint>, Unit> { params ->
                    val points = params.points
                    val firstIndex = params.firstIndex
                    val lastIndex = params.lastIndex
                    val simplified = params.simplified
                    // Seeding the maximum with epsilon means only a point farther than the
                    // tolerance can become the split point.
                    var maxDistanceSquared = epsilon
                    // This is read only after some point has beaten epsilon, so its 0 default is
                    // never used as a split.
                    var maxIndex = 0
                    for (i in firstIndex + 1 until lastIndex) {
                        val point = points[i]
                        val lineStart = points[firstIndex]
                        val lineEnd = points[lastIndex]
                        // squared distance from the point to the segment, in plain latitude/longitude space
                        var latitude = lineStart.latitude
                        var longitude = lineStart.longitude
                        val deltaLatitude = lineEnd.latitude - latitude
                        val deltaLongitude = lineEnd.longitude - longitude
                        // A zero-length chord skips the projection and measures from the start
                        // point, which avoids dividing by zero.
                        if (deltaLatitude != 0.0 || deltaLongitude != 0.0) {
                            // t is the point's projection onto the chord as a fraction of the
                            // chord's length. For start (0,0), end (0,2) and point (1,1): t = (1*0
                            // + 1*2) / 4 = 0.5, the foot is (0,1), and the squared distance is 1.
                            val t = ((point.latitude - latitude) * deltaLatitude + (point.longitude - longitude) * deltaLongitude) /
                                (deltaLatitude * deltaLatitude + deltaLongitude * deltaLongitude)
                            // Clamping turns line distance into segment distance. With t above 1
                            // the distance is measured from the end; with t at or below 0 it is
                            // measured from the start.
                            if (t > 1.0) {
                                latitude = lineEnd.latitude
                                longitude = lineEnd.longitude
                            } else if (t > 0.0) {
                                latitude += deltaLatitude * t
                                longitude += deltaLongitude * t
                            }
                        }
                        val diffLatitude = point.latitude - latitude
                        val diffLongitude = point.longitude - longitude
                        val distanceSquared = diffLatitude * diffLatitude + diffLongitude * diffLongitude
                        // Strict greater-than keeps the earliest point when several are equally
                        // far away.
                        if (distanceSquared > maxDistanceSquared) {
                            maxDistanceSquared = distanceSquared
                            maxIndex = i
                        }
                    }
                    // If no interior point is beyond the tolerance, the span collapses to its two
                    // ends, which are already placed by the caller or by the enclosing split.
                    if (maxDistanceSquared > epsilon) {
                        // Recursing into the left half, then adding the split point, then
                        // recursing into the right half keeps the output in input order. Halves
                        // with no interior point are never visited.
                        if (maxIndex - firstIndex > 1)
                            callRecursive(
                                DpStepParams(
                                    points,
                                    firstIndex,
                                    maxIndex,
                                    epsilon,
                                    simplified
                                )
                            )
                        simplified.add(points[maxIndex])
                        if (lastIndex - maxIndex > 1)
                            callRecursive(
                                DpStepParams(
                                    points,
                                    maxIndex,
                                    lastIndex,
                                    epsilon,
                                    simplified
                                )
                            )
                    }
                }(
                    DpStepParams(
                        points,
                        0,
                        points.lastIndex,
                        epsilon,
                        this
                    )
                )

                add(points.last())

            }
        }
        // The tolerance grows by a fixed step every pass, so even a pass that removed nothing
        // raises it for the next one.
        epsilon += 0.00000000001

        // For example, starting from 0, suppose a second pass at 1e-11 shrinks 3000 points only to
        // 2998. Epsilon then becomes 2e-11 and doubles to 4e-11 for the third pass.
        if(last != 0 && last - result.size < 5) { //not much is reduced anymore
            epsilon *= 2
        }
        last = result.size

        Timber.d("reduced size = ${result.size}")
        // The result is returned together with epsilon as updated after this pass.
        if (result.size <= to) return ReducePointsResult(result, epsilon)
    }
}

/**
 * The returned tolerance is 0 when the request comes back unchanged.
 */
fun RouteRequest.reduce(to: Int = 2000): ReduceRouteResult {

    Timber.d("reduce route request to $to points (${this.waypoints.size} waypoints, ${this.waypointIndices?.size} waypoint indices)")

    // These points are both the input to the reduction and the reference the outer waypoint
    // indices are checked against.
    val allPoints = this.allPoints()

    // The reduction runs before the null check, so it happens even when its result is not used.
    val reduceWaypointsResult = allPoints.reduce(to = to)

    // Without waypoint indices the request is handed back as it is, without reduction.
    if (this.waypointIndices == null) {
        Timber.w("waypointIndices is null")
        return ReduceRouteResult(this, epsilon = 0.0)
    }

    // Fewer than two indices cannot name both an origin and a destination.
    if(this.waypointIndices!!.size < 2) {
        throw IllegalArgumentException("waypointIndices must contain origin and destination if not null")
    } else if (this.waypointIndices!!.size == 2) {
        // assume it's origin and destination
        Timber.d("route request to reduce contains 2 waypoint indices (${this.waypointIndices}), assuming origin and destination")
        // Only the ends are waypoints here, so the reduced list maps over directly. Its first and
        // last elements become origin and destination, everything in between becomes waypoints,
        // and the indices are 0 and the last index.
        val (points, tolerance) = reduceWaypointsResult
        return ReduceRouteResult(
            if (this.requestOptions.keepOriginalRequest) {
                this.copy(
                    origin = points.first(),
                    destination = points.last(),
                    waypoints = points.drop(1).dropLast(1),
                    source = "reduce_$to",
                    waypointIndices = listOf(points.indices.first, points.indices.last),
                    originalRequest = this,
                    timestamp = this.timestamp
                )
            } else {
                this.copy(
                    origin = points.first(),
                    destination = points.last(),
                    waypoints = points.drop(1).dropLast(1),
                    source = "reduce_$to",
                    waypointIndices = listOf(points.indices.first, points.indices.last),
                    originalRequest = null,
                    timestamp = this.timestamp
                )
            },
            tolerance
        )
    } else {
        Timber.d("route request to reduce contains ${this.waypointIndices!!.size} waypoint indices (${this.waypointIndices!!})")

        // make sure first and last waypoint index are first and last point
        if(waypointIndices!![0] != 0 || waypointIndices!![waypointIndices!!.size-1] != allPoints.size-1) {
            throw IllegalArgumentException("First and last waypoint index must be first and last point")
        }

        // for all waypoints, find the closest point in the reduced list
        val realWaypointsAsPlaces = this.getRealWaypointsAsPlaces()
        // Each real waypoint is snapped onto the reduced line so it can be matched by coordinates
        // below. Origin and destination are pinned to the reduced ends instead of being searched
        // for.
        val reducedOriginalWaypoints = realWaypointsAsPlaces.mapIndexed { index, place ->
            if(index == 0) {
                // origin takes the first reduced point
                place.copy(coordinates = reduceWaypointsResult.reducedPlaces.first().coordinates)
            } else if(index == realWaypointsAsPlaces.size-1) {
                // destination takes the last reduced point
                place.copy(coordinates = reduceWaypointsResult.reducedPlaces.last().coordinates)
            } else {
                // The nearest reduced point is chosen by distanceTo over the whole reduced list,
                // ends included. Both the reduced points and the waypoint need coordinates here.
                val closestPoint = reduceWaypointsResult.reducedPlaces.minBy {
                    it.coordinates!!.distanceTo(place.coordinates!!)
                }
                // This distance is used only for the log line.
                val distanceToClosestPoint = place.coordinates?.distanceTo(closestPoint.coordinates!!)
                Timber.d("closest point to original waypoint $place is ${closestPoint.coordinates!!} (${distanceToClosestPoint}m)")
                place.copy(coordinates = closestPoint.coordinates)
            }
        }
        // The new indices are the positions in the reduced list whose coordinates equal those of
        // some snapped waypoint. Two waypoints snapped to the same point give one index, and a
        // coordinate that appears twice in the reduced list gives two.
        val waypointIndices = reduceWaypointsResult.reducedPlaces.withIndex()
            .filter { (_, point) ->
                reducedOriginalWaypoints.any { originalPoint ->
                    originalPoint.coordinates!! == point.coordinates!!
                }
            }.map {
                it.index
            }
        // Origin and destination are the reduced end elements themselves, not the snapped origin
        // and destination places.
        val originPoint = reduceWaypointsResult.reducedPlaces.first()
        val destinationPoint = reduceWaypointsResult.reducedPlaces.last()
        // reduced points that match a waypoint are replaced by that waypoint
        val waypointPoints = reduceWaypointsResult.reducedPlaces.drop(1).dropLast(1).map { point -> reducedOriginalWaypoints.find { it.coordinates == point.coordinates } ?: point }

        // Builds the same two variants as in the two-index case, but with the matched indices and
        // the tolerance from the place reduction.
        return ReduceRouteResult(
            if (this.requestOptions.keepOriginalRequest) {
                this.copy(
                    origin = originPoint,
                    destination = destinationPoint,
                    waypoints = waypointPoints,
                    source = "reduce_$to",
                    waypointIndices = waypointIndices,
                    originalRequest = this,
                    timestamp = this.timestamp
                )
            } else {
                this.copy(
                    origin = originPoint,
                    destination = destinationPoint,
                    waypoints = waypointPoints,
                    source = "reduce_$to",
                    waypointIndices = waypointIndices,
                    originalRequest = null,
                    timestamp = this.timestamp
                )
            },
            reduceWaypointsResult.epsilon
        )
    }

}

/**
 * Applies the same reduction to places. Entries are not filtered first, so every place the
 * distance loop reaches must have coordinates.
 */
@JvmName("reducePlaces")
fun List<PlaceData>.reduce(to: Int = 2000): ReducePlacesResult {
    var epsilon = 0.0
    var last = 0

    // each pass simplifies the original places again with a growing tolerance
    while (true) {
        // Using the list itself means two or fewer places come back as the same list.
        var result = this

        if (result.size > 2) {
            result = buildList {
                val points = result
                add(points.first())

                // Distances are taken from each place's coordinates, but whole places go into the
                // result, so their other data is kept.
                DeepRecursiveFunction<DpStepParams<PlaceData>, Unit> { params ->
                    val points = params.points
                    val firstIndex = params.firstIndex
                    val lastIndex = params.lastIndex
                    val simplified = params.simplified
                    var maxDistanceSquared = epsilon
                    var maxIndex = 0
                    for (i in firstIndex + 1 until lastIndex) {
                        val point = points[i].coordinates!!
                        val lineStart = points[firstIndex].coordinates!!
                        val lineEnd = points[lastIndex].coordinates!!
                        // squared distance from the point to the segment, in plain latitude/longitude space
                        var latitude = lineStart.latitude
                        var longitude = lineStart.longitude
                        val deltaLatitude = lineEnd.latitude - latitude
                        val deltaLongitude = lineEnd.longitude - longitude
                        if (deltaLatitude != 0.0 || deltaLongitude != 0.0) {
                            val t = ((point.latitude - latitude) * deltaLatitude + (point.longitude - longitude) * deltaLongitude) /
                                (deltaLatitude * deltaLatitude + deltaLongitude * deltaLongitude)
                            if (t > 1.0) {
                                latitude = lineEnd.latitude
                                longitude = lineEnd.longitude
                            } else if (t > 0.0) {
                                latitude += deltaLatitude * t
                                longitude += deltaLongitude * t
                            }
                        }
                        val diffLatitude = point.latitude - latitude
                        val diffLongitude = point.longitude - longitude
                        val distanceSquared = diffLatitude * diffLatitude + diffLongitude * diffLongitude
                        if (distanceSquared > maxDistanceSquared) {
                            maxDistanceSquared = distanceSquared
                            maxIndex = i
                        }
                    }
                    // When no interior place is beyond the tolerance, the span keeps only its two
                    // ends.
                    if (maxDistanceSquared > epsilon) {
                        if (maxIndex - firstIndex > 1)
                            callRecursive(
                                DpStepParams(
                                    points,
                                    firstIndex,
                                    maxIndex,
                                    epsilon,
                                    simplified
                                )
                            )
                        simplified.add(points[maxIndex])
                        if (lastIndex - maxIndex > 1)
                            callRecursive(
                                DpStepParams(
                                    points,
                                    maxIndex,
                                    lastIndex,
                                    epsilon,
                                    simplified
                                )
                            )
                    }
                }(
                    DpStepParams(
                        points,
                        0,
                        points.lastIndex,
                        epsilon,
                        this
                    )
                )

                add(points.last())

            }
        }
        // Follows the same schedule as for points: a fixed step every pass, plus a doubling when a
        // pass removes fewer than five.
        epsilon += 0.00000000001

        if(last != 0 && last - result.size < 5) { //not much is reduced anymore
            epsilon *= 2
        }
        last = result.size

        Timber.d("reduced size = ${result.size}")
        // The route request overload destructures this result into its places and tolerance.
        if (result.size <= to) return ReducePlacesResult(result, epsilon)
    }
}
