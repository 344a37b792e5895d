/*
 * Relays turn-by-turn guidance between the app's navigation view model and the Navable interface
 * of a connected BCCU client, and exposes route, POI, search and volume state as flows for the UI.
 * Construction starts collectors and LiveData observers on the view model, each given this
 * manager. start() then subscribes to the BLE client registry so that clients already present and
 * clients added later get connected. Outgoing calls always go through the navable getter, so they
 * reach whichever client is current and are skipped while none is set. Guidance data is forwarded
 * only between startGuidance and stopGuidance, which flip the navigating flag and notify
 * registered listeners.
 */
package com.veldanix.bikeapp.util.tbt

import android.content.Context
import com.veldanix.R
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.realm.GarageEntriesRepository
import com.veldanix.bikeapp.tbt.GuidanceManeuver
import com.veldanix.bikeapp.tbt.ManeuverType
import com.veldanix.bikeapp.tbt.TbtLocation
import com.veldanix.bikeapp.tbt.TbtNavigationViewModel
import com.veldanix.bikeapp.tbt.TbtPoiData
import com.veldanix.bikeapp.tbt.TbtPoiGroup
import com.veldanix.bikeapp.tbt.FavoriteRoute
import com.veldanix.bikeapp.ui.fragment.PoiCategoryItem
import com.veldanix.mob.services.etbt.Navable
import com.veldanix.mob.services.etbt.NavableListener
import com.veldanix.mob.services.etbt.RoutePlanDescriptor
import com.veldanix.mob.services.etbt.RoutePlanType
import com.veldanix.mob.services.etbt.TurnIconType
import com.veldanix.mob.services.etbt.WayPoint
import com.veldanix.mobsdk.AndroidBleClientRegistry
import com.veldanix.mobsdk.bccu.BCcuClient
import com.veldanix.mobsdk.services.NavableService
import com.pelverix.bikeapp.navigation.localActions.LocalStopNavigationAction
import com.pelverix.bikeapp.navigation.localActions.RefreshRequestedRouteAction
import com.pelverix.bikeapp.navigation.localActions.SetAnyBikeConnectedAction
import com.pelverix.bikeapp.navigation.ui.formatDistance
import com.pelverix.bikeapp.navigation.util.formatAddress
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.common.place.PoiCategory
import com.pelverix.navigation.core.geo.distanceTo
import com.pelverix.navigation.core.navi.NavigationLocationInfoProvider
import com.pelverix.navigation.core.navi.RoutingProvider
import com.pelverix.navigation.core.search.SearchResult
import com.pelverix.navigation.mapbox.navi.MapboxNavigationService
import com.pelverix.navigation.state.NavigationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.max
import kotlin.math.min

/**
 * Connects the app's navigation state to the Navable service of connected BCCU clients.
 */
