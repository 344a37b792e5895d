/*
 * Fetches curvature-weighted motorcycle routes from the GraphHopper route API over HTTP, then
 * rebuilds each returned path with the injected map matcher and router so that it becomes a
 * CalculatedRoute. calculateRoute posts the request points and avoid options as JSON, checks the
 * response, and parses the body into KurvigerRoute. It decodes each path's polyline and marks the
 * indices of its first point, its last point and the point nearest each waypoint. Those points and
 * indices form a new RouteRequest that is passed to tryMapMatch, and paths that fail matching are
 * dropped.
 */
package com.pelverix.navigation.mapbox.curvy

import com.google.gson.Gson
import com.mapbox.geojson.utils.PolylineUtils
import com.pelverix.navigation.core.curvy.CurvyRoutingProvider
import com.pelverix.navigation.core.extensions.allPointsAsCoordinates
import com.pelverix.navigation.core.extensions.toRouteRequest
import com.pelverix.navigation.core.geo.distanceTo
import com.pelverix.navigation.core.matching.MapMatchResult
import com.pelverix.navigation.core.matching.MapMatchingProvider
import com.pelverix.navigation.core.matching.tryMapMatch
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.navi.RoutingProvider
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.mapbox.executeAsync
import com.pelverix.navigation.mapbox.utils.toGeoPoint
import kotlin.time.DurationUnit
import kotlin.time.measureTimedValue
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * Implementation of the KurviGer provider.
 * This implementation uses REST API calls to query KurviGer (GraphHopper).
 */
class KurvigerGraphHopperRoutingProvider(
    val routingProvider: RoutingProvider,
    val mapMatchingProvider: MapMatchingProvider,
) : CurvyRoutingProvider {

    override suspend fun calculateRoute(routeRequest: RouteRequest): Result<List<CalculatedRoute>> {
        val client = OkHttpClient()
        // A missing origin or destination throws an exception instead of returning a failed
        // Result.
        val orig = routeRequest.origin?.coordinates ?: throw Exception("origin must not be null")
        val dest = routeRequest.destination?.coordinates ?: throw Exception("destination must not be null")

        // Points are written as [longitude, latitude] pairs, in the order allPointsAsCoordinates
        // returns them, and the three avoid flags are inserted as raw booleans.
        val body = """
            {
                "points": [${
            routeRequest.allPointsAsCoordinates().joinToString(",") { "[${it.longitude},${it.latitude}]" }
        }],
                "vehicle": "motorcycle.kurviger.de",
                "weighting": "curvature",
                "instructions": false,
                "locale": "de",
                "_details": ["toll"],
                "avoid_motorways": ${routeRequest.options.avoidMotorway},
                "avoid_ferries": ${routeRequest.options.avoidFerries},
                "avoid_toll_roads": ${routeRequest.options.avoidToll}
            }
            """.trimIndent()
        Timber.d("request body: $body")
        val request = Request.Builder().post(body.toRequestBody("application/json".toMediaType()))
            .url("https://graphhopper.com/api/1/route?key=YOUR_GRAPHHOPPER_API_KEY").build()

        // The timing serves only the debug log below.
        val callTime = measureTimedValue {
            client.newCall(request).executeAsync()
        }
        Timber.d("request took ${callTime.duration.toString(DurationUnit.MILLISECONDS)}")
        val response = callTime.value

        // A missing body returns a failure before the status code is looked at.
        val responseBody =
            response.body?.bytes() ?: return Result.failure(
                Exception(
                    "Body null"
                )
            )
        Timber.d("response body size: ${responseBody.size} bytes")
        val textBody = String(responseBody)

        Timber.v("kurviger response body: $textBody")
        val rateLimitLimit = response.headers["X-RateLimit-Limit"]
        val rateLimitRemaining = response.headers["X-RateLimit-Remaining"]
        val rateLimitCredits = response.headers["X-RateLimit-Credits"]
        Timber.d("rate limits: limit=$rateLimitLimit, remaining=$rateLimitRemaining, credits=$rateLimitCredits")
        // Any status other than 200 returns a failure carrying the code and the raw body text,
        // after the rate-limit headers have been logged.
        if (response.code != 200) {
            return Result.failure(Exception("Kurviger request resulted in ${response.code}: ${String(responseBody)}"))
        }

        val responseModel = Gson().fromJson(textBody, KurvigerRoute::class.java)


        // PolylineUtils.decode with precision 5 turns each encoded path into coordinates, and
        // mapNotNull drops every path that yields no matched route.
        return Result.success(responseModel.paths.mapNotNull { path ->
            val geoPoints = PolylineUtils.decode(path.points, 5).map { it.toGeoPoint() }

            // The list starts with the first and last index, so a 120-point polyline gives [0,
            // 119].
            val sparseIndices = mutableListOf<Int>(geoPoints.indices.first, geoPoints.indices.last)

            // With waypoints nearest to indices 40 and 75, sorting gives [0, 40, 75, 119];
            // duplicate indices are kept.
            if (routeRequest.waypoints.isNotEmpty()) {
                // snap every waypoint to the index of its nearest point on the decoded polyline
                val indices = routeRequest.waypoints.map { waypoint ->
                    val closest = geoPoints.withIndex().minBy { orig ->
                        orig.value.distanceTo(waypoint.coordinates!!)
                    }
                    val dist = waypoint.coordinates!!.distanceTo(closest.value)
                    Timber.d("nearest coordinate to ${waypoint.coordinates} is ${closest.value} (${dist}m)")
                    closest.index
                }
                sparseIndices.addAll(indices)
                sparseIndices.sort()
            }

            // This shadows the incoming request: avoidUnpaved is forced to false for the
            // rebuild, and the other options are copied.
            val routeRequest =
                geoPoints.toRouteRequest().copy(options = routeRequest.options.copy(avoidUnpaved = false), waypointIndices = sparseIndices)

            // The matcher and the router are passed as lambdas; only a successful result is read,
            // cast to MapMatchResult, and its first route is kept.
            val result = routeRequest.tryMapMatch({ mapMatchingProvider.matchOnMap(it) }, { routingProvider.calculateRoute(it) })

            if (result.isSuccess) {
            (result.value as MapMatchResult).routes.firstOrNull()
        } else null
        })
    }
}
