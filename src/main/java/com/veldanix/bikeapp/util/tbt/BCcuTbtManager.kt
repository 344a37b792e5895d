/*
 * Connects turn-by-turn navigation from TbtProvider to one BLE-connected BCcuClient and exposes
 * navigation data to the UI. Calling start() registers the provider callbacks and a BLE registry
 * listener. Each provider event is turned into a TbtService.State transition, folded into tbtState
 * and sent to the current client's tbtService when one is connected. The first client that reaches
 * CONNECTED becomes the current client and receives the stored state if navigation is running;
 * when that same client disconnects, the reference is cleared. Volume, waypoint text, POIs, POI
 * groups and navigationActive are published through MutableStateFlows, and start/stop/error events
 * also go to the registered TbtStateListeners.
 */
package com.veldanix.bikeapp.util.tbt

import android.content.Context
import com.veldanix.R
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mobsdk.AndroidBleClientRegistry
import com.veldanix.mobsdk.bccu.BCcuClient
import com.veldanix.mobsdk.services.OnGpsSignalAvailable
import com.veldanix.mobsdk.services.OnGpsSignalLost
import com.veldanix.mobsdk.services.OnGuidanceFinished
import com.veldanix.mobsdk.services.OnGuidanceStarted
import com.veldanix.mobsdk.services.OnNewGuidanceManeuver
import com.veldanix.mobsdk.services.OnNewLocation
import com.veldanix.mobsdk.services.OnRerouting
import com.veldanix.mobsdk.services.TbtService
import com.veldanix.mobsdk.services.initTbtState
import com.brilabex.navi.navigation.tbt.ConnectionType
import com.brilabex.navi.navigation.tbt.FavoriteData
import com.brilabex.navi.navigation.tbt.GuidanceManeuver
import com.brilabex.navi.navigation.tbt.Location
import com.brilabex.navi.navigation.tbt.ManeuverType
import com.brilabex.navi.navigation.tbt.TbtPoiData
import com.brilabex.navi.navigation.tbt.TbtPoiGroup
import com.brilabex.navi.navigation.tbt.TbtProvider
import com.brilabex.navi.navigation.tbt.WaypointData
import com.brilabex.navi.poidetail.PoiData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

/**
 * The default scope runs on the main dispatcher with its own Job. The connection collectors
 * launched for each BCcuClient run until that Job is cancelled, and nothing in this class cancels
 * it.
 */
