/*
 * Converts between Mapbox navigation and map types and the app's own geo, route and result types,
 * and derives facts from a NavigationRoute. The route helpers build on one another: allSteps
 * flattens legs into steps, allIntersections flattens those steps into intersections, and hasTolls
 * reads the intersection classes. toCalculatedRoute combines these helpers with decoded geometry
 * and waypoints into a CalculatedRoute. The Component helpers pull display text from maneuver
 * banner components, and the Expected converters turn Mapbox value-or-error holders into Result.
 * The String mappers turn maneuver strings into enums and return null for anything unknown.
 */
package com.pelverix.navigation.mapbox.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import com.mapbox.api.directions.v5.models.DirectionsWaypoint
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.StepIntersection
import com.mapbox.bindgen.Expected
import com.mapbox.common.TileRegionError
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.StylePackError
import com.mapbox.navigation.base.internal.utils.internalWaypoints
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.utils.DecodeUtils
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.tripdata.maneuver.model.Component
import com.mapbox.navigation.tripdata.maneuver.model.DelimiterComponentNode
import com.mapbox.navigation.tripdata.maneuver.model.ExitComponentNode
import com.mapbox.navigation.tripdata.maneuver.model.ExitNumberComponentNode
import com.mapbox.navigation.tripdata.maneuver.model.RoadShieldComponentNode
import com.mapbox.navigation.tripdata.maneuver.model.TextComponentNode
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.common.geo.GeoRect
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.geo.boundingBoxForAllPoints
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.LocationInfo
import com.pelverix.navigation.core.navi.RouteManeuverType
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.navi.TurnModifier
import com.pelverix.navigation.core.result.Result

fun NavigationRoute.allSummaries(): String? {
    // Returns null when legs() is null. Otherwise each leg's summary is joined with ", ", so legs
    // summarised "A" and "B" give "A, B".
    return directionsRoute.legs()?.map { it.summary() }?.joinToString(", ")
}

fun List<Component>.textComponents(): String {
    // Nodes are concatenated with no separator, and only delimiters get padding. For example,
    // shield "I 95", delimiter "/" and text "Main St" give "I 95 / Main St". Any other node type
    // contributes an empty string.
    return joinToString("") {
        when (val node = it.node) {
            is TextComponentNode -> node.text
            is RoadShieldComponentNode -> node.text
            is DelimiterComponentNode -> " ${node.text} "
            else -> ""
        }
    }
}

fun List<Component>.roundaboutExitNumber(): String? {
    // Only the first exit component is read. The result is null when the list has none.
    val text = firstOrNull { it.node is ExitComponentNode }?.node as? ExitComponentNode
    return text?.text
}

fun List<Component>.roadShieldComponents(): List<String> {
    // mapNotNull drops non-shield nodes and shield nodes without a mapboxShield, so the result can
    // be shorter than the shield count.
    return mapNotNull {
        val node = it.node
        if (node is RoadShieldComponentNode) {
            node.mapboxShield?.displayRef()
        } else {
            null
        }
    }
}

fun List<Component>.exitNumber(): String? {
    // Only the first exit-number component is read. The result is null when the list has none.
    val text = firstOrNull { it.node is ExitNumberComponentNode }?.node as? ExitNumberComponentNode
    return text?.text
}

fun NavigationRoute.allIntersections(): List<StepIntersection> {
    // Steps with null intersections contribute nothing. The order follows legs, then steps, then
    // intersections.
    return allSteps().flatMap { it.intersections() ?: emptyList() }
}

fun List<DirectionsWaypoint>?.toPlaceData(): List<PlaceData> {
    // A null receiver yields an empty list rather than null.
    return this?.map { PlaceData(it.location().toGeoPoint(), it.name()) } ?: emptyList()
}

fun NavigationRoute.allSteps(): List<LegStep> {
    // A null legs() or a null steps() list is treated as empty.
    return directionsRoute.legs()?.flatMap { it.steps() ?: emptyList() } ?: emptyList()
}

