/*
 * Turns navigation routes and route requests into map markers, polylines, GPX data and rebuilt
 * route requests, and looks up road data for a route. Requests are edited by flattening them into
 * one ordered waypoint list (start, via points, destination), changing that list, and building a
 * new request that carries the original routing options. Road info and route errors are loaded
 * asynchronously: route elements come from a listener wrapped in a Single, their road ids go to
 * the position manager, and the roads it returns are mapped to the result.
 */
package com.brilabex.navi.utils.extensions

import androidx.annotation.ColorInt
import com.google.gson.Gson
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.PolylineModel
import com.brilabex.navi.utils.RoadInfo
import com.brilabex.navi.utils.RouteErrorType
import com.brilabex.navi.utils.computeBoundingBox
import com.brilabex.navi.utils.gpx.Gpx
import com.brilabex.navi.utils.gpx.Track
import com.brilabex.navi.waypoint.WaypointPayload
import com.brilabex.sdk.map.`object`.MapMarker
import com.brilabex.sdk.map.`object`.MapPolyline
import com.brilabex.sdk.navigation.RouteProgress
import com.brilabex.sdk.navigation.routeeventnotifications.BetterRouteInfo
import com.brilabex.sdk.position.GeoBoundingBox
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.route.AlternativeRouteRequest
import com.brilabex.sdk.route.GetRouteElementsError
import com.brilabex.sdk.route.Route
import com.brilabex.sdk.route.RouteElement
import com.brilabex.sdk.route.RouteRequest
import com.brilabex.sdk.route.RoutingOptions
import com.brilabex.sdk.route.Waypoint
import com.brilabex.sdk.rx.position.RxPositionManager
import io.reactivex.Single

/**
 * Gap limit for createNonNavigableSinglePart, compared with the value returned by distanceTo; a
 * gap at or below it draws nothing.
 */
const val NON_NAVIGABLE_ROUTE_LENGTH_THRESHOLD = 30

/**
 * Start marker at the first waypoint's original position, numbered markers at the inner waypoints'
 * navigable positions, and a finish marker at the last waypoint. With 4 waypoints, lastIndex is 3,
 * so the loop adds markers 1 and 2 and the finish marker gets 3.
 */
fun Route.createRouteMarkers() = mutableListOf<MapMarker>().apply {
    waypoints.firstOrNull()?.let { add(GuiUtils.createStartMarker(it.originalPosition)) }
    for (i in 1 until waypoints.lastIndex) {
        add(GuiUtils.createWaypointMarker(waypoints[i].navigablePosition, i))
    }
    // With a single waypoint (lastIndex 0) or none (lastIndex -1), no finish marker is added, so a
    // lone waypoint gets only the start marker.
    if (waypoints.lastIndex > 0) {
        add(GuiUtils.createFinishMarker(waypoints[waypoints.lastIndex].originalPosition, waypoints.lastIndex))
    }
}

fun Route.createNonNavigableParts(nonNavigableLineModel: PolylineModel): List<MapPolyline> {
    val originalPosition = destination.originalPosition
    // The end of the driven route is the last maneuver's position, or the destination's navigable
    // position when there are no maneuvers.
    val navigablePosition = maneuvers.lastOrNull()?.position ?: destination.navigablePosition
    // Yields an empty list when the gap is too short for a line.
    return listOfNotNull(createNonNavigableSinglePart(nonNavigableLineModel, originalPosition, navigablePosition))
}

/**
 * Builds a two-point line from the original to the navigable position, styled by the model, only
 * when they are more than the threshold apart; at exactly 30 it returns null, at 31 it draws.
 */
