/*
 * Fetches a motorcycle route from a remote curvy-routing HTTP endpoint and turns it into Mapbox
 * navigation routes. calculateRoute delegates to getMapboxViaKurvigerRoutes, which first calls
 * requestKurvigerRoute to build a GET query from the RouteRequest and read the reply as UTF-8
 * text, then passes that text through GraphhopperToMapboxConverter. The converted JSON is paired
 * with a RouteOptions URL built from the same points, so the SDK receives it as the answer to that
 * request. Per request, the injected config supplies the access token and the location provider
 * supplies the current bearing.
 */
package com.pelverix.navigation.mapbox.curvy

import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.navigation.base.internal.route.createNavigationRoutes
import com.pelverix.navigation.core.curvy.CurvyRoutingProvider
import com.pelverix.navigation.core.extensions.allPointsAsCoordinates
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.core.navi.NavigationLocationInfoProvider
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.mapbox.PmagMapboxNavigationConfig
import com.pelverix.navigation.mapbox.executeAsync
import com.pelverix.navigation.mapbox.utils.GraphhopperToMapboxConverter
import com.pelverix.navigation.mapbox.utils.toCalculatedRoute
import com.pelverix.navigation.mapbox.utils.toMapboxPoint
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.measureTimedValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

class KurvigerDirectRoutingProvider(
    private val config: PmagMapboxNavigationConfig,
    private val navigationLocationInfoProvider: NavigationLocationInfoProvider,
) : CurvyRoutingProvider {
    override suspend fun calculateRoute(routeRequest: RouteRequest): Result<List<CalculatedRoute>> =
        getMapboxViaKurvigerRoutes(routeRequest)

    /**
     * An IOException from the fetch comes back as a failed Result; any other exception thrown
     * there propagates to the caller.
     */
    private suspend fun getMapboxViaKurvigerRoutes(routeRequest: RouteRequest): Result<List<CalculatedRoute>> {
        Timber.d("requesting route from kurviger (direct to mapbox conversion)")
        val ghPrimaryRouteBody = try {
            requestKurvigerRoute(routeRequest)
        } catch (e: IOException) {
            return Result.failure(e)
        }

        val stageTimeStart = System.currentTimeMillis()
        val ghDirectionsResponseJson = GraphhopperToMapboxConverter.convert(ghPrimaryRouteBody)

        Timber.d("GH2MB Converter took ${System.currentTimeMillis()-stageTimeStart}ms")

        val allPoints = routeRequest.allPointsAsCoordinates()

        // These options describe the request that the converted JSON is presented as answering:
        // full overview, steps, banner and voice instructions, polyline6 geometry and the same
        // ordered coordinates.
        val mbRouteOptions = RouteOptions.builder()
            .profile(DirectionsCriteria.PROFILE_DRIVING)
            .bannerInstructions(true)
            .overview(DirectionsCriteria.OVERVIEW_FULL)
            .roundaboutExits(true)
            .steps(true)
            .geometries(DirectionsCriteria.GEOMETRY_POLYLINE6)
            .coordinatesList(allPoints.map { it.toMapboxPoint() })
            .waypointIndicesList(routeRequest.waypointIndices ?: allPoints.indices.toList())
            .voiceInstructions(true)
            .language(Locale.getDefault().language)
            .build()

        // The token-bearing URL becomes the request URL stored with each created route.
        val routeMbGetUrl = mbRouteOptions.toUrl(config.mapboxAccessToken).toString()

        // Routes for which toCalculatedRoute returns null are dropped, so the result is a success
        // even when the list ends up empty.
        return createNavigationRoutes(
            ghDirectionsResponseJson,
            routeMbGetUrl,
            "CUSTOM_EXTERNAL",
        ).mapNotNull {
            it.toCalculatedRoute(
                routeRequest = routeRequest,
                source = "graphhopper_kurviger"
            )
        }.let {
            Result.success(it)
        }
    }

    private suspend fun requestKurvigerRoute(routeRequest: RouteRequest): String {
        // A new client is built on every call, with a 20-second read timeout.
        val client = OkHttpClient.Builder()
            .readTimeout(20, TimeUnit.SECONDS)
            .build()

        // Both ends must have coordinates before any query is built, otherwise a plain Exception
        // is thrown.
        if (routeRequest.origin?.coordinates == null) throw Exception("origin must not be null")
        if (routeRequest.destination?.coordinates == null) throw Exception("destination must not be null")

        // Each point becomes a repeated parameter, e.g. two points give
        // "point=48.1,11.5&point=48.2,11.6".
        val locationsStr = routeRequest.allPointsAsCoordinates().joinToString("&") {
            "point=${it.latitude},${it.longitude}"
        }

        // Any other value, including null, falls back to "curvature".
        val curvyWeightingString = when (routeRequest.options.curvy) {
            Curvyness.MEDIUM_CURVY -> "curvaturefastest"
            Curvyness.CURVY -> "curvature"
            Curvyness.EXTRA_CURVY -> "curvaturebooster"
            else -> "curvature"
        }

        // The bearing is rounded to the nearest whole degree, e.g. 271.6 becomes 272, and is null
        // when there is no location or no bearing.
        val lastRawLocation = navigationLocationInfoProvider.currentRawLocation.value
        val bearing = lastRawLocation?.bearing?.roundToInt()

        val langCode = Locale.getDefault().language

        val avoidMotorways = routeRequest.options.avoidMotorway
        val avoidFerries = routeRequest.options.avoidFerries
        val avoidTolls = routeRequest.options.avoidToll
        val avoidUnpaved = routeRequest.options.avoidUnpaved
        val avoidSmallRoads = routeRequest.options.avoidSmallRoads
        val avoidMainRoads = routeRequest.options.avoidMainRoad

        // The heading is only sent when the route should be calculated considering it
        val headingGetArgumentStr = "&heading=${bearing ?: 0}".also {
            Timber.d("using heading=$bearing")
        }.takeIf { routeRequest.requestOptions.calculateConsideringHeading } ?: ""

        // Turning on avoidSameRoadTwice adds one extra weighting parameter.
        val avoidOneWayRoadStr = if (routeRequest.options.avoidSameRoadTwice) "&additional_weighting=avoid_edges" else ""

        // Boolean options are written as "true" or "false" in the query.
        val requestStr = "https://customer-routing.kurviger.de/pmag?" +
                locationsStr +
                "&locale=$langCode" +
                "&vehicle=motorcycle" +
                "&weighting=$curvyWeightingString" +
                "&uid=KURVIGER_UID&avoid_motorways=$avoidMotorways" +
                "&avoid_ferries=$avoidFerries" +
                "&avoid_toll_roads=$avoidTolls" +
                "&avoid_unpaved=$avoidUnpaved" +
                "&avoid_small_roads=$avoidSmallRoads" +
                "&avoid_main_roads=$avoidMainRoads" +
                headingGetArgumentStr +
                avoidOneWayRoadStr

        val request = Request.Builder()
            .get()
            .url(requestStr)
            .build()

        // The logged duration covers only the call itself, not reading the body.
        val t = measureTimedValue {
            client.newCall(request).executeAsync()
        }.also {
            Timber.d("request took ${it.duration.toString(DurationUnit.MILLISECONDS)}")
        }
        val result = t.value
        if (!result.isSuccessful) {
            result.close()
            throw IOException("Unexpected HTTP status ${result.code}")
        }

        // A missing body raises an Error, which the IOException handler in the caller does not
        // catch.
        val body = result.body ?: throw Error("BodyNull")
        // Reading the body blocks, so it runs on the IO dispatcher.
        val rawResponse = withContext(Dispatchers.IO) {
            body.bytes()
        }
        return String(rawResponse, Charsets.UTF_8).also {
            Timber.d("response body size: ${rawResponse.size} bytes")
        }
    }

}