fun NavigationRoute.hasTolls(): Boolean {
    val classes = allIntersections().flatMap { it.classes() ?: emptyList() }
    // The result is true only when some intersection class is exactly "toll". An empty class list
    // gives false.
    return if (classes.isEmpty()) false else classes.any { it == "toll" }
}

fun <E : Exception, V> Expected<E, V>.toKotlinResult(): Result<V> {
    return if (isValue) {
        // When isValue is true, value is asserted non-null with !!, and the else branch does the
        // same for error. Either assertion throws if the holder breaks that pairing.
        Result.success(value!!)
    } else {
        Result.failure(error!!)
    }
}

fun <V> Expected<StylePackError, V>.toKotlinResultWithStylePackLoadException(): Result<V> {
    return if (isValue) {
        Result.success(value!!)
    } else {
        // The style pack error's string form and its type are carried into the exception.
        Result.failure(StylePackLoadException(error!!.toString(), error!!.type))
    }
}

fun <V> Expected<TileRegionError, V>.toKotlinResultWithTileRegionException(): Result<V> {
    return if (isValue) {
        Result.success(value!!)
    } else {
        // The tile region error's string form and its type are carried into the exception.
        Result.failure(TileRegionException(error!!.toString(), error!!.type))
    }
}

fun LocationMatcherResult.toLocationInfo(): LocationInfo {
    // GeoPoint takes longitude first. A missing bearing becomes 0f, and the street name comes from
    // the first road component only, or null when there is none.
    return LocationInfo(
        GeoPoint(enhancedLocation.longitude, enhancedLocation.latitude),
        enhancedLocation.altitude,
        roadName = road.components.firstOrNull()?.text,
        bearing = enhancedLocation.bearing?.toFloat() ?: 0f,
        timestamp = enhancedLocation.timestamp,
        horizontalAccuracy = enhancedLocation.horizontalAccuracy
    )
}

fun Point.toGeoPoint(): GeoPoint {
    // Longitude goes first, matching the GeoPoint constructor order used throughout this file.
    return GeoPoint(longitude(), latitude())
}

fun Polygon.toGeoPolygon(): GeoPolygon {
    // Ring 0 is the outer boundary and the remaining rings become holes. An empty coordinates list
    // makes the [0] access throw.
    val geoOuterBoundary = coordinates()[0].map { it.toGeoPoint() }
    val geoInnerBoundaries = coordinates().drop(1).map { ring -> ring.map { it.toGeoPoint() } }
    return GeoPolygon(geoOuterBoundary, geoInnerBoundaries)
}

/**
 * Returns null when the route has no decodable geometry.
 */
fun NavigationRoute.toCalculatedRoute(routeRequest: RouteRequest, source: String): CalculatedRoute? {
    val waypoints = internalWaypoints()
    // The waypoints are converted once and reused, both for the bounding box and for the result.
    val waypointsMapManaged = waypoints.map { it.location.toGeoPoint() }
    val complete = DecodeUtils.completeGeometryToPoints(directionsRoute)
    // The box covers the geometry plus the waypoints, so a waypoint lying off the line still falls
    // inside it. An empty decoded geometry returns null from the whole function.
    val boundingBox = if (complete.isNotEmpty()) {
        val pointsMapManaged = complete.map { it.toGeoPoint() }
        boundingBoxForAllPoints(pointsMapManaged + waypointsMapManaged)
    } else {
        return null
    }
    return CalculatedRoute(
        routeRequest,
        boundingBox,
        directionsRoute.duration()!!,
        directionsRoute.distance()!!,
        hasTolls(),
        allSummaries(),
        this,
        waypointsMapManaged,
        (this.waypoints ?: emptyList()).map { it.location().toGeoPoint() },
        if (routeRequest.requestOptions.includeAllPoints) {
            complete.map { it.toGeoPoint() }
        } else {
            emptyList()
        },
        source
    )
}

fun GeoPoint.toMapboxPoint(): Point {
    // fromLngLat takes longitude first.
    return Point.fromLngLat(longitude, latitude)
}