private fun createNonNavigableSinglePart(
    nonNavigableLineModel: PolylineModel,
    originalPosition: GeoCoordinates,
    navigablePosition: GeoCoordinates
): MapPolyline? =
    if (originalPosition.distanceTo(navigablePosition) > NON_NAVIGABLE_ROUTE_LENGTH_THRESHOLD) {
        MapPolyline.of(listOf(originalPosition, navigablePosition))
            .setLineWidth(nonNavigableLineModel.lineWidth)
            .setLineColor(nonNavigableLineModel.primaryColor)
            .setSecondaryColor(nonNavigableLineModel.secondaryColor)
            .setDashed(nonNavigableLineModel.dashed)
            .setScalableWidth(nonNavigableLineModel.scalable)
            .setBorders(nonNavigableLineModel.borders)
            .setDashLength(nonNavigableLineModel.dashLength)
            .setSecondaryDashLength(nonNavigableLineModel.dashSpaceLength)
            .setCornerRadius(nonNavigableLineModel.cornerRadius)
            .build() as MapPolyline
    } else {
        null
    }

/**
 * Non-null routeColor or borderColor replace the model's primary or secondary color; every other
 * style value comes from the model.
 */
fun PolylineModel.createTrackPolyline(
    vertices: List<GeoCoordinates>,
    @ColorInt routeColor: Int? = null,
    @ColorInt borderColor: Int? = null
): MapPolyline = MapPolyline.of(vertices)
    .setLineWidth(lineWidth)
    .setLineColor(routeColor ?: primaryColor)
    .setSecondaryColor(borderColor ?: secondaryColor)
    .setDashed(dashed)
    .setScalableWidth(scalable)
    .setBorders(borders)
    .setDashLength(dashLength)
    .setSecondaryDashLength(dashSpaceLength)
    .setCornerRadius(cornerRadius)
    .build() as MapPolyline

val Route.viaPointAhead: Waypoint?
    get() = waypoints.viaPointAhead

fun Route.addWaypointToRouteAtDistance(waypointCoordinates: GeoCoordinates,
                                       waypointDistanceFromStart: Int,
                                       waypointPayload: WaypointPayload,
                                       gson: Gson): RouteRequest {
    // The request keeps only via points still ahead, and the insert index counts the start as
    // position 0 of the flattened list.
    val request = toRouteRequestAhead()
    return request
            .toWaypoints()
            .addWaypoint(waypointCoordinates, computeNewWaypointPosition(waypointDistanceFromStart), waypointPayload, gson)
            .toRouteRequest(request.routingOptions)
}

/**
 * Starts at 1, just after the start, and adds one for each waypoint maneuver that fits, by its
 * distanceFromStart. Example: waypoint maneuvers at 100 and 300 with a target of 250: 100 is not
 * above 250, so the index becomes 2; then 300 is above 250, so the loop stops and returns 2.
 */
fun Route.computeNewWaypointPosition(waypointDistanceFromStart: Int): Int {
    var index = 1

    // Order of waypoints to find position to add new waypoint is defined
    // by maneuver position on route
    for (maneuver in maneuvers) {
        // Only route maneuver with type WAYPOINT (5) holds waypoints.
        if (maneuver.type != 5) {
            continue
        }

        // The test is strictly greater, so a distance equal to the target puts the new waypoint after
        // that maneuver.
        if (maneuver.distanceFromStart > waypointDistanceFromStart) {
            break
        }

        // Last maneuver with  waypoint is lower then we are looking for.
        // Incrementing for each maneuver with waypoint will put index close  to right place
        index++
    }
    return index
}

/**
 * Sorts route waypoints by type: 0 sets the start, 1 sets the destination, 2 appends a via point
 * in route order, and other types are dropped. A later waypoint of type 0 or 1 overwrites an
 * earlier one.
 */
fun Route.toRouteRequest(): RouteRequest {
    val routeRequest = RouteRequest()
    waypoints.forEach {
        when (it.type) {
            0 -> routeRequest.start = it
            1 -> routeRequest.destination = it
            2 -> routeRequest.addViaPoint(it)
            else -> {
                // no-op
            }

        }
    }
    routeRequest.routingOptions = this.routeRequest.routingOptions
    return routeRequest
}

/**
 * Same as toRouteRequest, except that via points are kept only when their status is 0.
 */
