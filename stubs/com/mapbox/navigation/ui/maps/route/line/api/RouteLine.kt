/*
 * Stand-in for the Mapbox Navigation SDK route line (com.mapbox.navigation.ui.maps.route.line.api,
 * vendor-only). The API keeps the routes to show (the first is the primary one) and how far the
 * primary has been travelled; the view "renders" into the style by keeping one source per route
 * with its geometry (nothing is drawn).
 */
package com.mapbox.navigation.ui.maps.route.line.api

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.base.utils.DecodeUtils
import com.mapbox.navigation.core.AlternativeRouteMetadata
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer

typealias RoutesRenderedCallback = com.mapbox.navigation.ui.maps.route.callback.RoutesRenderedCallback

class RoutesRenderedResult(val successfullyRenderedRouteIds: Set<String>, val renderingCancelledRouteIds: Set<String>)

class RouteLineError(val errorMessage: String)

class RouteSetValue(val routes: List<NavigationRoute>)

class RouteLineUpdateValue(val routes: List<NavigationRoute>, val fractionTraveled: Double)

class RouteLineClearValue

class RouteNotFound(val errorMessage: String)

class ClosestRouteValue(val navigationRoute: NavigationRoute)

class MapboxRouteLineApiOptions private constructor(val vanishingRouteLineEnabled: Boolean) {
    class Builder {
        private var vanishingRouteLineEnabled = false
        fun vanishingRouteLineEnabled(value: Boolean) = apply { vanishingRouteLineEnabled = value }
        fun build() = MapboxRouteLineApiOptions(vanishingRouteLineEnabled)
    }
}

class MapboxRouteLineViewOptions private constructor(val routeLineBelowLayerId: String?) {
    class Builder(val context: android.content.Context) {
        private var routeLineBelowLayerId: String? = null
        fun routeLineBelowLayerId(value: String?) = apply { routeLineBelowLayerId = value }
        fun build() = MapboxRouteLineViewOptions(routeLineBelowLayerId)
    }
}

class MapboxRouteLineApi(val options: MapboxRouteLineApiOptions = MapboxRouteLineApiOptions.Builder().build()) {
    private var routes: List<NavigationRoute> = emptyList()
    private var fractionTraveled = 0.0

    fun getNavigationRoutes(): List<NavigationRoute> = routes

    fun setNavigationRoutes(newRoutes: List<NavigationRoute>, consumer: MapboxNavigationConsumer<Expected<RouteLineError, RouteSetValue>>) =
        setNavigationRoutes(newRoutes, emptyList(), consumer)

    fun setNavigationRoutes(
        newRoutes: List<NavigationRoute>,
        alternativeRoutesMetadata: List<AlternativeRouteMetadata>,
        consumer: MapboxNavigationConsumer<Expected<RouteLineError, RouteSetValue>>,
    ) {
        // alternativeRoutesMetadata is ignored here, unlike the SDK, which uses it when drawing
        // the alternative routes.
        routes = newRoutes.toList()
        fractionTraveled = 0.0
        consumer.accept(ExpectedFactory.createValue(RouteSetValue(routes)))
    }

    fun updateWithRouteProgress(routeProgress: RouteProgress, consumer: MapboxNavigationConsumer<Expected<RouteLineError, RouteLineUpdateValue>>) {
        fractionTraveled = routeProgress.fractionTraveled.toDouble()
        consumer.accept(ExpectedFactory.createValue(RouteLineUpdateValue(routes, fractionTraveled)))
    }

    /**
     * The point is ignored: the result carries the fraction from the last progress update, while
     * the SDK derives the vanished part of the line from the point.
     */
    fun updateTraveledRouteLine(point: Point): Expected<RouteLineError, RouteLineUpdateValue> =
        if (routes.isEmpty()) {
            ExpectedFactory.createError(RouteLineError("no route"))
        } else {
            ExpectedFactory.createValue(RouteLineUpdateValue(routes, fractionTraveled))
        }

    fun clearRouteLine(consumer: MapboxNavigationConsumer<Expected<RouteLineError, RouteLineClearValue>>) {
        routes = emptyList()
        fractionTraveled = 0.0
        consumer.accept(ExpectedFactory.createValue(RouteLineClearValue()))
    }

    /** The route whose line passes within the padding (in pixels) of the clicked point. */
    fun findClosestRoute(
        target: Point,
        mapboxMap: MapboxMap,
        padding: Float,
        resultConsumer: MapboxNavigationConsumer<Expected<RouteNotFound, ClosestRouteValue>>,
    ) {
        val clicked = mapboxMap.pixelForCoordinate(target)
        // Only the decoded vertices are tested against the padding, so a click on a long segment
        // far from both of its ends misses; the SDK queries the rendered route line layers
        // instead.
        val hit = routes.firstOrNull { route ->
            DecodeUtils.completeGeometryToPoints(route.directionsRoute).any { point ->
                val pixel = mapboxMap.pixelForCoordinate(point)
                Math.hypot(pixel.x - clicked.x, pixel.y - clicked.y) <= padding
            }
        }
        resultConsumer.accept(
            if (hit != null) ExpectedFactory.createValue(ClosestRouteValue(hit))
            else ExpectedFactory.createError(RouteNotFound("no route near the point"))
        )
    }
}

class MapboxRouteLineView(val options: MapboxRouteLineViewOptions? = null) {

    private fun show(style: Style, routes: List<NavigationRoute>) {
        routes.forEachIndexed { index, route ->
            val points = DecodeUtils.completeGeometryToPoints(route.directionsRoute)
            if (points.size >= 2) {
                style.removeStyleSource("$SOURCE_PREFIX$index")
                style.addSource(geoJsonSource("$SOURCE_PREFIX$index") { geometry(LineString.fromLngLats(points)) })
            }
        }
    }

    private fun clear(style: Style) {
        (0 until MAX_ROUTES).forEach { style.removeStyleSource("$SOURCE_PREFIX$it") }
    }

    fun renderRouteDrawData(style: Style, routeDrawData: Expected<RouteLineError, RouteSetValue>) {
        routeDrawData.value?.let { clear(style); show(style, it.routes) }
    }

    fun renderRouteDrawData(
        style: Style,
        routeDrawData: Expected<RouteLineError, RouteSetValue>,
        map: MapboxMap,
        callback: RoutesRenderedCallback,
    ) {
        renderRouteDrawData(style, routeDrawData)
        val ids = routeDrawData.value?.routes?.map { it.id }?.toSet().orEmpty()
        // Every route is reported rendered at once and none cancelled, since nothing is drawn.
        callback.onRoutesRendered(RoutesRenderedResult(ids, emptySet()))
    }

    fun renderRouteLineUpdate(style: Style, update: Expected<RouteLineError, RouteLineUpdateValue>) {
        update.value?.let { show(style, it.routes) }
    }

    fun renderClearRouteLineValue(style: Style, clearRouteLineValue: Expected<RouteLineError, RouteLineClearValue>) {
        clear(style)
    }

    companion object {
        const val SOURCE_PREFIX = "mapbox-route-line-source-"
        private const val MAX_ROUTES = 10
    }
}
