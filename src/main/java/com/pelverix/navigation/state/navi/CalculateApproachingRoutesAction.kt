/*
 * Computes two routes that bring the user from their current position onto the first calculated
 * route: one joining it at the nearest point and one going back to its start. dispatch launches a
 * job in the class's scope, reads the location and the first calculated route from
 * NavigationState, and hands off to the map-matched (track) or plain-route branch depending on the
 * original request's options. Both branches issue requests through calculateRoute, which turns the
 * helper's success and failure callbacks into a suspending call. Results and loading states go
 * into NavigationState.navi.approachingRoutes, and cancel and dispatchReset stop the job held in
 * currentJob.
 */
package com.pelverix.navigation.state.navi

import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.extensions.allPoints
import com.pelverix.navigation.core.geo.distanceTo
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.RouteOptions
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.core.utils.dropBeforeInclusive
import com.pelverix.navigation.core.utils.getClosestPoint
import com.pelverix.navigation.core.utils.getWaypointIndexToCut
import com.pelverix.navigation.core.utils.reducePlacesIfNeeded
import com.pelverix.navigation.core.utils.reducePointsIfNeeded
import com.pelverix.navigation.state.NavigationState

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import timber.log.Timber

/**
 * Calculates two approaching routes to a route which is being followed by the user:
 * one *to the nearest point of the route* and one *to the start*
 */