fun Route.toRouteRequestAhead(): RouteRequest {
    val routeRequest = RouteRequest()
    waypoints.forEach {
        when (it.type) {
            0 -> routeRequest.start = it
            1 -> routeRequest.destination = it
            2 -> {
                // only via points with status 0, i.e. the ones still ahead
                if (it.status == 0) {
                    routeRequest.addViaPoint(it)
                }
            }
            else -> {
                // no-op
            }

        }
    }
    routeRequest.routingOptions = this.routeRequest.routingOptions
    return routeRequest
}

/**
 * Subtracts the length still left past the waypoint ahead from the distance left to the end.
 * Example: length 10000, waypoint at 4000, distanceToEnd 7500 gives 7500 - 6000 = 1500. Returns 0
 * when no waypoint is ahead. The !! throws when routeInfo is null.
 */
fun RouteProgress.distanceToNextWaypoint(currentRoute: Route): Int {
    val routeLength = currentRoute.routeInfo!!.length
    return currentRoute.waypoints.waypointAhead
            ?.let { distanceToEnd - (routeLength - it.distanceFromStart) }
            ?: 0
}

/**
 * True only when both differences are positive and the alternative route, detour boundary and
 * split point are all present and valid.
 */
fun BetterRouteInfo.isValid() = timeDiff > 0 && lengthDiff > 0 && alternativeRoute != null &&
        detourAreaBoundary != null && detourAreaBoundary.isValid && splitPoint != null && splitPoint.isValid

/**
 * Routing types 1 and 2 both map to Shortest plus Avoid; any value other than 0, 1 or 2 gives
 * null.
 */
fun SettingsManager.toAlternativeTypes() = when (routingType) {
    0 -> listOf(AlternativeRouteRequest.RouteAlternativeType.Fastest,
            AlternativeRouteRequest.RouteAlternativeType.Avoid)
    1 -> listOf(AlternativeRouteRequest.RouteAlternativeType.Shortest,
            AlternativeRouteRequest.RouteAlternativeType.Avoid)
    2 -> listOf(AlternativeRouteRequest.RouteAlternativeType.Shortest,
            AlternativeRouteRequest.RouteAlternativeType.Avoid)
    else -> null
}

/**
 * One track from the route geometry, when there is one; one GPX route through the waypoints'
 * original positions; track points from their navigable positions.
 */
fun Route.toGpx(name: String): Gpx {
    val tracks = mutableListOf<Track>()
    val routes = mutableListOf<com.brilabex.navi.utils.gpx.Route>()
    val trackPoints = mutableListOf<GeoCoordinates>()
    routeGeometry?.let { geometry -> tracks.add(Track(geometry, name)) }
    routes.add(
            com.brilabex.navi.utils.gpx.Route(
                    waypoints.map { waypoint ->
                        waypoint.originalPosition
                    },
                    name
            )
    )
    trackPoints.addAll(waypoints.map { waypoint -> waypoint.navigablePosition })
    return Gpx(trackPoints, routes, tracks)
}

fun Route.getRouteElements(): Single<List<RouteElement>> = Single.create { emitter ->
    getRouteElements(object : Route.RouteElementsListener {
        override fun onRouteElementsError(errorCode: GetRouteElementsError?) {
            // tryOnError does not hand the error to the global RxJava handler when the subscriber
            // has already gone; the error code is not kept.
            emitter.tryOnError(Exception())
        }

        override fun onRouteElementsReady(routeElements: MutableList<RouteElement>?) {
            // A null list emits nothing, so the Single then never finishes.
            routeElements?.let { emitter.onSuccess(routeElements) }
        }
    })
}

/**
 * Road ids are passed in route-element order, and roadInfoMapper turns the returned roads into one
 * RoadInfo.
 */
fun Route.getRoadInfo(rxPositionManager: RxPositionManager): Single<RoadInfo> = getRouteElements()
        .flatMap { rxPositionManager.getRoads(it.map(RouteElement::getRoadId)).map { roadElements -> roadInfoMapper(roadElements) } }