fun GeoRect.toCoordinateBounds(): CoordinateBounds {
    // The rectangle's southwest and northeast corners map directly to the bounds corners.
    return CoordinateBounds(
        southWest.toMapboxPoint(),
        northEast.toMapboxPoint()
    )
}

fun mapboxScreenCoordinate(offset: Offset): ScreenCoordinate {
    return ScreenCoordinate(
        offset.x.toDouble(),
        offset.y.toDouble()
    )
}

fun mapboxScreenCoordinatesPolygon(boundingBox: Rect): List<ScreenCoordinate> {
    // Returns five points, repeating topLeft at the end so the ring is closed.
    return listOf(
        boundingBox.topLeft,
        boundingBox.topRight,
        boundingBox.bottomRight,
        boundingBox.bottomLeft,
        boundingBox.topLeft
    ).map { mapboxScreenCoordinate(it) }
}

fun GeoPolygon.toMapboxPolygon(): Polygon {
    // The boundary is wrapped in a list so that it becomes ring 0, with the holes following. This
    // mirrors the ring order read by toGeoPolygon.
    val geoOuterBoundary = listOf(boundary.map { it.toMapboxPoint() })
    val geoInnerBoundaries = holes.map { it.map { it.toMapboxPoint() } }
    return Polygon.fromLngLats(geoOuterBoundary + geoInnerBoundaries)
}

fun String.toRouteManeuverType(): RouteManeuverType? {
    // Matches are exact and case-sensitive, so "Turn" or an unlisted type yields null.
    return when (this) {
        "depart" -> RouteManeuverType.DEPART
        "turn" -> RouteManeuverType.TURN
        "arrive" -> RouteManeuverType.ARRIVE
        "off ramp" -> RouteManeuverType.OFF_RAMP
        "roundabout" -> RouteManeuverType.ROUNDABOUT
        "on ramp" -> RouteManeuverType.ON_RAMP
        "exit roundabout" -> RouteManeuverType.EXIT_ROUNDABOUT
        "end of road" -> RouteManeuverType.END_OF_ROAD
        "rotary" -> RouteManeuverType.ROTARY
        "continue" -> RouteManeuverType.CONTINUE
        "roundabout turn" -> RouteManeuverType.ROUNDABOUT_TURN
        "fork" -> RouteManeuverType.FORK
        "new name" -> RouteManeuverType.NEW_NAME
        "merge" -> RouteManeuverType.MERGE
        "notification" -> RouteManeuverType.NOTIFICATION
        "exit rotary" -> RouteManeuverType.EXIT_ROTARY
        else -> null
    }
}

fun String.toRouteManeuverTurnModifier(): TurnModifier? {
    // Matches are exact and case-sensitive, and any unlisted modifier yields null.
    return when (this) {
        "straight" -> TurnModifier.STRAIGHT
        "slight left" -> TurnModifier.SLIGHT_LEFT
        "right" -> TurnModifier.RIGHT
        "left" -> TurnModifier.LEFT
        "sharp left" -> TurnModifier.SHARP_LEFT
        "uturn" -> TurnModifier.UTURN
        "slight right" -> TurnModifier.SLIGHT_RIGHT
        "sharp right" -> TurnModifier.SHARP_RIGHT
        else -> null
    }
}

/**
 * The turn of a roundabout exit from its angle, 180 degrees being straight on, smaller angles to
 * the right and larger ones to the left.
 */
fun Double.toRoundaboutModifier(): TurnModifier = when {
    this < 60 -> TurnModifier.SHARP_RIGHT
    this < 120 -> TurnModifier.RIGHT
    this < 160 -> TurnModifier.SLIGHT_RIGHT
    this <= 200 -> TurnModifier.STRAIGHT
    this < 240 -> TurnModifier.SLIGHT_LEFT
    this < 300 -> TurnModifier.LEFT
    this < 340 -> TurnModifier.SHARP_LEFT
    else -> TurnModifier.UTURN
}