class BCcuTbtManager(
    private val appContext: Context,
    private val logger: AppLogger,
    private val analyticsLogger: FirebaseEventLogger,
    private val garageEntriesRepository: GarageEntryRepository,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

    /**
     * poiGroupId is set in both the Loading and the Loaded state, but pois is only filled once the
     * provider answers with Loaded.
     */
    data class PoisState(
        val loadStatus: PoisLoadStatus,
        val poiGroupId: String? = null,
        val pois: List<TbtPoiData>? = null
    )

    /**
     * Stays null until the provider reports a volume or setVolumeLevel runs. While it is null,
     * volumeUp and volumeDown do nothing.
     */
    val volumeFlow: MutableStateFlow<Int?> = MutableStateFlow(null)
    /**
     * Holds the text of the latest waypoint update and becomes null when the provider sends a null
     * waypoint.
     */
    var waypointText: MutableStateFlow<String?> = MutableStateFlow(null)
    val poisState: MutableStateFlow<PoisState> = MutableStateFlow(PoisState(PoisLoadStatus.NotLoaded))
    val poiGroupsFlow: MutableStateFlow<List<TbtPoiGroup>?> = MutableStateFlow(null)

    /**
     * Filled on connect from the repository using the device address, and cleared on disconnect.
     * The start and finish analytics events are only logged while it is non-null.
     */
    var garageEntry: GarageEntry? = null
    /**
     * The latest list from the provider. Until the first callback it is null, and both favorites
     * getters then return an empty list.
     */
    private var favorites: List<FavoriteData>? = null
    /**
     * Set to true by onNavigationStarted and back to false only by onNavigationStopped. It gates
     * skip and cancel, and it decides whether state is sent again on connect.
     */
    var isNavigating = false
        private set

    enum class PoisLoadStatus {
        NotLoaded, Loading, Loaded
    }

    /**
     * Only one client is current at a time. Later clients that connect while this one is set are
     * ignored.
     */
    private var bccuClient: BCcuClient? = null
    private val tbtService: TbtService?
        get() = bccuClient?.tbtService

    /**
     * Kept up to date even when no client is connected, so a newly connected device can receive
     * the full state instead of starting blank.
     */
    private var tbtState: TbtService.State = initTbtState

    /**
     * Becomes true when navigation to a favorite or a POI is requested. It goes back to false when
     * the provider reports that navigation started or failed, so it marks a request that is still
     * pending.
     */
    val navigationActive = MutableStateFlow(false)

    private val listeners = mutableSetOf<TbtStateListener>()
    /**
     * Each press changes volume by 7 and the result is clamped to 0..100. For example, 98 goes up
     * to min(105, 100) = 100, and 5 goes down to max(-2, 0) = 0.
     */
    private val volumeStep = 7

    init {
        logger.tag = "BCcuTbtManager"
    }

    /**
     * The check is case-sensitive. An id "Fav12" is kept here, while "fav12" or "Home" goes to
     * getFavoritesWithoutFav.
     */
    fun getFavoritesWithFav(): List<FavoriteData> {
        return favorites?.filter { it.id.startsWith("Fav") } ?: emptyList()
    }

    fun getFavoritesWithoutFav(): List<FavoriteData> {
        return favorites?.filter { !it.id.startsWith("Fav") } ?: emptyList()
    }

    /**
     * The listeners are held in a set, so adding the same listener twice has no effect.
     */
    fun addListener(listener: TbtStateListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: TbtStateListener) {
        listeners.remove(listener)
    }

    /**
     * The provider callbacks are wired first so that no event is lost. Clients that were
     * registered before this call would never trigger the registry listener, so they are passed to
     * it by hand.
     */
    fun start() {
        registerTbtListeners()
        AndroidBleClientRegistry.addListener(bleListener)
        // notify about already existing BCcu clients
        AndroidBleClientRegistry.bccuClients.forEach { bleListener.onNewBccuClient(it) }
    }

    /**
     * The new value is also emitted locally right away. This lets repeated volumeUp or volumeDown
     * calls build on the new value instead of waiting for onSetVolume.
     */
    private fun setVolumeLevel(volume: Int) {
        TbtProvider.setVolume(volume)
        volumeFlow.tryEmit(volume)
    }

    /**
     * Does nothing when no navigation is running, so no skip request is sent when there is no
     * route.
     */
    fun skipWaypoint() {
        if (isNavigating) {
            TbtProvider.skipWaypoint()
        }
    }

    fun cancelNavigation() {
        if (isNavigating) {
            TbtProvider.cancelNavigation()
        }
    }

    /**
     * Routes every TbtProvider callback into state transitions, flows or listener calls on this
     * manager.
     */
    private fun registerTbtListeners() {
        with(TbtProvider) {
            setGuidanceListener(object : TbtProvider.GuidanceManeuverListener {
                override fun onNewGuidanceManeuver(guidanceManeuver: GuidanceManeuver) {
                    handleGuidanceManeuver(guidanceManeuver)
                }
            })
            setLocationListener(object : TbtProvider.LocationListener {
                override fun onNewLocation(location: Location) {
                    handleLocation(location)
                }
            })
            setNavigationModeListener(object : TbtProvider.NavigationModeListener {
                override fun onGpsAvailable(available: Boolean) {
                    // GPS availability maps to two separate transitions instead of one transition
                    // that takes a flag.
                    if (available) {
                        applyStateChange(OnGpsSignalAvailable)
                    } else {
                        applyStateChange(OnGpsSignalLost)
                    }
                }

                override fun onNavigationError() {
                    // Only clears the pending-request flag. isNavigating and tbtState are left
                    // unchanged.
                    navigationActive.tryEmit(false)
                    listeners.forEach {
                        it.onNavigationError()
                    }
                }

                override fun onNavigationFinished() {
                    // Applies the same transition as onNavigationStopped, but it does not change
                    // isNavigating or notify the listeners.
                    applyStateChange(OnGuidanceFinished)
                    garageEntry?.let {
                        analyticsLogger.log(
                            "navigation_finished_tbt", hashMapOf("article_id" to it.articleId)
                        )
                    }
                }

                override fun onNavigationReroute() {
                    // The localized reroute text is passed to the device as part of the state.
                    applyStateChange(
                        OnRerouting(appContext.getString(R.string.tbt_recalculate_route_notification))
                    )
                }

                override fun onNavigationStarted() {
                    // isNavigating is set before the transition and before the listeners run, so
                    // listeners that read it already see true.
                    navigationActive.tryEmit(false)
                    isNavigating = true
                    applyStateChange(OnGuidanceStarted)
                    listeners.forEach {
                        it.onNavigationStateChanged()
                    }
                    garageEntry?.let {
                        analyticsLogger.log(
                            "navigation_started_tbt",
                            hashMapOf(
                                "connected" to "true", "article_id" to it.articleId
                            )
                        )
                    }
                }

                override fun onNavigationStopped() {
                    // Cleared before the listeners run, so they see that navigation has stopped.
                    isNavigating = false
                    applyStateChange(OnGuidanceFinished)
                    listeners.forEach {
                        it.onNavigationStateChanged()
                    }
                }

                override fun onSetVolume(newVolume: Int) {
                    // The value from the provider is stored as is. Only the local volume buttons
                    // clamp it to 0..100.
                    volumeFlow.tryEmit(newVolume)
                }
            })
            setFavoritesListener(object : TbtProvider.FavoritesListener {
                override fun onFavorites(favoriteData: List<FavoriteData>) {
                    // Replaces the whole list. It is not merged with the earlier one.
                    this@BCcuTbtManager.favorites = favoriteData
                }
            })
            setWaypointListener(object : TbtProvider.WaypointListener {
                override fun onUpdateWaypoint(waypointData: WaypointData?) {
                    // A null waypoint clears the text.
                    waypointText.value = waypointData?.text
                }
            })
            setPoisListener(object : TbtProvider.PoisListener {
                override fun onPoiGroups(poiGroups: List<TbtPoiGroup>) {
                    poiGroupsFlow.tryEmit(poiGroups)
                }

                // The group id comes from the callback and is not checked against the group that
                // was requested, so the state shows whichever group answered last.
                override fun onPois(poiGroupId: String, pois: List<TbtPoiData>) {
                    logger.info("pois loaded: $pois")
                    poisState.tryEmit(PoisState(PoisLoadStatus.Loaded, poiGroupId, pois))
                }
            })
        }
    }

    /**
     * Right-hand roundabouts map to the RH icons and RoundaboutLeft values map to the LH icons.
     * Via uses the START icon. Motorway, Tunnel, StateBoundary and any unlisted type fall back to
     * UNDEFINED.
     */
    private fun ManeuverType.toTurnIcon(): TbtService.TurnIcon {
        return when (this) {
            ManeuverType.Follow -> TbtService.TurnIcon.GO_STRAIGHT
            ManeuverType.Left -> TbtService.TurnIcon.QUITE_LEFT
            ManeuverType.EasyLeft -> TbtService.TurnIcon.LIGHT_LEFT
            ManeuverType.SharpLeft -> TbtService.TurnIcon.HEAVY_LEFT
            ManeuverType.Right -> TbtService.TurnIcon.QUITE_RIGHT
            ManeuverType.EasyRight -> TbtService.TurnIcon.LIGHT_RIGHT
            ManeuverType.SharpRight -> TbtService.TurnIcon.HEAVY_RIGHT
            ManeuverType.UTurnRight -> TbtService.TurnIcon.UTURN_RIGHT
            ManeuverType.UTurnLeft -> TbtService.TurnIcon.UTURN_LEFT
            ManeuverType.Straight -> TbtService.TurnIcon.GO_STRAIGHT
            ManeuverType.ExitRight -> TbtService.TurnIcon.LEAVE_HIGHWAY_RIGHT_LANE
            ManeuverType.ExitLeft -> TbtService.TurnIcon.LEAVE_HIGHWAY_LEFT_LANE
            ManeuverType.KeepRight -> TbtService.TurnIcon.KEEP_RIGHT
            ManeuverType.KeepLeft -> TbtService.TurnIcon.KEEP_LEFT
            ManeuverType.RoundaboutE -> TbtService.TurnIcon.RAB_SECT_4_RH
            ManeuverType.RoundaboutW -> TbtService.TurnIcon.RAB_SECT_12_RH
            ManeuverType.RoundaboutS -> TbtService.TurnIcon.RAB_SECT_16_RH
            ManeuverType.RoundaboutN -> TbtService.TurnIcon.RAB_SECT_8_RH
            ManeuverType.RoundaboutSE -> TbtService.TurnIcon.RAB_SECT_2_RH
            ManeuverType.RoundaboutSW -> TbtService.TurnIcon.RAB_SECT_14_RH
            ManeuverType.RoundaboutNE -> TbtService.TurnIcon.RAB_SECT_6_RH
            ManeuverType.RoundaboutNW -> TbtService.TurnIcon.RAB_SECT_10_RH
            ManeuverType.RoundaboutLeftS -> TbtService.TurnIcon.RAB_SECT_16_LH
            ManeuverType.RoundaboutLeftW -> TbtService.TurnIcon.RAB_SECT_4_LH
            ManeuverType.RoundaboutLeftN -> TbtService.TurnIcon.RAB_SECT_8_LH
            ManeuverType.RoundaboutLeftE -> TbtService.TurnIcon.RAB_SECT_12_LH
            ManeuverType.RoundaboutLeftSW -> TbtService.TurnIcon.RAB_SECT_2_LH
            ManeuverType.RoundaboutLeftNW -> TbtService.TurnIcon.RAB_SECT_6_LH
            ManeuverType.RoundaboutLeftNE -> TbtService.TurnIcon.RAB_SECT_10_LH
            ManeuverType.RoundaboutLeftSE -> TbtService.TurnIcon.RAB_SECT_14_LH
            ManeuverType.Via -> TbtService.TurnIcon.START
            ManeuverType.Motorway -> TbtService.TurnIcon.UNDEFINED
            ManeuverType.Ferry -> TbtService.TurnIcon.FERRY
            ManeuverType.Start -> TbtService.TurnIcon.START
            ManeuverType.End -> TbtService.TurnIcon.END
            ManeuverType.Tunnel -> TbtService.TurnIcon.UNDEFINED
            ManeuverType.StateBoundary -> TbtService.TurnIcon.UNDEFINED
            else -> TbtService.TurnIcon.UNDEFINED
        }
    }

    /**
     * The argument is a State extension function, such as OnGpsSignalLost, that returns the next
     * state. For example, if GPS is lost with no device connected, tbtState still changes and the
     * push is skipped; the state is then sent if a device connects during navigation.
     */
    private fun applyStateChange(stateChange: TbtService.State.() -> TbtService.State) {
        tbtState = tbtState.stateChange()
        tbtService?.updateTbtState(tbtState)
    }

    /**
     * Only the turn type is converted. Road, info, distance and unit are passed through unchanged.
     */
    private fun handleGuidanceManeuver(guidanceManeuver: GuidanceManeuver) {
        applyStateChange(
            OnNewGuidanceManeuver(
                guidanceManeuver.turnIcon.toTurnIcon(),
                guidanceManeuver.turnRoad,
                guidanceManeuver.turnInfo,
                guidanceManeuver.turnDist,
                guidanceManeuver.turnDistUnit
            )
        )
    }

    /**
     * Location updates carry the distance to the next turn, the distance to the target and the
     * ETA, but no turn icon.
     */
    private fun handleLocation(location: Location) {
        applyStateChange(
            OnNewLocation(
                location.turnDist,
                location.turnDistUnit,
                location.dist2Target,
                location.eta
            )
        )
    }

    /**
     * Loading is emitted before the provider is asked. A callback that arrives during the call
     * therefore still ends in the Loaded state.
     */
    fun loadPois(poiGroupId: String) {
        poisState.tryEmit(PoisState(PoisLoadStatus.Loading, poiGroupId))
        TbtProvider.loadPois(poiGroupId)
    }

    fun navigateToFavorite(routePlanId: String) {
        // Marks the request as pending before the provider is asked. The flag is cleared by
        // onNavigationStarted or onNavigationError.
        navigationActive.tryEmit(true)
        TbtProvider.navigateToFavorite(routePlanId)
    }

    fun navigateToPoi(poiHandle: PoiData) {
        navigationActive.tryEmit(true)
        TbtProvider.navigateToPoi(poiHandle)
    }

    fun volumeUp() {
        volumeFlow.value?.let {
            setVolumeLevel(min(it + volumeStep, 100))
        }
    }

    fun volumeDown() {
        volumeFlow.value?.let {
            setVolumeLevel(max(it - volumeStep, 0))
        }
    }

    /**
     * Starts one collector for each client it sees. collectLatest cancels handling of an older
     * status when a newer one arrives.
     */
    private val bleListener = object : AndroidBleClientRegistry.Listener {
        override fun onNewBccuClient(bCcuClient: BCcuClient) {
            // launch job that listens for connection changes of the BCcu client
            scope.launch {
                // listen for BLE connection changed events
                bCcuClient.connectionStatus.collectLatest { result ->
                    when (result.connectionState) {
                        ConnectionState.CONNECTED -> {
                            // A client is adopted only when no client is current. The garage entry
                            // is looked up by the client's device address, and its frozen copy is
                            // stored for use outside the lookup.
                            if (bccuClient == null) {
                                // fetch GarageEntry for device address
                                val garageEntry = garageEntriesRepository
                                    .findByDeviceId(bCcuClient.deviceAddress)
                                this@BCcuTbtManager.garageEntry = garageEntry?.freeze()
                                // set BCcuClient as current
                                bccuClient = bCcuClient

                                // A device that connects in the middle of navigation gets the
                                // accumulated state immediately, instead of waiting for the next
                                // event.
                                if (isNavigating) {
                                    bCcuClient.tbtService.updateTbtState(tbtState)
                                }

                                // The provider is told about the connection only after bccuClient
                                // is set, so any events it sends in response reach the device.
                                TbtProvider.connected(ConnectionType.TBT)
                            }
                        }

                        // A disconnect counts only when it comes from the current client instance.
                        // Disconnects of ignored clients leave the state unchanged.
                        ConnectionState.DISCONNECTED -> {
                            // check if the disconnected BCcuClient is actually our current one
                            if (bccuClient == bCcuClient) {
                                // reset values
                                garageEntry = null
                                // reset BCcu reference
                                bccuClient = null

                                // notify TbtProvider about disconnected
                                TbtProvider.disconnected()
                            }
                        }

                        else -> { // do nothing
                        }
                    }
                }
            }
        }
    }

    /**
     * Both methods have empty default bodies, so an implementer only overrides the callbacks it
     * needs.
     */
    interface TbtStateListener {
        fun onNavigationStateChanged() {}
        fun onNavigationError() {}
    }
}