fun Route.getRouteErrors(rxPositionManager: RxPositionManager): Single<Set<RouteErrorType>> =
        getRouteElements()
                .flatMap {
                    // The mapper is given this route along with the roads found for its elements.
                    rxPositionManager.getRoads(it.map(RouteElement::getRoadId))
                            .map(RouteErrorsMapper(this))
                }

/**
 * A null start or destination is skipped, so the list may begin or end with a via point.
 */
fun RouteRequest.toWaypoints(): List<Waypoint> {
    val list = mutableListOf<Waypoint>()
    start?.let { list.add(it) }
    list.addAll(viaPoints)
    destination?.let { list.add(it) }
    return list
}

/**
 * Reverses toWaypoints: the first item is the start, the last is the destination and the rest are
 * via points. One item gives only a start; an empty list gives a request with only the routing
 * options.
 */
fun List<Waypoint>.toRouteRequest(routingOptions: RoutingOptions): RouteRequest {
    val routeRequest = RouteRequest()
    routeRequest.routingOptions = routingOptions
    val size = size
    if (size > 0) {
        routeRequest.start = get(0)
        if (size > 1) {
            routeRequest.destination = get(size - 1)
            for (i in 1 until size - 1) {
                routeRequest.addViaPoint(get(i))
            }
        }
    }
    return routeRequest
}

fun List<Waypoint>.addWaypoint(waypointCoords: GeoCoordinates,
                               waypointPosition: Int,
                               waypointPayload: WaypointPayload,
                               gson: Gson): List<Waypoint> {
    // Copies the list, so the receiver is left unchanged.
    val updatedList = ArrayList(this)

    val request = RouteRequest()
    // A throwaway request builds the Waypoint from the coordinates and the payload JSON; it is its
    // only via point, hence index 0.
    request.addViaPoint(waypointCoords, waypointPayload.getJsonString(gson))
    // waypointPosition must be between 0 and the list size, or add throws.
    updatedList.add(waypointPosition, request.viaPoints[0])
    return updatedList
}

fun RouteRequest.addWaypoint(waypointCoordinates: GeoCoordinates,
                             waypointPayload: WaypointPayload,
                             gson: Gson): RouteRequest {
    // Appends after the existing via points and changes the receiver itself; it returns the
    // receiver so calls can be chained.
    addViaPoint(waypointCoordinates, waypointPayload.getJsonString(gson))
    return this
}

fun RouteRequest.removeWaypoint(waypointCoordinates: GeoCoordinates): RouteRequest {
    // Removes the first via point whose original or navigable position equals the coordinates;
    // with no match the request is returned unchanged.
    return viaPoints.firstOrNull { it.originalPosition == waypointCoordinates || it.navigablePosition == waypointCoordinates }?.let { return removeWaypoint(it) } ?: this
}

fun RouteRequest.removeWaypoint(waypointToRemove: Waypoint): RouteRequest {
    // A waypoint that is not found gives index -1, and nothing is removed.
    viaPoints.indexOf(waypointToRemove).takeIf { it >= 0 }?.let { removeViaPointAtIndex(it) }
    return this
}

fun RouteRequest.getBoundingBox(): GeoBoundingBox? {
    val points = arrayListOf<GeoCoordinates>()
    start?.originalPosition?.let { points.add(it) }
    destination?.originalPosition?.let { points.add(it) }
    // toWaypoints also holds the start and destination, so their original and navigable positions
    // both widen the box.
    points.addAll(toWaypoints().map { it.navigablePosition })
    return computeBoundingBox(points)
}

fun RouteRequest.getRouteMarkers(): List<MapMarker> {
    val markersList = arrayListOf<MapMarker>()
    start?.let { markersList.add(GuiUtils.createStartMarker(it.originalPosition)) }
    viaPoints.forEachIndexed { index, waypoint ->
        markersList.add(GuiUtils.createWaypointMarker(waypoint.navigablePosition, index + 1))
    }
    // The finish number is the count of markers so far: a start plus two via points gives 3, and
    // without a start it would be 2.
    destination?.let { markersList.add(GuiUtils.createFinishMarker(it.originalPosition, markersList.size)) }
    return markersList
}