class CalculateApproachingRoutesAction(
    private val calculateRoutesActionHelper: CalculateRoutesActionHelper,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {
    /**
     * Job launched by the most recent dispatch, which cancel and dispatchReset act on; it stays
     * null until dispatch is first called.
     */
    private var currentJob: Job? = null

    /*
    Calculate two routes, one to the closest point on the path for the track and one to the
    origin for the track
     */
    private suspend fun approachMapMatchedRoute(
        originalRequest: RouteRequest,
        locationPoint: GeoPoint,
        routeOptions: RouteOptions,
        locationPlace: PlaceData,
        originPlace: PlaceData,
    ) {
        // The nearest-point part runs fully before the start part. If no closest point is found,
        // or the first leg to the closest point fails, the method returns early and the route to
        // the start is never calculated.
        Timber.d("approaching track (map matching)")
        val state = NavigationState.navi.approachingRoutes
        val requestState = state.calculationState

        // 1. calculate route to nearest point
        Timber.d("get approaching route via nearest point ...")
        val requestToNearestPoint = state.routeViaNearestPoint
        // The last entry of the request's point list is dropped, so it can never be picked as the
        // closest point; the start branch below uses the full point list.
        val wps = originalRequest.allPoints()
            .dropLast(1)
        // The non-null assertion makes a point without coordinates throw here; dispatch then
        // marks requestState as failed.
        val routeCoordinates = wps.map { it.coordinates!! }
        val closestPointGeo = getClosestPoint(
            from = locationPoint,
            shape = routeCoordinates,
        )
        // A null result fails the whole calculation before either sub-request has been marked as
        // loading.
        if(closestPointGeo == null) {
            // no closest point to route found
            requestState.fail(Error("no closest point to route found"))
            return
        }
        val distToClosest = locationPoint.distanceTo(closestPointGeo)
        Timber.d("closest point to route is ${distToClosest}m away")

        val wpsCoordinates = wps.map { it.coordinates }
        // The points returned by dropBeforeInclusive for the closest point become the tail of the
        // waypoint list for the complete route via the nearest point.
        val cutWpPoints = wpsCoordinates.dropBeforeInclusive(closestPointGeo)
        var origin = locationPlace
        var waypointsOrigin = cutWpPoints as List<GeoPoint>

        requestToNearestPoint.loadingState.loading()

        // The closest point was chosen from these same coordinates, so a matching place is
        // expected; the exception covers the case where none matches.
        val destination = wps.find { it.coordinates == closestPointGeo }
            ?: throw IllegalStateException("closest point not found anymore")

        // calculate route to the nearest point
        Timber.d("calculating route to nearest")
        val approachToClosestRequest = RouteRequest(
            origin = origin,
            destination = destination,
            options = routeOptions,
        )
        // First leg: a plain route from the current location to the closest track point, using the
        // default options rather than the track's own options.
        val closestRoutesResult = calculateRoute(approachToClosestRequest)
        (closestRoutesResult.value as? Result.Failure)?.exception?.let {
            Timber.e("route calculation to closest point failed: ${it.message}")
            requestToNearestPoint.loadingState.fail(it)
            requestState.fail(it)
            return
        }
        // The failure case has already returned, so the value is read as the list of routes.
        val closestRoutes = closestRoutesResult.value as List<CalculatedRoute>

        Timber.d("calculating route to nearest success: ${closestRoutes.size} routes found")
        val routeToClosest = closestRoutes.firstOrNull()
        if (routeToClosest == null) {
            Timber.w("no routes to nearest found")
            requestToNearestPoint.loadingState.fail(Error("no_route_to_nearest"))
        } else {
            state.routeToNearestPoint = routeToClosest
            val closestRouteGeos = routeToClosest.allPoints
            // The approach geometry goes in front of the remaining track points. For example, a
            // 40-point approach followed by 60 track points gives 100 waypoints before
            // reducePointsIfNeeded limits the count.
            waypointsOrigin = closestRouteGeos + waypointsOrigin
            Timber.d("${waypointsOrigin.size} waypoints for nearest point route")
            // check if waypoints count is reasonable
            waypointsOrigin = waypointsOrigin.reducePointsIfNeeded()
            // calculate the complete route now (since the start point has changed)
            Timber.d("calculating complete route via nearest")
            origin = locationPlace.copy(isCurrentLocation = true)
            val waypoints = waypointsOrigin.map { PlaceData(coordinates = it) }
            // The origin is index 0 and the waypoints are 1 to n, so the index after the last
            // waypoint is n + 1. With 100 waypoints the indices are [0, 101]. Every other field
            // comes from the original request.
            val approachViaClosestRequest = originalRequest.copy(
                origin = origin,
                waypoints = waypoints,
                waypointIndices = listOfNotNull(
                    0,
                    waypointsOrigin.size + 1
                )
            )
            val viaClosestResult = calculateRoute(approachViaClosestRequest)
            // On success the first route becomes the nearest-point result. On failure only this
            // sub-request is marked as failed, because the overall state is decided at the end.
            if (viaClosestResult.isSuccess) {
                // update with calculated route
                val routeViaClosest = viaClosestResult.value as List<CalculatedRoute>
                Timber.d("calculating complete route via nearest: ${routeViaClosest.size} routest found")
                requestToNearestPoint.data = routeViaClosest.firstOrNull()
                requestToNearestPoint.loadingState.success()
            }
            (viaClosestResult.value as? Result.Failure)?.exception?.let {
                Timber.e("complete route calculation via nearest failed: $it")
                requestToNearestPoint.loadingState.fail(it)
            }
        }

        // 2. calculate route to the start of the track
        Timber.d("get approaching route via route start ...")
        val requestToStartPoint = state.routeViaStartPoint
        requestToStartPoint.loadingState.loading()

        Timber.d("calculating route to start")
        // Second leg: from the current location to the original origin, again using the default
        // options.
        val approachToStartRequest = RouteRequest(
            origin = locationPlace,
            destination = originPlace,
            options = routeOptions,
        )
        val routesResult = calculateRoute(approachToStartRequest)
        (routesResult.value as? Result.Failure)?.exception?.let {
            Timber.e("route calculation to start failed: ${it.message}")
            requestToStartPoint.loadingState.fail(it)
            requestState.fail(it)
            return
        }
        val routes = routesResult.value as List<CalculatedRoute>

        Timber.d("calculating route to start success: ${routes.size} routes found")
        val routeToStart = routes.firstOrNull()
        if (routeToStart == null) {
            Timber.w("no routes to start found")
            requestToStartPoint.loadingState.fail(Error("no_route_to_start"))
        } else {
            state.routeToStartPoint = routeToStart
            val closestStartRoute = routeToStart.allPoints
            var startToClosestPlaces = closestStartRoute.map { PlaceData(coordinates = it) }
            // Approach geometry followed by all original points, so the complete route goes first
            // to the start and then along the whole track.
            var waypointsStart = startToClosestPlaces + originalRequest.allPoints()
            Timber.d("${waypointsStart.size} waypoints for nearest point route")
            // check if waypoints count is reasonable
            waypointsStart = waypointsStart.reducePlacesIfNeeded()
            startToClosestPlaces = waypointsStart.map {
                // reset current location flag, may be set by viaClosest calculation before
                it.copy(isCurrentLocation = false)
            }
            // calculate the complete route now (since the start point has changed)
            Timber.d("calculating complete route via start")
            // The first element of the combined list becomes the origin, the last becomes the
            // destination and the rest become waypoints. The indices are the first and last
            // positions, so 50 places give [0, 49].
            val approachViaStartRequest = originalRequest.copy(
                origin = startToClosestPlaces.first().copy(isCurrentLocation = true),
                destination = startToClosestPlaces.last(),
                waypoints = startToClosestPlaces.drop(1).dropLast(1),
                waypointIndices = listOfNotNull(
                    startToClosestPlaces.indices.first,
                    startToClosestPlaces.indices.last
                )
            )
            val viaStartResult = calculateRoute(approachViaStartRequest)
            if (viaStartResult.isSuccess) {
                // update with calculated route
                val routeViaStart = viaStartResult.value as List<CalculatedRoute>
                Timber.d("calculating complete route via start success: ${routeViaStart.size} routes found")
                requestToStartPoint.data = routeViaStart.firstOrNull()
                requestToStartPoint.loadingState.success()
            }
            (viaStartResult.value as? Result.Failure)?.exception?.let {
                Timber.e("complete route calculation via start failed: $it")
                requestToStartPoint.loadingState.fail(it)
            }
        }

        // The overall calculation fails only when both sub-requests hold a failure; one usable
        // approaching route is enough for success.
        if (requestToStartPoint.loadingState.failure != null &&
            requestToNearestPoint.loadingState.failure != null
        ) {
            Timber.w("both approaching routes failed to load")
            requestState.fail()
        } else {
            requestState.success()
        }
    }

    /*
    Calculate two routes, one to the closest point on the path for the track and one to the
    origin for the track
     */
    private suspend fun approachRoute(
        firstTrackUsed: CalculatedRoute,
        locationPoint: GeoPoint,
        locationPlace: PlaceData,
    ) {
        // For a plain route, both requests are copies of the original request, so its options are
        // kept and the default options are not used. The route via the start is calculated first
        // and stored before the nearest point is looked up.
        Timber.d("approaching route (no map matching)")
        val state = NavigationState.navi.approachingRoutes
        val requestState = state.calculationState
        val originalRequest = firstTrackUsed.routeRequest

        // calculate the route to the beginning of a track first (we don't know how many waypoints were previously passed anyway)
        val requestToStartPoint = state.routeViaStartPoint
        requestToStartPoint.loadingState.loading()
        // The original origin becomes the first waypoint, so each existing index moves up by one
        // and index 0 is added for the new origin (the current location). For example, [0, 3]
        // becomes [0, 1, 4].
        val waypoints = listOfNotNull(originalRequest.origin) + originalRequest.waypoints
        val waypointIndices = originalRequest.waypointIndices?.run {
            (listOf(0) + map { it + 1 }) // increased by one because origin has been added
        }
        val approachingRoute1 = originalRequest.copy(
            origin = locationPlace,
            waypoints = waypoints,
            waypointIndices = waypointIndices,
        )
        // Goes from the current location through the old origin and all original waypoints to the
        // original destination.
        val routeToStartResult = calculateRoute(approachingRoute1)
        if (routeToStartResult.isSuccess) {
            // update with calculated route
            val routeViaStart = routeToStartResult.value as List<CalculatedRoute>
            Timber.d("calculating complete route via start: ${routeViaStart.size} routest found")
            requestToStartPoint.data = routeViaStart.firstOrNull()
            requestToStartPoint.loadingState.success()
        }
        (routeToStartResult.value as? Result.Failure)?.exception?.let {
            Timber.e("complete route calculation via start failed: $it")
            requestToStartPoint.loadingState.fail(it)
        }

        // now calculate the route to the nearest point on the route
        val requestToNearestPoint = state.routeViaNearestPoint

        // calculate the nearest 'exitPoint' on the (already calculated) route
        val wpGeos = firstTrackUsed.waypoints
        // The search runs over the calculated route's waypoints. If nothing is found the overall
        // state fails at once, although the start result written above stays in place.
        val nearestPoint = getClosestPoint(
            from = locationPoint,
            shape = firstTrackUsed.waypoints
        )
        if(nearestPoint == null) {
            requestState.fail(Error("no closest point to route found"))
            return
        }
        val dist = locationPoint.distanceTo(nearestPoint)
        Timber.d("closest point to route is ${dist}m away ($nearestPoint)")

        // Adding one to the returned index gives the position of the first original waypoint to
        // keep. If the helper returns 1, waypoints from index 2 on are kept.
        val firstWaypointAfterRouteCut = wpGeos.getWaypointIndexToCut(
            waypoints = originalRequest.waypoints.mapNotNull { it.coordinates },
            after = nearestPoint,
        ) + 1
        Timber.d("first waypoint after route cut: $firstWaypointAfterRouteCut")
        // Only index entries of kept waypoints (waypoint k is index k + 1) stay. They are rebased by
        // the cut position, shifted by one and prefixed with 0 for the new origin, so [0, 2, 4]
        // with a cut at 2 becomes [4], then [2] and then [0, 3].
        val cutWaypointIndices = originalRequest.waypointIndices?.filter {
            it > firstWaypointAfterRouteCut
        }?.map { it - firstWaypointAfterRouteCut }
        val cutWaypoints = originalRequest.waypoints.filterIndexed { index, _ ->
            index >= firstWaypointAfterRouteCut
        }
        // The sub-request shows as loading only now, after the start route has been settled.
        requestToNearestPoint.loadingState.loading()
        // now merge cut waypoints with our nearest point
        val approachingRoute2 = originalRequest.copy(
            origin = locationPlace,
            waypoints = listOfNotNull(nearestPoint).map { PlaceData(coordinates = it) } + cutWaypoints,
            waypointIndices = cutWaypointIndices?.run {
                (listOf(0) + map { it + 1 }) // increased by one because origin has been added
            }
        )
        // The nearest point becomes the first waypoint, followed by the kept waypoints, and the
        // request still ends at the original destination.
        val calculateToNearestPointResult = calculateRoute(approachingRoute2)
        if (calculateToNearestPointResult.isSuccess) {
            // update with calculated route
            val routeViaStart = calculateToNearestPointResult.value as List<CalculatedRoute>
            Timber.d("calculating complete route via nearest: ${routeViaStart.size} routest found")
            requestToNearestPoint.data = routeViaStart.firstOrNull()
            requestToNearestPoint.loadingState.success()
        }
        (calculateToNearestPointResult.value as? Result.Failure)?.exception?.let {
            Timber.e("complete route calculation via nearest failed: $it")
            requestToNearestPoint.loadingState.fail(it)
        }

        // As in the map-matched branch, one successful approaching route is enough for the overall
        // success.
        if (requestToStartPoint.loadingState.failure != null &&
            requestToNearestPoint.loadingState.failure != null
        ) {
            Timber.w("both approaching routes failed to load")
            requestState.fail()
        } else {
            requestState.success()
        }
    }

    /**
     * Suspends until the helper calls one of its callbacks and wraps the routes or the error in a
     * Result. The helper call runs in a separate coroutine in this class's scope, so cancelling
     * the waiting caller ends the wait but not that launched coroutine.
     */
    suspend fun calculateRoute(routeRequest: RouteRequest): Result<List<CalculatedRoute>> =
        suspendCancellableCoroutine { cont ->
            coroutineScope.launch {
                calculateRoutesActionHelper.calculate(
                    routeRequest = routeRequest,
                    onSuccess = {
                        cont.resume(Result.success(it))
                    },
                    onFailure = {
                        cont.resume(Result.failure(it))
                    }
                )
            }
        }

    /**
     * Works on a local copy of currentJob, which allows the smart cast. Cancelling a job that has
     * already finished has no effect; a running job reaches the catch in dispatch, which marks the
     * calculation as canceled.
     */
    fun cancel() {
        val currentJob = currentJob
        if (currentJob == null) {
            Timber.w("nothing to cancel")
            return
        }
        if (currentJob.isActive) {
            Timber.d("cancel active job on cancel")
        } else {
            Timber.d("cancel inactive job on cancel")
        }
        currentJob.cancel()
    }

    /**
     * Starts the calculation in a new coroutine and stores it in currentJob. All inputs are read
     * from NavigationState when the coroutine runs, not when dispatch is called.
     */
    fun dispatch(
        defaultRouteOptions: RouteOptions,
    ) {
        currentJob?.cancel()
        currentJob = coroutineScope.launch {
            Timber.d("RequestApproachingRoutesAction#dispatch")
            val navigationsState = NavigationState
            val state = navigationsState.navi.approachingRoutes
            val requestState = state.calculationState
            try {
                val guidance = navigationsState.navi.activeGuidance
                val rawLocationInfo = guidance.rawLocationInfo
                val currentLocation = rawLocationInfo?.coordinate
                // A place for the raw coordinate flagged as the current location; it is the origin
                // of every approach request, and its coordinates may be null.
                val currentLocationPlace = PlaceData(
                    coordinates = currentLocation,
                    name = "Current Location",
                    isCurrentLocation = true
                )
                // Throws when there is no calculated route; the catch below then marks
                // requestState as failed.
                val routes = navigationsState.navi.calculatedRoutes.data
                val firstTrackUsed = routes?.firstOrNull()
                    ?: throw IllegalStateException("no calculated route is available")
                val originalRequest = firstTrackUsed.routeRequest
                val origin = originalRequest.origin
                if (origin == null) {
                    requestState.fail(Error("no origin found"))
                    return@launch
                }
                // A route that already starts at the current location has nothing to approach.
                if (origin.isCurrentLocation) {
                    requestState.fail(Error("origin is current location, nothing to approach"))
                    return@launch
                }
                val locationInfo = guidance.locationInfo
                // The coordinate from locationInfo is preferred, and the raw coordinate is the
                // fallback; if both are null the calculation fails.
                val locationPoint = locationInfo?.coordinate ?: currentLocation
                if (locationPoint == null) {
                    requestState.fail(Error("no current location available"))
                    return@launch
                }
                Timber.d("original request for route to approach: ${originalRequest.options} /${originalRequest.waypoints.size} waypoints (wpi: ${originalRequest.waypointIndices})")
                // Records the timestamp of the request these approaching routes were built from,
                // before the state switches to loading.
                state.calculatedRouteTs = originalRequest.timestamp
                requestState.loading()
                // The track branch gets defaultRouteOptions for its approach legs, while the
                // plain-route branch reuses the original options.
                if (originalRequest.options.useMapMatching) {
                    Timber.d("calculate approaching routes for map matched route (TRACK)")
                    approachMapMatchedRoute(
                        originalRequest = firstTrackUsed.routeRequest,
                        locationPoint = locationPoint,
                        routeOptions = defaultRouteOptions,
                        locationPlace = currentLocationPlace,
                        originPlace = origin
                    )
                } else {
                    Timber.d("calculate approaching routes for calculated route (ROUTE)")
                    approachRoute(
                        firstTrackUsed = firstTrackUsed,
                        locationPoint = locationPoint,
                        locationPlace = currentLocationPlace
                    )
                }
            } catch (e: CancellationException) {
                Timber.w("action cancelled")
                // Marks the calculation as canceled if this job is still the current one, then
                // rethrows so the cancellation still finishes the coroutine.
                if (currentJob === coroutineContext[Job]) {
                    requestState.fail(Error("canceled"))
                }
                throw e
            } catch (e: Exception) {
                Timber.e("approaching routes calculation failed: $e")
                requestState.fail(e)
            }
        }
    }

    /**
     * Cancels the current job, if there is one, and then clears every approaching-route field,
     * including the selection and the stored timestamp. Cancellation is cooperative, so the job's
     * catch block can still run after these fields have been reset, but it leaves them untouched.
     */
    fun dispatchReset() {
        Timber.d("dispatchReset")
        currentJob?.let {
            if (it.isActive) {
                Timber.d("cancel active job on dispatchReset")
            } else {
                Timber.d("cancel inactive job on dispatchReset")
            }
            it.cancel()
        }
        currentJob = null
        val state = NavigationState.navi.approachingRoutes
        state.routeViaStartPoint.reset(true)
        state.routeViaNearestPoint.reset(true)
        state.routeToStartPoint = null
        state.routeToNearestPoint = null
        state.selectedApproachingRoute = null
        state.calculationState.reset()
        state.calculatedRouteTs = null
    }
}