class BccuTbtPlusManager(
    internal val context: Context,
    internal val logger: AppLogger,
    internal val analyticsLogger: FirebaseEventLogger,
    internal val garageEntriesRepository: GarageEntriesRepository,
    internal val mapboxNavigationService: MapboxNavigationService,
    private val routingProvider: RoutingProvider,
    private val stopNavigationActions: LocalStopNavigationAction,
    private val refreshRequestedRouteAction: RefreshRequestedRouteAction,
    internal val setAnyBikeConnectedAction: SetAnyBikeConnectedAction,
    private val navigationLocationInfoProvider: NavigationLocationInfoProvider,
    internal val tbtService: TbtNavigationViewModel,
    internal val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    /**
     * Every callback has an empty default body, so an implementer overrides only the events it
     * needs.
     */
    interface NavigationListener {
        fun onGuidanceToggled() {}
        fun onGuidanceError() {}
        fun onRouteError() {}
    }

    /**
     * pois stays null while NotLoaded or Loading, and also after loading when the search returned
     * null rather than an empty list.
     */
    data class PoisState(
        val loadStatus: PoiLoadStatus,
        val poiGroupId: String? = null,
        val pois: List<TbtPoiData>? = null
    )

    enum class PoiLoadStatus {
        NotLoaded,
        Loading,
        Loaded
    }

    /**
     * Only source of the article id for analytics events; while it is null, the start and finish
     * events are not logged.
     */
    var garageEntry: GarageEntry? = null
    /**
     * A set, so adding the same listener twice has no effect; iteration follows insertion order
     * because mutableSetOf is backed by a LinkedHashSet.
     */
    private val listeners = mutableSetOf<NavigationListener>()
    /**
     * Gates sendLocation and sendManeuver; it is set true only in startGuidance and false only in
     * stopGuidance.
     */
    var navigating = false
        internal set
    internal var bccuClient: BCcuClient? = null

    /**
     * Becomes true in selectRoute or selectPoi and goes back to false on a route change, a route
     * failure, a route clear or the start of guidance.
     */
    val routeLoadingFlow = MutableStateFlow(false)
    val poisStateFlow = MutableStateFlow(PoisState(PoiLoadStatus.NotLoaded, null, null))
    val poiCategoriesFlow = MutableStateFlow<List<TbtPoiGroup>?>(null)
    val searchResultsFlow = MutableStateFlow<List<SearchResult>?>(null)
    /**
     * Null until a value arrives; volumeUp and volumeDown do nothing while it is null.
     */
    val volumeFlow = MutableStateFlow<Int?>(null)
    /**
     * Step added or removed by volumeUp and volumeDown, with the result clamped to the range 0 to
     * 100.
     */
    private val volumeStep = 7
    var searchText: MutableStateFlow<String?> = MutableStateFlow<String?>(null)

    /**
     * Re-read from bccuClient on every access rather than cached, so a replaced client is picked
     * up and every navable?. call becomes a no-op while no client is set.
     */
    internal val navable: Navable? get() = bccuClient?.getNavableService()?.getNavable()
    internal val navableService: NavableService? get() = bccuClient?.getNavableService()
    val navableListener: NavableListener = BccuNavableListener(this)
    /**
     * Launches the connection on scope so the registry callback returns at once; start() also
     * calls it directly for clients that are already registered.
     */
    private val bccuListener: AndroidBleClientRegistry.Listener =
        object : AndroidBleClientRegistry.Listener {
            override fun onNewBccuClient(bCcuClient: BCcuClient) {
                scope.launch { connectBccuClient(bCcuClient, this@BccuTbtPlusManager) }
            }
        }

    init {
        logger.info("BccuTbtPlusManager")
        // Categories are published before loadPois runs so that its coroutine can find the
        // matching category by id when it builds the client response.
        val categories = getPoiCategories().map { it.poiGroup }
        poiCategoriesFlow.tryEmit(categories)
        loadPois("PARKING")
        // Each collector is constructed with this manager and runs on scope, which uses the main
        // dispatcher unless another scope is passed in.
        scope.launch { routingProvider.navActive.collect(NavigationReadyCollector(this@BccuTbtPlusManager)) }
        scope.launch { tbtService.summary.collect(RouteCollector(this@BccuTbtPlusManager)) }
        scope.launch { tbtService.turnInfo.collect(CurrentStepCollector(this@BccuTbtPlusManager)) }
        scope.launch { tbtService.volume.collect(VolumeCollector(this@BccuTbtPlusManager)) }
        scope.launch { tbtService.active.collect(GpsSignalCollector(this@BccuTbtPlusManager)) }
        scope.launch { tbtService.poiState.collect(ActiveWayPointCollector(this@BccuTbtPlusManager)) }
        scope.launch { tbtService.placesUpdatedEvent.observeForever(ClearCallback(this@BccuTbtPlusManager)) }
        // Hands the current navable back to the view model whenever a dismiss event fires.
        tbtService.dismissEvent.observeForever { tbtService.updateNavable(navable) }
        tbtService.routeChangedEvent.observeForever {
            routeLoadingFlow.tryEmit(false)
            navable?.sendTbtResponse(200, context.getString(R.string.tbt_routing_notification))
        }

        // On arrival the client gets the stopped notification and leaves guidance mode; the finish
        // event is logged only when a garage entry is set.
        tbtService.arrivedEvent.observeForever {
            navable?.sendTbtResponse(
                200,
                context.getString(R.string.tbt_guidance_stopped_notification)
            )
            navable?.guidanceModeOff()
            garageEntry?.let {
                analyticsLogger.log(
                    "navigation_finished_tbtplus",
                    hashMapOf("article_id" to it.articleId)
                )
            }
            setOf("") - ""
        }

        // clearRouteEvent and routeFailedEvent send the same error text to the client but call
        // different listener methods, onGuidanceError and onRouteError.
        tbtService.clearRouteEvent.observeForever {
            routeLoadingFlow.tryEmit(false)
            listeners.forEach { it.onGuidanceError() }
            navable?.sendTbtResponse(
                200,
                context.getString(R.string.tbt_guidance_error_notification)
            )
        }

        tbtService.routeFailedEvent.observeForever {
            routeLoadingFlow.tryEmit(false)
            listeners.forEach { it.onRouteError() }
            navable?.sendTbtResponse(
                200,
                context.getString(R.string.tbt_guidance_error_notification)
            )
        }
        scope.launch { tbtService.busy.collect(RecalculateRouteCollector(this@BccuTbtPlusManager)) }
    }

    /**
     * Measures from the active guidance location in NavigationState, not from
     * navigationLocationInfoProvider as loadPois does. Returns an empty string when the place has
     * no coordinates or there is no location.
     */
    private fun formatPlaceDistance(place: SearchResult): String {
        val coordinates = place.placeData.coordinates ?: return ""
        val location = NavigationState.navi.activeGuidance.locationInfo
        val coordinate = location?.coordinate
        val dist = coordinate?.distanceTo(coordinates)
        return dist?.let { formatDistance(it, context) } ?: ""
    }

    /**
     * Maneuvers that arrive while not navigating are dropped, not queued; startGuidance resends
     * the latest one from maneuverFlow.
     */
    internal fun sendManeuver(guidanceManeuver: GuidanceManeuver) {
        if (navigating)
            navable?.newGuidanceManeuver(
                guidanceManeuver.maneuver.toTurnIconType(),
                guidanceManeuver.text,
                guidanceManeuver.exitNumber,
                guidanceManeuver.turnDistance,
                guidanceManeuver.distanceUnit
            )
    }

    /**
     * Same gating as sendManeuver: locations that arrive while not navigating are lost, and
     * startGuidance resends the latest one from locationFlow.
     */
    internal fun sendLocation(tbtLocation: TbtLocation) {
        if (navigating)
            navable?.newLocation(
                tbtLocation.remainingDistance,
                tbtLocation.distanceUnit,
                tbtLocation.distance,
                tbtLocation.eta
            )
    }

    /**
     * syncVolume runs before initialize reads volumeFlow.value, which may still be null. POI
     * category titles are sent in the order given by getPoiCategories. If guidance is already
     * active when the client initializes, guidance starts at once.
     */
    internal fun initializeNavigation() {
        TbtPlusManager.syncVolume()
        navable?.initialize(
            volumeFlow.value,
            TbtUtils.buildHomeScreenItems().map {
                RoutePlanDescriptor(
                    it.id,
                    it.title,
                    it.id.toRoutePlanType(),
                    it.subtitle,
                    it.address,
                    it.selectable
                )
            },
            getPoiCategories().map { it.title }
        )
        if (NavigationState.navi.activeGuidance.navigationActive) startGuidance()
    }

    /**
     * navigating must be true before the last two sends, because sendLocation and sendManeuver
     * drop data otherwise. Those sends push the latest location and maneuver so the client does
     * not wait for the next update.
     */
    internal fun startGuidance() {
        routeLoadingFlow.tryEmit(false)
        navable?.guidanceModeOn()
        navigating = true
        listeners.forEach { it.onGuidanceToggled() }
        garageEntry?.let {
            analyticsLogger.log(
                "navigation_started_tbtplus",
                hashMapOf("connected" to "true", "article_id" to it.articleId)
            )
        }
        tbtService.updateNavable(navable)
        tbtService.summary.value?.let { sendLocation(it) }
        tbtService.turnInfo.value?.let { sendManeuver(it) }
    }

    /**
     * Clearing navigating first stops further location and maneuver forwarding before the client
     * is told that guidance stopped.
     */
    internal fun stopGuidance() {
        navigating = false
        navable?.sendTbtResponse(200, context.getString(R.string.tbt_guidance_stopped_notification))
        navable?.guidanceModeOff()
        listeners.forEach { it.onGuidanceToggled() }
    }

    /**
     * Passes the already clamped value to the view model, the UI flow and the client, in that
     * order.
     */
    private fun setVolume(newVolume: Int) {
        tbtService.onVolumeChanged(newVolume)
        volumeFlow.tryEmit(newVolume)
        navable?.navigationVolumeChanged(newVolume)
    }

    // Route plan ids starting with "Fav" are favorites, all others are last destinations.
    private fun String.toRoutePlanType(): RoutePlanType {
        // startsWith is case-sensitive, so "Fav12" is a favorite while "fav12" counts as a last
        // destination.
        return if (this.startsWith("Fav")) RoutePlanType.FAVORITE else RoutePlanType.LAST_DESTINATION
    }

    // Maps a maneuver type to the matching TBT turn icon.
    private fun ManeuverType.toTurnIconType(): TurnIconType {
        // Several types share an icon: Via and Start both give START, Follow gives GO_STRAIGHT,
        // and StateBoundary, Motorway, Tunnel and any unlisted type give UNDEFINED. Right-hand
        // roundabouts map SE through S to sectors 2 to 16 in steps of 2, and left-hand ones do the
        // same starting from SW, so RoundaboutN gives RAB_SECT_8_RH.
        return when (this) {
            ManeuverType.KeepRight -> TurnIconType.KEEP_RIGHT
            ManeuverType.KeepLeft -> TurnIconType.KEEP_LEFT
            ManeuverType.EasyRight -> TurnIconType.LIGHT_RIGHT
            ManeuverType.EasyLeft -> TurnIconType.LIGHT_LEFT
            ManeuverType.Right -> TurnIconType.QUITE_RIGHT
            ManeuverType.Left -> TurnIconType.QUITE_LEFT
            ManeuverType.SharpRight -> TurnIconType.HEAVY_RIGHT
            ManeuverType.SharpLeft -> TurnIconType.HEAVY_LEFT
            ManeuverType.Via -> TurnIconType.START
            ManeuverType.Straight -> TurnIconType.GO_STRAIGHT
            ManeuverType.UTurnRight -> TurnIconType.UTURN_RIGHT
            ManeuverType.UTurnLeft -> TurnIconType.UTURN_LEFT
            ManeuverType.End -> TurnIconType.END
            ManeuverType.Start -> TurnIconType.START
            ManeuverType.RoundaboutSE -> TurnIconType.RAB_SECT_2_RH
            ManeuverType.RoundaboutE -> TurnIconType.RAB_SECT_4_RH
            ManeuverType.RoundaboutNE -> TurnIconType.RAB_SECT_6_RH
            ManeuverType.RoundaboutN -> TurnIconType.RAB_SECT_8_RH
            ManeuverType.RoundaboutNW -> TurnIconType.RAB_SECT_10_RH
            ManeuverType.RoundaboutW -> TurnIconType.RAB_SECT_12_RH
            ManeuverType.RoundaboutSW -> TurnIconType.RAB_SECT_14_RH
            ManeuverType.RoundaboutS -> TurnIconType.RAB_SECT_16_RH
            ManeuverType.RoundaboutLeftSW -> TurnIconType.RAB_SECT_2_LH
            ManeuverType.RoundaboutLeftW -> TurnIconType.RAB_SECT_4_LH
            ManeuverType.RoundaboutLeftNW -> TurnIconType.RAB_SECT_6_LH
            ManeuverType.RoundaboutLeftN -> TurnIconType.RAB_SECT_8_LH
            ManeuverType.RoundaboutLeftNE -> TurnIconType.RAB_SECT_10_LH
            ManeuverType.RoundaboutLeftE -> TurnIconType.RAB_SECT_12_LH
            ManeuverType.RoundaboutLeftSE -> TurnIconType.RAB_SECT_14_LH
            ManeuverType.RoundaboutLeftS -> TurnIconType.RAB_SECT_16_LH
            ManeuverType.Ferry -> TurnIconType.FERRY
            ManeuverType.StateBoundary -> TurnIconType.UNDEFINED
            ManeuverType.Follow -> TurnIconType.GO_STRAIGHT
            ManeuverType.ExitRight -> TurnIconType.LEAVE_HIGHWAY_RIGHT_LANE
            ManeuverType.ExitLeft -> TurnIconType.LEAVE_HIGHWAY_LEFT_LANE
            ManeuverType.Motorway -> TurnIconType.UNDEFINED
            ManeuverType.Tunnel -> TurnIconType.UNDEFINED
            else -> TurnIconType.UNDEFINED
        }
    }

    /**
     * Replaces the client's route plan list, applying the same id prefix rule as the home screen
     * items.
     */
    internal fun updateFavorites(favorites: List<FavoriteRoute>) {
        navable?.routePlansChanged(
            favorites.map {
                RoutePlanDescriptor(
                    it.id,
                    it.title,
                    it.id.toRoutePlanType(),
                    it.subtitle,
                    it.address,
                    it.selectable
                )
            }
        )
    }

    /**
     * Builds a fresh list with localized titles on each call; this order is also the order of the
     * titles sent to the client in initializeNavigation.
     */
    fun getPoiCategories(): List<PoiCategoryItem> {
        val gas = TbtPoiGroup(
            context.getString(R.string.poi_gas),
            R.drawable.poi_gas_station,
            PoiCategory.GAS_STATION.name
        )
        val restaurants = TbtPoiGroup(
            context.getString(R.string.poi_restaurant),
            R.drawable.ic_poi_restaurant,
            PoiCategory.RESTAURANTS.name
        )
        val parking = TbtPoiGroup(
            context.getString(R.string.poi_parking),
            R.drawable.parking,
            PoiCategory.PARKING.name
        )

        val tbtPoiCategories: MutableList<PoiCategoryItem> = mutableListOf(
            PoiCategoryItem(gas),
            PoiCategoryItem(restaurants),
            PoiCategoryItem(parking)
        )

        return tbtPoiCategories
    }

    fun getFavorites(): List<FavoriteRoute> = TbtUtils.buildFavoriteItems()

    fun getLastDestinations(): List<FavoriteRoute> = TbtUtils.buildRecentItems()

    /**
     * The Loading state is emitted synchronously, before the search coroutine starts. Each list
     * entry shows the distance from navigationLocationInfoProvider, or an empty string when there
     * is no coordinate, followed by a separator and the full address. The client gets a response
     * only when the group id matches a category in poiCategoriesFlow and the search returned
     * non-null; otherwise only the flows change.
     */
    fun loadPois(poiGroupId: String) {
        poisStateFlow.tryEmit(PoisState(PoiLoadStatus.Loading, poiGroupId, null))
        scope.launch {
            val searchResult = tbtService.searchPoiGroup(poiGroupId)
            searchResultsFlow.tryEmit(searchResult)
            poisStateFlow.tryEmit(
                PoisState(PoiLoadStatus.Loaded, poiGroupId, searchResult?.map {
                    val distance = it.placeData.coordinates?.let { coordinates ->
                        val location = navigationLocationInfoProvider.currentLocation.value
                        location?.coordinate?.distanceTo(coordinates)
                            ?.toDouble()?.let { formatDistance(it, context) }
                    } ?: ""
                    // The icon is picked from the group id, and an id other than the three listed,
                    // for example "HOTEL", gets the default marker.
                    TbtPoiData(
                        it.key.toString(),
                        it.placeData.name.toString(),
                        "$distance \u2022 ${it.placeData.address?.full}",
                        when (poiGroupId) {
                            "GAS_STATION" -> R.drawable.poi_gas_station
                            "RESTAURANTS" -> R.drawable.ic_poi_restaurant
                            "PARKING" -> R.drawable.parking
                            else -> R.drawable.ic_marker_default
                        },
                        it.placeData
                    )
                }
            )
            )
            val category = poiCategoriesFlow.value?.find { it.id == poiGroupId }
            if (category != null && searchResult != null) {
                navable?.sendGetPOIsResponse(
                    200,
                    "OK",
                    category.title,
                    searchResult.map {
                        WayPoint(
                            it.key.toString(),
                            it.placeData.name ?: "",
                            "${formatPlaceDistance(it)} ${it.placeData.address?.let { a -> formatAddress(a.street, a.houseNumber, a.zip, a.city) }.orEmpty()}"
                        )
                    })
            }
        }
    }

    /**
     * Looks the id up among the last search results first. If those results are null, empty or
     * hold no match, the id is treated as a route plan id. In both cases routeLoadingFlow stays
     * true until a view model event or startGuidance clears it.
     */
    fun selectRoute(routePlanId: String) {
        routeLoadingFlow.tryEmit(true)

        val searchResult =
            searchResultsFlow.value?.takeIf { it.isNotEmpty() }?.find { it.key == routePlanId }
        if (searchResult != null) tbtService.navigateToSearchResult(searchResult) else tbtService.navigateToRoutePlan(
            routePlanId
        )
    }

    fun selectPoi(tbtPoiHandle: PlaceData) {
        routeLoadingFlow.tryEmit(true)
        tbtService.navigateTo(tbtPoiHandle)
    }

    fun addListener(listener: NavigationListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: NavigationListener) {
        listeners.remove(listener)
    }

    /**
     * Sets the guidance mode flag in the client's nav cache to false, and does nothing if there is
     * no client or no cache.
     */
    fun clearNavCache() {
        navable?.navCache()?.setGuidanceMode(false)
    }

    /**
     * Has an effect only while navigating.
     */
    fun refreshRoute() {
        if (navigating) refreshRequestedRouteAction.dispatch()
    }

    /**
     * The reset is dispatched only while navigating, but the stop is dispatched every time.
     * Clearing searchResultsFlow makes later selectRoute calls resolve ids as route plans.
     */
    fun resetNavigation() {
        if (navigating) refreshRequestedRouteAction.dispatchReset()
        stopNavigationActions.dispatch()
        searchResultsFlow.tryEmit(null)
    }

    /**
     * For example, 5 becomes 0, because max clamps the result of 5 - 7 = -2.
     */
    fun volumeDown() {
        volumeFlow.value?.let { setVolume(max(it - volumeStep, 0)) }
    }

    /**
     * For example, 96 becomes 100, because min clamps the result of 96 + 7 = 103.
     */
    fun volumeUp() {
        volumeFlow.value?.let { setVolume(min(it + volumeStep, 100)) }
    }

    /**
     * The listener is added before the current clients are replayed, so a client registered
     * between the two steps is not missed.
     */
    fun start() = AndroidBleClientRegistry.let { registry ->
        registry.addListener(bccuListener)
        registry.bccuClients.forEach { bccuListener.onNewBccuClient(it) }
    }

}
