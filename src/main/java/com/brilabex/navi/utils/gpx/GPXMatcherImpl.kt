package com.brilabex.navi.utils.gpx

import com.brilabex.navi.utils.extensions.computePrimaryRoute
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.route.RouteRequest
import com.brilabex.sdk.route.RoutingOptions
import com.brilabex.sdk.rx.route.RxRouter
import io.reactivex.Single
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

class GPXMatcherImpl @Inject constructor(
    private val rxRouter: RxRouter
) : GPXMatcher {

    /**
     * Shared state for the whole recursive run. failedSequenceCount is a var that retryValidate
     * increments in place, and processProposedViapoints reports its final value.
     */
    data class Input(
        val distances: List<Int>,
        val polyline: List<GeoCoordinates>,
        val routingOptions: RoutingOptions,
        var failedSequenceCount: Int,
        val maxFailedSequenceCount: Int
    )

    override fun match(
        polyline: List<GeoCoordinates>, routingOptions: RoutingOptions
    ): Single<GPXMatcher.MatchingResult> {
        /**
         * Thrown straight from match while the Single is being built, not delivered as an error
         * through the Single.
         */
        if (polyline.size < 2) {
            throw IllegalArgumentException("polyline must be atleast 2 points")
        }

        val proposedViapoints = mutableListOf<GeoCoordinates>()
        routingOptions.routingType = 0
        // cumulative distance from the first point for every point of the polyline
        val distances = polyline.fold(
            Pair<List<Int>, GeoCoordinates>(
                listOf(),
                polyline[0]
            )
        ) { (sums, lastCoordinate), coordinate ->
            Pair(sums + ((sums.lastOrNull() ?: 0) + lastCoordinate.distanceTo(coordinate).toInt()), coordinate)
        }.first
        /**
         * Path length of the whole polyline in metres. It is the last cumulative sum, or 0 when
         * the list is empty.
         */
        val distance = distances.lastOrNull()?.toDouble() ?: 0.0
        /**
         * Sets the failure budget to one per 30 km of path: 45000 m gives 45000 / 3000 * 0.1 =
         * 1.5, truncated to 1. Any path shorter than 30 km gets 0, so the first segment that fails
         * both attempts ends the match.
         */
        val maxFailedCount = ((distance / SAMPLE_DISTANCE) * 0.1).toInt()
        /**
         * The whole recursive chain runs inside one coroutine. Disposing the Single cancels any
         * router computations still running.
         */
        return rxSingle {
            process(
                Input(distances, polyline, routingOptions, 0, maxFailedCount),
                0,
                proposedViapoints
            )
        }.doOnDispose {
            rxRouter.cancelComputes().subscribe()
        }
    }

    /**
     * Walks the polyline in steps of about SAMPLE_DISTANCE along the path. For example, with
     * distances [0, 1200, 2500, 3100] and startIndex 0, the target is 3000, so nextIndex is 3. If
     * no point is that far, the last point is used. A validated segment adds one via point, and
     * the next step starts just past its end.
     */
    private suspend fun process(
        input: Input,
        startIndex: Int,
        proposedViapoints: MutableList<GeoCoordinates>
    ): GPXMatcher.MatchingResult {
        // Getting past the last index means every sampled segment was handled, so the full route
        // is computed.
        if (startIndex >= input.polyline.size) {
            return finish(input, true, proposedViapoints)
        }

        val sampleDistance = input.distances[startIndex] + SAMPLE_DISTANCE

        val nextIndex =
            input.distances.indexOfFirst { it >= sampleDistance }.takeIf { it >= 0 } ?: input.polyline.size - 1
        return validatePolyline(input, startIndex, nextIndex)?.let {
            proposedViapoints.add(it)
            process(input, nextIndex + 1, proposedViapoints)
        } ?: retryValidate(input, startIndex, nextIndex, proposedViapoints)
    }

    /**
     * Second attempt after a failed segment. It moves the start one point forward and aims about
     * 1500 m ahead instead of 3000 m.
     */
    private suspend fun retryValidate(
        input: Input,
        startIndex: Int,
        failedIndex: Int,
        proposedViapoints: MutableList<GeoCoordinates>
    ): GPXMatcher.MatchingResult {
        val retryIndex = startIndex + 1
        if (retryIndex >= input.polyline.size) {
            return finish(input, true, proposedViapoints)
        }

        val retryDistance = input.distances[retryIndex] + 1500

        val retrySampleIndex =
            input.distances.indexOfFirst { it >= retryDistance }.takeIf { it >= 0 } ?: input.polyline.size - 1

        // The shorter retry window has no point beyond its start, so no segment can be formed and
        // the match fails.
        if (retrySampleIndex <= retryIndex) {
            return finish(input, false, proposedViapoints)
        }

        return validatePolyline(input, retryIndex, retrySampleIndex)?.let {
            proposedViapoints.add(it)
            process(input, retrySampleIndex + 1, proposedViapoints)
        } ?: run {
            // Once the budget is used up, the match fails. Otherwise the failure is counted and
            // matching resumes after failedIndex, so that stretch gets no via point.
            if (input.failedSequenceCount >= input.maxFailedSequenceCount) {
                finish(input, false, proposedViapoints)
            } else {
                input.failedSequenceCount++
                process(input, failedIndex + 1, proposedViapoints)
            }
        }
    }

    private suspend fun finish(
        input: Input,
        success: Boolean,
        proposedViapoints: MutableList<GeoCoordinates>
    ): GPXMatcher.MatchingResult {

        if (!success) {
            return GPXMatcher.MatchingResult.Failed
        }

        return processProposedViapoints(input, proposedViapoints)
    }

    /**
     * Routes from the first to the last polyline point through every collected via point, in the
     * order they were added. A missing geometry or any router exception gives Failed.
     */
    private suspend fun processProposedViapoints(
        input: Input,
        proposedViapoints: MutableList<GeoCoordinates>
    ): GPXMatcher.MatchingResult {
        if (input.polyline.size < 2) {
            return GPXMatcher.MatchingResult.Failed
        }

        val start = input.polyline.first()
        val dest = input.polyline.last()
        val routeRequest = RouteRequest().apply {
            setStart(start)
            setDestination(dest)
            routingOptions = input.routingOptions
            proposedViapoints.forEach {
                addViaPoint(it)
            }
        }

        return try {
            val route = rxRouter.computePrimaryRoute(routeRequest).await()
            route.routeGeometry?.let {
                // Reports the request, the route geometry, the polyline length, the computed route
                // length and how many segments were skipped.
                GPXMatcher.MatchingResult.Success(
                    routeRequest,
                    it,
                    input.distances.lastOrNull() ?: 0,
                    route.routeInfo.length,
                    input.failedSequenceCount
                )
            } ?: run {
                GPXMatcher.MatchingResult.Failed
            }
        } catch (_: Exception) {
            GPXMatcher.MatchingResult.Failed
        }
    }

    /**
     * Checks that a routed segment roughly follows the polyline. A planned 3000 m against a
     * computed 3700 m deviates by 700 / 3000 ≈ 0.23, which is above 0.2, so it returns null. Any
     * router exception also returns null.
     */
    private suspend fun validatePolyline(
        input: Input,
        startIndex: Int,
        endIndex: Int
    ): GeoCoordinates? {
        val from = input.polyline.getOrNull(startIndex) ?: return null
        val to = input.polyline.getOrNull(endIndex) ?: return null

        val routeRequest = RouteRequest().apply {
            setStart(from)
            setDestination(to)
            routingOptions = input.routingOptions
        }

        return try {
            val route = rxRouter.computePrimaryRoute(routeRequest).await()

            val plannedDistance = input.distances[endIndex] - input.distances[startIndex]

            val calculatedDistance = route.routeInfo.length
            if (abs(calculatedDistance - plannedDistance).toDouble() / plannedDistance > MAX_PERCENTAGE_DISTANCE_DEVIATION) {
                return null
            }

            // Uses the position of the last maneuver as the via point. If that position is the
            // destination itself, it takes the one before, or the route start. This keeps the via
            // point inside the segment rather than at its end.
            val maneuvers = route.maneuvers
            var lastPos = maneuvers.lastOrNull()?.position ?: route.start.originalPosition
            if (lastPos == route.destination.originalPosition) {
                lastPos = if (maneuvers.size > 1) {
                    maneuvers[maneuvers.size - 2].position
                } else route.start.originalPosition
            }

            lastPos
        } catch (_: Exception) {
            null
        }
    }

    companion object {
        private const val SAMPLE_DISTANCE = 3000 // meters
        private const val MATCHING_PERCENTAGE_PART = 0.7
        private const val MAX_PERCENTAGE_DISTANCE_DEVIATION = 0.2
    }
}
