/*
 * Connects the routing, search and location providers to UI-facing state flows and one-shot events
 * for turn-by-turn guidance. When the class is built, two coroutines start collecting. Route
 * progress updates the summary and turn flows, runs the waypoint-count check and posts the arrival
 * event. Place repository changes post the places event. The three navigate methods share one
 * path: resolve the destination and origin, dispatch the request, calculate the route, then start
 * navigation on the first result. They report failure only through posted events. The connection
 * mode is tracked on its own and only drives isConnected.
 */
package com.veldanix.bikeapp.tbt

import android.content.Context
import com.veldanix.R
import com.veldanix.bikeapp.extension.google.android.LocationStatusLiveData
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.bikeapp.util.tbt.createManeuverPair
import com.veldanix.bikeapp.util.tbt.maneuverTurns
import com.veldanix.bikeapp.util.tbt.TbtUtils
import com.veldanix.mob.services.etbt.Navable
import com.veldanix.mob.services.etbt.WayPoint
import com.pelverix.bikeapp.navigation.localActions.CreateETBTRouteAction
import com.pelverix.bikeapp.navigation.localActions.DeleteWaypointFromRequestedRouteAction
import com.pelverix.bikeapp.navigation.localActions.SelectPoiCategoryAction
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.util.formatDistance
import com.pelverix.bikeapp.navigation.util.formatDistanceUnit
import com.pelverix.bikeapp.navigation.util.primary
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.common.place.PoiCategory
import com.pelverix.navigation.core.navi.NavigationLocationInfoProvider
import com.pelverix.navigation.core.navi.RouteManeuver
import com.pelverix.navigation.core.navi.RouteOptions
import com.pelverix.navigation.core.navi.RouteProgress
import com.pelverix.navigation.core.navi.RouteProgressState
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.navi.RoutingProvider
import com.pelverix.navigation.core.search.SearchProvider
import com.pelverix.navigation.core.search.SearchResult
import com.pelverix.navigation.data.PmagNavigationData
import com.pelverix.navigation.mapbox.navi.MapboxNavigationService
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.navi.DeleteWaypointFromActiveNavigationAction
import com.pelverix.navigation.state.navi.StartNavigationAction
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Exposes turn-by-turn navigation state and actions on top of the navigation SDK.
 */
