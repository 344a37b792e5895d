/*
 * Calculates curvy motorcycle routes by sending the request's points and avoid options to a remote
 * HTTP routing service, then decoding each returned path's polyline into a dense list of
 * coordinates. Each list is turned into a new route request that keeps the caller's origin,
 * destination and waypoint details on the matching coordinates and records where the original
 * stops fall. That request goes through tryMapMatch, which uses the injected map-matching and
 * routing providers to build the final routes. Paths whose matching fails are dropped, so the
 * result can hold fewer routes than the service returned, or none.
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
import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.navi.RoutingProvider
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.mapbox.executeAsync
import com.pelverix.navigation.mapbox.utils.toGeoPoint
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * Holds no mutable state, so each calculateRoute call is independent and uses only the two
 * injected providers.
 */
class KurvigerRoutingProvider(
    private val routingProvider: RoutingProvider,
    private val mapMatchingProvider: MapMatchingProvider,
) : CurvyRoutingProvider {

    /**
     * A missing origin or destination makes this throw, while a missing body or a non-200 status
     * comes back as a failed Result.
     */
    override suspend fun calculateRoute(routeRequest: RouteRequest): Result<List<CalculatedRoute>> {
        val client = OkHttpClient.Builder().build()

        if (routeRequest.origin?.coordinates == null) {
            throw Exception("origin must not be null")
        }
        if (routeRequest.destination?.coordinates == null) {
            throw Exception("destination must not be null")
        }

        // Each point becomes its own query parameter, in route order with latitude first, e.g.
        // "point=48.1,11.5&point=48.2,11.6".
        val points = routeRequest.allPointsAsCoordinates()
            .joinToString("&") { "point=${it.latitude},${it.longitude}" }

        // Any other Curvyness value falls back to the same weighting as CURVY.
        val kurvigerWeighting = when (routeRequest.options.curvy) {
            Curvyness.MEDIUM_CURVY -> "curvaturefastest"
            Curvyness.CURVY -> "curvature"
            Curvyness.EXTRA_CURVY -> "curvaturebooster"
            else -> "curvature"
        }

        // Only the language code of the default locale is sent, e.g. "de".
        val locale = Locale.getDefault().language

        val avoidMotorways = routeRequest.options.avoidMotorway
        val avoidFerry = routeRequest.options.avoidFerries
        val avoidToll = routeRequest.options.avoidToll
        val avoidUnpaved = routeRequest.options.avoidUnpaved
        val avoidSmallRoads = routeRequest.options.avoidSmallRoads
        val avoidMainRoad = routeRequest.options.avoidMainRoad
        // The parameter is appended only when the flag is set; otherwise nothing is added to the
        // URL.
        val requestEdgeWeightings = if (routeRequest.options.avoidSameRoadTwice) "&additional_weighting=avoid_edges" else null

        // The avoid flags are interpolated as the literal strings "true" or "false".
        val requestUrl = "https://customer-routing.kurviger.de/pmag" +
                "?$points" +
                "&locale=$locale" +
                "&vehicle=motorcycle" +
                "&weighting=$kurvigerWeighting" +
                "&uid=bcd" +
                "&avoid_motorways=$avoidMotorways" +
                "&avoid_ferries=$avoidFerry" +
                "&avoid_toll_roads=$avoidToll" +
                "&avoid_unpaved=$avoidUnpaved" +
                "&avoid_small_roads=$avoidSmallRoads" +
                "&avoid_main_roads=$avoidMainRoad" +
                (requestEdgeWeightings ?: "") +
                "&instructions=false"


        Timber.d("request url: $requestUrl")
        val request = Request.Builder()
            .get()
            .url(requestUrl)

        // A monotonic mark is not affected by wall-clock changes; the duration is only logged.
        val time = TimeSource.Monotonic.markNow()
        val response = client.newCall(request.build()).executeAsync()
        Timber.d("request took ${time.elapsedNow().toString(DurationUnit.MILLISECONDS)}")

        val responseBody = response.body
            ?: return Result.failure(Exception("Body null"))

        // Reading the body blocks, so it runs on the IO dispatcher, and the bytes are read once
        // and reused for both parsing and the error message.
        val bytes = withContext(Dispatchers.IO) {
            responseBody.bytes()
        }
        val responseText = String(bytes, Charsets.UTF_8)
        Timber.d("response body size: ${bytes.size} bytes")

        Timber.v("kurviger response body: $responseText")

        // The rate-limit headers are only logged and never change the result.
        val rateLimitHeaders = response.headers
        Timber.d("rate limits: limit=${rateLimitHeaders["X-RateLimit-Limit"]}, remaining=${rateLimitHeaders["X-RateLimit-Remaining"]}, credits=${rateLimitHeaders["X-RateLimit-Credits"]}")

        // Every status other than 200, including other 2xx codes, is treated as a failure.
        return if (response.code == 200) {
            val responseJsonModel = Gson().fromJson(responseText, KurvigerRoute::class.java)
            val resultRoutes = responseJsonModel.paths.mapNotNull { path ->
                val coordinates = PolylineUtils.decode(path.points, 5).map { it.toGeoPoint() }
                // first and last point of the decoded route are always kept
                val kurvigerIndices = mutableListOf(coordinates.indices.first, coordinates.indices.last)

                // For each requested waypoint, the index of the nearest decoded coordinate is
                // added. For example, 500 coordinates and one waypoint nearest index 212 give [0,
                // 212, 499] after sorting, and two waypoints nearest the same coordinate add that
                // index twice.
                if (routeRequest.waypoints.isNotEmpty()) {
                    val indices = routeRequest.waypoints.map { currentWaypoint ->
                        // find nearest coordinate
                        val nearestIndexValuePair = coordinates
                            .withIndex()
                            .minBy { it.value.distanceTo(currentWaypoint.coordinates!!) }

                        val distance = currentWaypoint.coordinates!!.distanceTo(nearestIndexValuePair.value)
                        Timber.d("nearest coordinate to ${currentWaypoint.coordinates} is ${nearestIndexValuePair.value} (${distance}m)")

                        nearestIndexValuePair.index
                    }
                    kurvigerIndices.addAll(indices)
                    kurvigerIndices.sort()
                }

                // The origin, destination and waypoints are read from the request built from the
                // dense coordinates, and the index+1 check treats the origin as coordinate 0 when
                // matching waypoints against the recorded indices.
                val coordinateRequest = coordinates.toRouteRequest()
                // The copied origin and destination keep the caller's details but take the decoded
                // coordinates.
                val req = coordinateRequest
                    .copy(
                        origin = routeRequest.origin?.copy(coordinates = coordinateRequest.origin?.coordinates),
                        destination = routeRequest.destination?.copy(coordinates = coordinateRequest.destination?.coordinates),
                        waypoints = coordinateRequest.waypoints.mapIndexed { index, currentWaypoint ->
                            if (kurvigerIndices.contains(index+1)) {
                                // find nearest coordinate
                                val nearestIndexValuePair = routeRequest.waypoints
                                    .minBy { it.coordinates!!.distanceTo(currentWaypoint.coordinates!!) }
                                // A waypoint at a recorded index takes the details of the nearest
                                // original waypoint but keeps the decoded position.
                                nearestIndexValuePair.copy(coordinates = currentWaypoint.coordinates!!)
                            } else {
                                // Every other coordinate stays a plain shape waypoint.
                                currentWaypoint
                            }
                        },
                        timestamp = routeRequest.timestamp,
                    ).copy(
                            options = routeRequest.options.copy(
                                avoidSmallRoads = false,
                            ),
                            waypointIndices = kurvigerIndices,
                            originalRequest = if (routeRequest.requestOptions.keepOriginalRequest) routeRequest else null,
                            source = "KurvigerRoutingProvider2",
                    )

                        // The curvyExact option decides whether map matching is attempted at all.
                        val useKurvigerApiForMapMatching = routeRequest.options.curvyExact

                        val matchResult = req.tryMapMatch(
                            mapMatch = { mapMatchingProvider.matchOnMap(it) },
                            requestRoute = { request ->
                                // execute a routing request and mark the routes' source
                                val routeResult = routingProvider.calculateRoute(request)
                                if (routeResult.isSuccess) {
                                    // A route whose source is s is relabelled "kurviger+s", so
                                    // callers can tell these routes came through this provider.
                                    Result.success((routeResult.value as List<CalculatedRoute>).map { it.copy(source = "kurviger+${it.source}") })
                                } else {
                                    // A failure is passed on with its value unchanged, wrapped in
                                    // a new Result.
                                    Result(routeResult.value)
                                }
                            },
                            exactMatch = useKurvigerApiForMapMatching,
                    )
                        // Only the first matched route per path is kept, and a failed match yields
                        // null, which mapNotNull drops.
                        if (matchResult.isSuccess) {
                            (matchResult.value as MapMatchResult).routes.firstOrNull()
                        } else {
                            null
                        }
            }

            // This is reported as success even when every path was dropped and the list is empty.
            Result.success(resultRoutes)
        } else {
            // The failure message carries both the status code and the raw response text.
            Result.failure(Exception("Kurviger request resulted in ${response.code}: ${String(bytes, Charsets.UTF_8)}"))
        }
    }
}
