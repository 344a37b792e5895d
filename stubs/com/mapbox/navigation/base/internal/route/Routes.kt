/*
 * Stand-in for the Mapbox Navigation SDK internal route factories
 * (com.mapbox.navigation.base.internal.route, vendor-only): routes from a directions response JSON
 * and its request URL, and a route read back from its serialized form.
 */
package com.mapbox.navigation.base.internal.route

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.DirectionsWaypoint
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.geojson.Point
import com.mapbox.navigation.base.route.NavigationRoute
import java.net.URI
import java.net.URLDecoder

/** The route options a Directions API request URL stands for (profile, coordinates, parameters). */
fun routeOptionsFromUrl(url: String): RouteOptions {
    val uri = URI(url)
    val segments = uri.path.trim('/').split('/')
    val builder = RouteOptions.builder()
    if (segments.size >= 2) {
        builder.profile(segments[segments.size - 2])
        builder.coordinatesList(
            URLDecoder.decode(segments.last(), "UTF-8").split(';').filter { it.isNotBlank() }.map {
                val (lon, lat) = it.split(',').map(String::toDouble)
                Point.fromLngLat(lon, lat)
            }
        )
    }
    uri.rawQuery?.split('&')?.forEach { pair ->
        val key = pair.substringBefore('=')
        val value = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
        // Only these query keys are read, and every other parameter is dropped, unlike
        // RouteOptions.fromUrl in the Mapbox Java SDK, which also reads parameters such as
        // bearings, radiuses and annotations.
        when (key) {
            "language" -> builder.language(value)
            "voice_units" -> builder.voiceUnits(value)
            "geometries" -> builder.geometries(value)
            "overview" -> builder.overview(value)
            "steps" -> builder.steps(value.toBoolean())
            "alternatives" -> builder.alternatives(value.toBoolean())
            "exclude" -> builder.exclude(value)
            "waypoint_indices" -> builder.waypointIndicesList(value.split(';').map(String::toInt))
        }
    }
    return builder.build()
}

fun createNavigationRoutes(directionsResponseJson: String, routeRequestUrl: String, routerOrigin: String): List<NavigationRoute> {
    val options = routeOptionsFromUrl(routeRequestUrl)
    val response = DirectionsResponse.fromJson(directionsResponseJson, options)
    val uuid = response.uuid() ?: "local"
    return response.routes().mapIndexed { index, route ->
        NavigationRoute.create(route, options, "$uuid#$index", response.waypoints(), routerOrigin)
    }
}

/** The serialized form a route is kept in: its directions route, options URL, waypoints and id. */
fun NavigationRoute.serialize(): String = Gson().toJson(
    JsonObject().apply {
        addProperty("id", id)
        addProperty("origin", origin)
        addProperty("url", routeOptions.toUrl("").toString())
        add("route", Gson().toJsonTree(directionsRoute))
        add("waypoints", Gson().toJsonTree(waypoints))
    }
)

fun deserializeNavigationRouteFrom(value: String): Expected<Throwable, NavigationRoute> =
    try {
        val json = Gson().fromJson(value, JsonObject::class.java)
        val options = routeOptionsFromUrl(json.get("url").asString)
        val waypoints = json.get("waypoints")?.takeIf { it.isJsonArray }?.asJsonArray?.map {
            Gson().fromJson(it, DirectionsWaypoint::class.java)
        }
        ExpectedFactory.createValue(
            NavigationRoute.create(
                DirectionsRoute.fromJson(json.get("route").toString()),
                options,
                json.get("id").asString,
                waypoints,
                json.get("origin").asString,
            )
        )
    } catch (e: Exception) {
        ExpectedFactory.createError(e)
    }
