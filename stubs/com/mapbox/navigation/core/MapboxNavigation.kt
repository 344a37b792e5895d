/*
 * Stand-in for the Mapbox Navigation SDK session (com.mapbox.navigation.core.MapboxNavigation,
 * vendor-only). Routes are computed here between the requested coordinates: each leg runs straight
 * from waypoint to waypoint through any via points, with a depart step, an arrive step per leg and
 * a duration at 50 km/h. Setting routes tells the routes observers and, while the trip session is
 * started, starts the progress at the route's beginning and announces its first instruction.
 * Its location source is the phone's: while the trip session runs, each fix of Android's location
 * services (every provider but the passive one; the last known fix first) goes to the location
 * observers, raw and as the matched location (no map matching here: the fix itself); an observer
 * that registers gets the last fix at once.
 */
package com.mapbox.navigation.core

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.DirectionsWaypoint
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.api.directions.v5.models.StepManeuver
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.common.TilesetDescriptor
import com.mapbox.common.location.Location
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.NavigationRouterCallback
import com.mapbox.navigation.base.route.RouterFailure
import com.mapbox.navigation.base.speed.model.SpeedLimitInfo
import com.mapbox.navigation.base.speed.model.SpeedLimitSign
import com.mapbox.navigation.base.speed.model.SpeedUnit
import com.mapbox.navigation.base.trip.model.RouteLegProgress
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.base.trip.model.RouteProgressState
import com.mapbox.navigation.core.directions.session.RoutesObserver
import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult
import com.mapbox.navigation.core.reroute.RerouteController
import com.mapbox.navigation.core.routerefresh.RouteRefreshController
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.NavigationSessionState
import com.mapbox.navigation.core.trip.session.NavigationSessionStateObserver
import com.mapbox.navigation.core.trip.session.OffRouteObserver
import com.mapbox.navigation.core.trip.session.Road
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.mapbox.navigation.core.trip.session.TripSessionState
import com.mapbox.navigation.core.trip.session.TripSessionStateObserver
import com.mapbox.navigation.core.trip.session.VoiceInstructionsObserver
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class TilesetDescriptorFactory {
    val latest: TilesetDescriptor get() = TilesetDescriptor("navigation:latest")
}

class AlternativeRouteMetadata(val navigationRoute: NavigationRoute)

class MapboxNavigation(val navigationOptions: NavigationOptions) {

    val rerouteController: RerouteController? = RerouteController()
    val routeRefreshController = RouteRefreshController()
    val tilesetDescriptorFactory = TilesetDescriptorFactory()

    private val locationObservers = mutableListOf<LocationObserver>()
    private val routesObservers = mutableListOf<RoutesObserver>()
    private val routeProgressObservers = mutableListOf<RouteProgressObserver>()
    private val voiceInstructionsObservers = mutableListOf<VoiceInstructionsObserver>()
    private val offRouteObservers = mutableListOf<OffRouteObserver>()
    private val tripSessionStateObservers = mutableListOf<TripSessionStateObserver>()
    private val navigationSessionStateObservers = mutableListOf<NavigationSessionStateObserver>()

    private var tripSessionState = TripSessionState.STOPPED
    private var rerouteEnabled = true
    private val requestIds = AtomicLong()

    var routes: List<NavigationRoute> = emptyList()
        private set

    val navigationRoutes: List<NavigationRoute> get() = routes