class TbtNavigationViewModel(
    private val routingProvider: RoutingProvider,
    private val searchProvider: SearchProvider,
    private val navigationService: MapboxNavigationService,
    private val locationInfoProvider: NavigationLocationInfoProvider,
    private val createRouteAction: CreateETBTRouteAction,
    private val startNavigationAction: StartNavigationAction,
    private val selectPoiCategoryAction: SelectPoiCategoryAction,
    private val deleteActiveWaypointAction: DeleteWaypointFromActiveNavigationAction,
    private val deleteRequestedWaypointAction: DeleteWaypointFromRequestedRouteAction,
    private val navigationData: PmagNavigationData

) {
    /**
     * Every coroutine in this class runs in this scope on the main thread between suspensions. It
     * uses a plain Job, so an uncaught exception in any launched coroutine cancels the parent Job,
     * and with it the collectors started in init.
     */
    private var scope = CoroutineScope(Dispatchers.Main + Job())
    private val context = MainApplication.context
    /**
     * Written only by connect and disconnect. NONE is the only value that makes isConnected false.
     */
    var connectionState: TbtMode = TbtMode.NONE
        private set

    /**
     * Each flow here is a private mutable flow with a read-only public view. tryEmit on a
     * MutableStateFlow always succeeds and keeps only the latest value, so slow collectors skip
     * intermediate states. Null means nothing has been computed yet.
     */
    private val mutableSummary = MutableStateFlow<TbtLocation?>(null)
    val summary: StateFlow<TbtLocation?> = mutableSummary

    private val mutableTurnInfo = MutableStateFlow<GuidanceManeuver?>(null)
    val turnInfo: StateFlow<GuidanceManeuver?> = mutableTurnInfo

    private val mutableVolume = MutableStateFlow<Int?>(null)
    val volume: StateFlow<Int?> = mutableVolume

    private val mutableActive = MutableStateFlow<Boolean?>(null)
    val active: MutableStateFlow<Boolean?> = mutableActive

    private val mutablePoiState = MutableStateFlow<TbtWaypointData?>(null)
    val poiState: StateFlow<TbtWaypointData?> = mutablePoiState

    private val mutablePlaceId = MutableStateFlow<String?>(null)
    val placeId: StateFlow<String?> = mutablePlaceId

    private val mutableBusy = MutableStateFlow<Boolean?>(null)
    val busy: StateFlow<Boolean?> = mutableBusy

    /**
     * Notifies that the stored places have changed.
     */
    val placesUpdatedEvent = LocationStatusLiveData<Void>()

    /**
     * Posted after a route calculation has finished or a reached waypoint has been removed.
     */
    val routeChangedEvent = LocationStatusLiveData<Void>()

    val clearRouteEvent = LocationStatusLiveData<Void>()

    /**
     * Posted when no route could be started.
     */
    val routeFailedEvent = LocationStatusLiveData<Void>()

    /**
     * Posted when the route progress reaches the completed state.
     */
    val arrivedEvent = LocationStatusLiveData<Void>()

    /**
     * Notifies route has been started.
     */
    val routeStartedEvent = LocationStatusLiveData<Void>()

    /**
     * Posted when the number of remaining waypoints in active navigation changes.
     */
    val dismissEvent = LocationStatusLiveData<Void>()

    /**
     * Tracks the last known count of waypoints in active navigation.
     * Used to detect changes in waypoint count.
     */
    private var lastWaypointCount: Int = 0

    init {
        scope.launch {
            // The maneuver flow's current value is read with first(), which can suspend until one
            // exists. The head of the list is treated as the upcoming maneuver. Turn info is
            // refreshed even when progress is null, but the summary needs progress.
            routingProvider.routeProgress.collect { routeProgress ->
                if (routingProvider.maneuvers.first().isNotEmpty()) {
                    val currentManeuver = routingProvider.maneuvers.first().first()
                    routeProgress?.let { updateRemainingInfo(currentManeuver, it) }
                    updateTurnInfo(currentManeuver, context)
                }

                // Any change in the remaining-waypoint count, up or down, posts dismissEvent once
                // and then records the new count. Because the stored count starts at 0, a first
                // update with 3 remaining waypoints also posts the event, while a first update
                // with 0 does not.
                if (lastWaypointCount != NavigationState.navi.activeGuidance.remainingWaypoints.size) {
                    dismissEvent.postCall()
                    lastWaypointCount = NavigationState.navi.activeGuidance.remainingWaypoints.size
                }
                // Nothing here deduplicates arrival. Every emission whose state is COMPLETE posts
                // arrivedEvent again.
                if (routeProgress?.state == RouteProgressState.COMPLETE) {
                    notifyArrived()
                    Timber.i("TBT navigation Finished")
                }
            }
        }
        scope.launch {
            // The emitted places are never read. Each emission only posts placesUpdatedEvent.
            navigationData.placeRepo.places.collect {
                notifyPlacesChanged()
            }
        }
    }

    private fun updateTurnInfo(currentManeuver: RouteManeuver, context: Context) {
        // The type and modifier enum names become lower-case words with spaces, so a name like
        // SHARP_RIGHT becomes "sharp right". The pair of words is the key looked up in
        // maneuverTurns, and a pair with no entry falls back to ManeuverIcon.Undefined.
        val maneuverType = currentManeuver.primary.type?.name?.lowercase()?.replace("_", " ")
        val maneuverModifier = currentManeuver.primary.modifier?.name?.lowercase()?.replace("_", " ")
        val maneuverIcon = maneuverTurns[createManeuverPair(maneuverType, maneuverModifier)]
        // The roundabout exit takes priority over the exit number, so roundaboutExit 2 gives "EXIT
        // 2". If both are null, the text is a single space.
        val exitNumber = (currentManeuver.primary.roundaboutExit ?: currentManeuver.primary.exitNumber)?.let { "EXIT $it" } ?: " "
        // When remainingDistance is null, the safe call yields null and toString() turns it into
        // the literal string "null" in both distance fields.
        val data = GuidanceManeuver(
            maneuver = maneuverIcon ?: ManeuverType.Undefined,
            text = currentManeuver.primary.text,
            exitNumber = exitNumber,
            turnDistance = currentManeuver.remainingDistance?.let { formatDistance(it, false, context) }.toString(),
            distanceUnit = currentManeuver.remainingDistance?.let { formatDistanceUnit(it, context) }.toString()
        )
        mutableTurnInfo.tryEmit(data)
    }

    /**
     * Two kinds of distance are mixed here. remainingDistance and distanceUnit measure to the next
     * maneuver, while distance is the whole remaining route, formatted by the core utils
     * formatter. The ETA is the wall-clock time now plus durationRemaining, with fractional
     * seconds dropped by toLong, shown as 24-hour HH:mm. For example, at 14:50 with 1800.7 s
     * remaining it shows 15:20.
     */
    private fun updateRemainingInfo(currentManeuver: RouteManeuver, routeProgress: RouteProgress) {
        val data = TbtLocation(
            remainingDistance = currentManeuver.remainingDistance?.let { formatDistance(it, false, context) }.toString(),
            distanceUnit = currentManeuver.remainingDistance?.let { formatDistanceUnit(it, context) }.toString(),
            distance = com.pelverix.navigation.core.utils.formatDistance(routeProgress.distanceRemaining.toDouble()),
            eta = LocalDateTime.now().plusSeconds(routeProgress.durationRemaining.toLong()).format(DateTimeFormatter.ofPattern("HH:mm"))
        )
        mutableSummary.tryEmit(data)
    }

    /**
     * Searches POIs of the category named by [poiGroupId].
     * Returns null if the search failed.
     */
    suspend fun searchPoiGroup(poiGroupId: String): List<SearchResult>? {
        // valueOf is case-sensitive and throws IllegalArgumentException for any name that is not a
        // PoiCategory constant. That exception reaches the caller instead of producing null.
        val poiGroup = PoiCategory.valueOf(poiGroupId)

        val result = searchProvider.searchPois(poiGroup, null)
        return result.getOrNull()
    }

    /**
     * Calculates a route from the current location to the favorite with [routePlanId] and starts navigation on it.
     */
    fun navigateToRoutePlan(routePlanId: String) {
        scope.launch {
            Timber.d("onNavigateTo: $routePlanId")

            // A missing favorite posts only routeFailedEvent. A missing origin further down also
            // posts routeChangedEvent first.
            val place = TbtUtils.findFavorite(routePlanId)
            if (place == null) {
                routeFailedEvent.postCall()
                return@launch
            }

            // This can suspend for up to five seconds before the route request is built.
            val origin = awaitCurrentGeoPoint()
            if (origin == null) {
                routeChangedEvent.postCall()
                routeFailedEvent.postCall()
                return@launch
            }

            // The avoid settings are read from NaviState at call time and passed positionally, so
            // their order has to match the RouteOptions parameter order.
            val request = RouteRequest(PlaceData(origin), place.placeData, options = RouteOptions(
                NaviState.current.settings.avoidTollRoads,
                NaviState.current.settings.avoidFerries,
                NaviState.current.settings.avoidGravelRoads,
                NaviState.current.settings.avoidHighways
            ))
            // The request is dispatched before the calculation, so the state holds it even if the
            // calculation then fails.
            createRouteAction.dispatch(request)
            val result = routingProvider.calculateRoute(request)
            val calculatedRoute = result.getOrNull()
            // Only the first calculated route is used. Both a failed result and an empty list end
            // up with a null state here.
            val state = calculatedRoute?.getOrNull(0)

            // routeChangedEvent is posted whether or not the calculation succeeded, always before
            // the failure or start event.
            routeChangedEvent.postCall()
            if (state == null) {
                routeFailedEvent.postCall()
                return@launch
            } else {
                // Navigation is started first, then the POI category is cleared with null, the
                // start is announced and the selected place id is reset.
                startNavigationAction.dispatch(state)
                selectPoiCategoryAction.dispatch(null)
                routeStartedEvent.postCall()
                setPlaceId(null)
            }
        }
    }

    /**
     * Calculates a route from the last known location to [place] and starts navigation on it.
     */
    fun navigateTo(place: PlaceData) {
        Timber.d("onNavigateTo: $place")
        // Unlike the other navigate methods, this reads the last known location without waiting,
        // so origin may be null and is passed into PlaceData as it is. No avoid options are set,
        // and the request is dispatched before the coroutine starts.
        val origin = locationInfoProvider.currentLocation.value?.coordinate
        val request = RouteRequest(PlaceData(origin), place)
        createRouteAction.dispatch(request)
        scope.launch {
            val result = routingProvider.calculateRoute(request)
            val calculatedRoute = result.getOrNull()
            val state = calculatedRoute?.getOrNull(0)

            routeChangedEvent.postCall()
            if (state == null) {
                routeFailedEvent.postCall()
                return@launch
            } else {
                startNavigationAction.dispatch(state)
                selectPoiCategoryAction.dispatch(null)
                routeStartedEvent.postCall()
                setPlaceId(null)
            }
        }
    }

    /**
     * Calculates a route from the current location to the place of [searchResult] and starts navigation on it.
     */
    fun navigateToSearchResult(searchResult: SearchResult) {
        // This follows the same path as navigateToRoutePlan, but the destination comes from the
        // search result's placeData.
        scope.launch {
            Timber.d("onNavigateTo: $searchResult")
            val place = searchResult.placeData
            if (place == null) {
                routeFailedEvent.postCall()
                return@launch
            }

            val origin = awaitCurrentGeoPoint()
            if (origin == null) {
                routeChangedEvent.postCall()
                routeFailedEvent.postCall()
                return@launch
            }

            val request = RouteRequest(PlaceData(origin), place, options = RouteOptions(
                NaviState.current.settings.avoidTollRoads,
                NaviState.current.settings.avoidFerries,
                NaviState.current.settings.avoidGravelRoads,
                NaviState.current.settings.avoidHighways
            ))
            createRouteAction.dispatch(request)
            val result = routingProvider.calculateRoute(request)
            val calculatedRoute = result.getOrNull()
            val state = calculatedRoute?.getOrNull(0)

            routeChangedEvent.postCall()
            if (state == null) {
                routeFailedEvent.postCall()
                return@launch
            } else {
                startNavigationAction.dispatch(state)
                selectPoiCategoryAction.dispatch(null)
                routeStartedEvent.postCall()
                setPlaceId(null)
            }
        }
    }

    /**
     * Posts [arrivedEvent].
     */
    fun notifyArrived() {
        arrivedEvent.postCall()
    }

    /**
     * Emits the selected place ID.
     */
    fun setPlaceId(placeId: String?) {
        mutablePlaceId.tryEmit(placeId)
    }

    /**
     * Posts [placesUpdatedEvent].
     */
    fun notifyPlacesChanged() {
        placesUpdatedEvent.postCall()
    }

    /**
     * Emits the given volume level.
     */
    fun setVolume(volume: Int) {
        mutableVolume.tryEmit(volume)
    }

    /**
     * Volume changes are ignored.
     */
    fun onVolumeChanged(volume: Int) {
    }

    /**
     * Removes the most recently reached waypoint from the active navigation and from the requested route.
     */
    fun removeReachedWaypoint() {
        val activeGuidance = NavigationState.navi.activeGuidance
        // The index is the requested waypoint count minus the remaining count. With 4 requested
        // and 3 remaining, it is 1, so the request's waypoint at position 1 is the one removed. A
        // null route gives a negative index, and no remaining waypoints gives an index equal to
        // the list size; in both cases getOrNull returns null.
        val routeProgressIndex = (activeGuidance.route?.routeRequest?.waypoints?.size ?: 0) - activeGuidance.remainingWaypoints.size
        val reachedWaypoint: PlaceData? = activeGuidance.route?.routeRequest?.waypoints?.getOrNull(routeProgressIndex)
        // The same PlaceData is dispatched to both actions, the active guidance first and then the
        // requested route. routeChangedEvent is posted only when a waypoint was found.
        if (reachedWaypoint != null) {
            deleteActiveWaypointAction.dispatch(reachedWaypoint)
            deleteRequestedWaypointAction.dispatch(reachedWaypoint)
            routeChangedEvent.postCall()
        }
    }

    /**
     * Sets the next remaining waypoint of the active navigation on [connectedNavable],
     * or clears it when no waypoints remain.
     */
    fun updateNavable(connectedNavable: Navable?) {
        // Only the first remaining waypoint is sent, and a null primary text becomes an empty
        // string. With a null navable, both branches do nothing except log.
        val nextWaypoints = NavigationState.navi.activeGuidance.remainingWaypoints

        if (nextWaypoints.isNotEmpty()) {
            connectedNavable?.setActiveWayPoint(
                WayPoint(
                    nextWaypoints.first().primary ?: "",
                    MainApplication.context.getString(R.string.tbt_plus_skip_waypoint_next_waypoint_title),
                    nextWaypoints.first().name
                )
            )
            Timber.d("navable.setActiveWayPoint() - finished")
        } else {
            connectedNavable?.unSetActiveWayPoint()
            Timber.d("navable.unSetActiveWayPoint() - finished")
        }
    }

    /**
     * Connects to the navigation service.
     *
     * @param connection The TBT connection mode.
     *
     * This method sets the connection state to the specified mode and activates the navigation service.
     */
    fun connect(connection: TbtMode) {
        // The mode is stored before the service is activated. Calling again just overwrites the
        // mode and activates again.
        connectionState = connection
        navigationService.activate()
    }

    /**
     * Disconnects from the navigation service.
     *
     * This method sets the connection state to `TbtMode.NONE`.
     */
    fun disconnect() {
        // Only the mode is reset here. Nothing in this method calls the navigation service.
        connectionState = TbtMode.NONE
    }

    /**
     * Recomputed on every read from connectionState.
     */
    val isConnected: Boolean
        get() = connectionState != TbtMode.NONE

    /**
     * Waits up to five seconds for the current location; returns null on timeout.
     */
    suspend fun awaitCurrentGeoPoint(): GeoPoint? = withTimeoutOrNull(5_000) {
        // filterNotNull skips null locations, and first() completes on the first non-null one. On
        // timeout, withTimeoutOrNull cancels the collection and returns null.
        locationInfoProvider.currentLocation
            .filterNotNull()
            .first()
            .coordinate
    }
}