    /** A new observer gets the last fix at once, raw and matched, when there is one. */
    fun registerLocationObserver(observer: LocationObserver) {
        locationObservers.add(observer)
        lastFix?.let { (raw, matched) ->
            observer.onNewRawLocation(raw)
            observer.onNewLocationMatcherResult(matched)
        }
    }
    fun unregisterLocationObserver(observer: LocationObserver) { locationObservers.remove(observer) }
    fun registerRoutesObserver(observer: RoutesObserver) {
        routesObservers.add(observer)
        if (routes.isNotEmpty()) observer.onRoutesChanged(RoutesUpdatedResult(routes, REASON_NEW))
    }
    fun unregisterRoutesObserver(observer: RoutesObserver) { routesObservers.remove(observer) }
    fun registerRouteProgressObserver(observer: RouteProgressObserver) { routeProgressObservers.add(observer) }
    fun unregisterRouteProgressObserver(observer: RouteProgressObserver) { routeProgressObservers.remove(observer) }
    fun registerVoiceInstructionsObserver(observer: VoiceInstructionsObserver) { voiceInstructionsObservers.add(observer) }
    fun unregisterVoiceInstructionsObserver(observer: VoiceInstructionsObserver) { voiceInstructionsObservers.remove(observer) }
    /**
     * Off-route observers are kept but never called here, because no fix is ever checked against
     * the route; the SDK tells them when the trip goes off or back onto the route.
     */
    fun registerOffRouteObserver(observer: OffRouteObserver) { offRouteObservers.add(observer) }
    fun unregisterOffRouteObserver(observer: OffRouteObserver) { offRouteObservers.remove(observer) }
    fun registerTripSessionStateObserver(observer: TripSessionStateObserver) {
        tripSessionStateObservers.add(observer)
        observer.onSessionStateChanged(tripSessionState)
    }
    fun unregisterTripSessionStateObserver(observer: TripSessionStateObserver) { tripSessionStateObservers.remove(observer) }
    fun registerNavigationSessionStateObserver(observer: NavigationSessionStateObserver) {
        navigationSessionStateObservers.add(observer)
        observer.onNavigationSessionStateChanged(navigationSessionState())
    }
    fun unregisterNavigationSessionStateObserver(observer: NavigationSessionStateObserver) { navigationSessionStateObservers.remove(observer) }

    private fun navigationSessionState(): NavigationSessionState = when {
        tripSessionState == TripSessionState.STOPPED -> NavigationSessionState.Idle
        routes.isEmpty() -> NavigationSessionState.FreeDrive("free-drive")
        else -> NavigationSessionState.ActiveGuidance(routes.first().id)
    }

    private val locationManager =
        navigationOptions.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val deviceLocationListener = LocationListener { report(it) }
    private var lastFix: Pair<Location, LocationMatcherResult>? = null

    /** Without the location permission the phone gives no fixes, and none are reported. */
    private fun startLocationUpdates() {
        try {
            val providers = locationManager.allProviders - LocationManager.PASSIVE_PROVIDER
            providers.forEach {
                locationManager.requestLocationUpdates(it, 1000L, 0f, deviceLocationListener, Looper.getMainLooper())
            }
            providers.mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let { report(it) }
        } catch (e: SecurityException) {
            locationManager.removeUpdates(deviceLocationListener)
        }
    }

    private fun report(fix: android.location.Location) {
        val location = Location.Builder()
            .latitude(fix.latitude)
            .longitude(fix.longitude)
            .timestamp(fix.time)
            .altitude(if (fix.hasAltitude()) fix.altitude else null)
            .bearing(if (fix.hasBearing()) fix.bearing.toDouble() else null)
            .speed(if (fix.hasSpeed()) fix.speed.toDouble() else null)
            .horizontalAccuracy(if (fix.hasAccuracy()) fix.accuracy.toDouble() else null)
            .build()
        // The speed limit is always unknown (a null speed), and the fix is never marked off-road
        // or in a tunnel, while the SDK fills these from its road data.
        val matched = LocationMatcherResult(
            location, emptyList(), isOffRoad = false, inTunnel = false, road = Road(emptyList()),
            speedLimitInfo = SpeedLimitInfo(null, SpeedUnit.KILOMETERS_PER_HOUR, SpeedLimitSign.VIENNA),
        )
        lastFix = location to matched
        locationObservers.toList().forEach {
            it.onNewRawLocation(location)
            it.onNewLocationMatcherResult(matched)
        }
    }

    /**
     * The withForegroundService argument is ignored, so no foreground service starts here; the SDK
     * starts one when it is true.
     */
    fun startTripSession(withForegroundService: Boolean = true) {
        if (tripSessionState == TripSessionState.STOPPED) startLocationUpdates()
        tripSessionState = TripSessionState.STARTED
        tripSessionStateObservers.toList().forEach { it.onSessionStateChanged(tripSessionState) }
        navigationSessionStateObservers.toList().forEach { it.onNavigationSessionStateChanged(navigationSessionState()) }
        routes.firstOrNull()?.let { startProgress(it) }
    }

    fun stopTripSession() {
        locationManager.removeUpdates(deviceLocationListener)
        tripSessionState = TripSessionState.STOPPED
        tripSessionStateObservers.toList().forEach { it.onSessionStateChanged(tripSessionState) }
        navigationSessionStateObservers.toList().forEach { it.onNavigationSessionStateChanged(navigationSessionState()) }
    }

    fun getTripSessionState(): TripSessionState = tripSessionState

    /**
     * The flag is stored, but nothing here reads it, so there is no rerouting whether it is on or
     * off; in the SDK it turns automatic rerouting on or off.
     */
    fun setRerouteEnabled(enabled: Boolean) {
        rerouteEnabled = enabled
    }

    fun getAlternativeMetadataFor(route: NavigationRoute): AlternativeRouteMetadata? =
        routes.drop(1).firstOrNull { it == route }?.let { AlternativeRouteMetadata(it) }

    fun getAlternativeMetadataFor(routes: List<NavigationRoute>): List<AlternativeRouteMetadata> =
        routes.mapNotNull { getAlternativeMetadataFor(it) }

    /** Computes the route (and no alternatives) at once and answers the callback before returning. */
    fun requestRoutes(routeOptions: RouteOptions, callback: NavigationRouterCallback): Long {
        val id = requestIds.incrementAndGet()
        val coordinates = routeOptions.coordinatesList()
        if (coordinates.size < 2) {
            callback.onFailure(listOf(RouterFailure("at least two coordinates are needed")), routeOptions)
        } else {
            callback.onRoutesReady(listOf(straightRoute(routeOptions, "route-$id")), ROUTER_ORIGIN)
        }
        return id
    }

    /**
     * This does nothing, since every request has already been answered before its id is returned;
     * in the SDK, cancelling a request that is still pending ends in onCanceled.
     */
    fun cancelRouteRequest(requestId: Long) = Unit

    /**
     * initialLegIndex is ignored, so progress always starts on the first leg, unlike the SDK,
     * which begins guidance on the given leg.
     */
    fun setNavigationRoutes(routes: List<NavigationRoute>, initialLegIndex: Int = 0) {
        this.routes = routes.toList()
        val result = RoutesUpdatedResult(this.routes, if (routes.isEmpty()) REASON_CLEAN_UP else REASON_NEW)
        routesObservers.toList().forEach { it.onRoutesChanged(result) }
        navigationSessionStateObservers.toList().forEach { it.onNavigationSessionStateChanged(navigationSessionState()) }
        if (tripSessionState == TripSessionState.STARTED) {
            routes.firstOrNull()?.let { startProgress(it) }
        }
    }

    /**
     * Progress is sent once, at the start with nothing traveled, and is never updated as fixes
     * come in; the SDK sends new progress as the trip moves along the route.
     */
    private fun startProgress(route: NavigationRoute) {
        val directionsRoute = route.directionsRoute
        val firstLeg = directionsRoute.legs()?.firstOrNull()
        val distance = directionsRoute.distance()?.toFloat() ?: 0f
        val progress = RouteProgress(
            navigationRoute = route,
            currentState = RouteProgressState.TRACKING,
            distanceRemaining = distance,
            durationRemaining = directionsRoute.duration() ?: 0.0,
            distanceTraveled = 0f,
            fractionTraveled = 0f,
            remainingWaypoints = directionsRoute.legs()?.size ?: 1,
            currentLegProgress = firstLeg?.let {
                RouteLegProgress(0, it.distance()?.toFloat() ?: 0f, it.duration() ?: 0.0, 0f, it.steps()?.getOrNull(1))
            },
        )
        routeProgressObservers.toList().forEach { it.onRouteProgressChanged(progress) }
        firstLeg?.steps()?.firstOrNull()?.voiceInstructions()?.firstOrNull()?.let { instruction ->
            voiceInstructionsObservers.toList().forEach { it.onNewVoiceInstructions(instruction) }
        }
    }

    companion object {
        const val ROUTER_ORIGIN = "ONLINE"
        const val REASON_NEW = "ROUTES_UPDATE_REASON_NEW"
        const val REASON_CLEAN_UP = "ROUTES_UPDATE_REASON_CLEAN_UP"
        /**
         * 50 km/h is about 13.89 m/s, so a 1,000 m leg lasts 1000 / 13.89 ≈ 72 s; SDK routes get
         * their durations from the Directions API instead.
         */
        private const val SPEED_METERS_PER_SECOND = 50 / 3.6

        internal fun distanceMeters(a: Point, b: Point): Double {
            val lat1 = Math.toRadians(a.latitude())
            val lat2 = Math.toRadians(b.latitude())
            val dLat = lat2 - lat1
            val dLon = Math.toRadians(b.longitude() - a.longitude())
            val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
            return 6_371_000.0 * 2 * atan2(sqrt(h), sqrt(1 - h))
        }

        private fun bearing(a: Point, b: Point): Double {
            val lat1 = Math.toRadians(a.latitude())
            val lat2 = Math.toRadians(b.latitude())
            val dLon = Math.toRadians(b.longitude() - a.longitude())
            val y = sin(dLon) * cos(lat2)
            val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
            return (Math.toDegrees(atan2(y, x)) + 360) % 360
        }

        private fun length(points: List<Point>) = points.zipWithNext { a, b -> distanceMeters(a, b) }.sum()

        /** The straight route through the options' coordinates, one leg per pair of waypoints. */
        fun straightRoute(options: RouteOptions, id: String): NavigationRoute {
            val coordinates = options.coordinatesList()
            val waypointIndices = (options.waypointIndicesList() ?: coordinates.indices.toList())
                .let { if (it.size < 2) listOf(0, coordinates.lastIndex) else it }
            val legs = waypointIndices.zipWithNext { from, to ->
                val points = coordinates.subList(from, to + 1)
                val legDistance = length(points)
                val legDuration = legDistance / SPEED_METERS_PER_SECOND
                val depart = LegStep(
                    distance = legDistance,
                    duration = legDuration,
                    geometry = PolylineUtils.encode(points, 6),
                    name = "",
                    maneuver = StepManeuver(
                        location = doubleArrayOf(points.first().longitude(), points.first().latitude()),
                        bearingAfter = bearing(points[0], points[1]),
                        instruction = "Head towards the next waypoint",
                        type = "depart",
                    ),
                    voiceInstructions = listOf(
                        VoiceInstructions(legDistance, "Head towards the next waypoint", null)
                    ),
                )
                val arrive = LegStep(
                    distance = 0.0,
                    duration = 0.0,
                    geometry = PolylineUtils.encode(listOf(points.last(), points.last()), 6),
                    name = "",
                    maneuver = StepManeuver(
                        location = doubleArrayOf(points.last().longitude(), points.last().latitude()),
                        bearingBefore = bearing(points[points.size - 2], points.last()),
                        instruction = "You have arrived",
                        type = "arrive",
                    ),
                    voiceInstructions = listOf(VoiceInstructions(0.0, "You have arrived", null)),
                )
                RouteLeg(legDistance, legDuration, "", listOf(depart, arrive))
            }
            val distance = legs.sumOf { it.distance() ?: 0.0 }
            // The weight is just the distance, and the route index is always 0, while Directions
            // API weights come from its routing cost.
            val directionsRoute = DirectionsRoute(
                distance = distance,
                duration = legs.sumOf { it.duration() ?: 0.0 },
                geometry = PolylineUtils.encode(coordinates, 6),
                weight = distance,
                legs = legs,
                routeOptions = options,
                routeIndex = "0",
            )
            val waypoints = waypointIndices.map { index ->
                DirectionsWaypoint("", doubleArrayOf(coordinates[index].longitude(), coordinates[index].latitude()), 0.0)
            }
            return NavigationRoute.create(directionsRoute, options, id, waypoints, ROUTER_ORIGIN)
        }
    }
}
