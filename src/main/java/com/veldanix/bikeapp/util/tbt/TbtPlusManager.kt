/*
 * Bridges the phone's turn-by-turn navigation to a connected bike display through a single Navable
 * client. The init block subscribes to flows and events on TbtNavigationViewModel and forwards
 * locations, maneuvers, waypoints, volume, GPS state and status texts to the bike. The
 * NavableListener passed to navable handles requests coming back from the bike, such as volume
 * presses, guidance start and stop, and waypoint skips. The guidanceActive flag and isConnected()
 * together decide whether live data is sent at all. A connection starts with connectSocket or
 * connectHost, and disconnect3 ends it.
 */
package com.veldanix.bikeapp.util.tbt

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.veldanix.R
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.tbt.FavoriteRoute
import com.veldanix.bikeapp.tbt.GuidanceManeuver
import com.veldanix.bikeapp.tbt.TbtLocation
import com.veldanix.bikeapp.tbt.TbtMode
import com.veldanix.bikeapp.tbt.TbtNavigationViewModel
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.kmrc.Framework
import com.veldanix.kmrc.TransportMap
import com.veldanix.kmrc.io.ksocket.KSocket
import com.veldanix.kmrc.io.ksocket.tcp.TcpClientKSocket
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.services.etbt.Navable
import com.veldanix.mob.services.etbt.NavableFactory
import com.veldanix.mob.services.etbt.NavableListener
import com.veldanix.mob.services.etbt.RoutePlanDescriptor
import com.veldanix.mob.services.etbt.RoutePlanType
import com.veldanix.mob.services.etbt.WayPoint
import com.veldanix.mob.services.etbt.msg.UpOrDown
import com.pelverix.bikeapp.navigation.localActions.LocalStopNavigationAction
import com.pelverix.bikeapp.navigation.localActions.RefreshRequestedRouteAction
import com.pelverix.bikeapp.navigation.localActions.SetAnyBikeConnectedAction
import com.pelverix.navigation.core.navi.RoutingProvider
import com.pelverix.navigation.mapbox.navi.MapboxNavigationService
import com.pelverix.navigation.state.NavigationState
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

@SuppressLint("LogNotTimber")
object TbtPlusManager {
    const val NO_VALUE = "-1"
    const val SEPARATOR = "#"

    const val REC_PREFIX = "Rec"
    /**
     * favoriteTypeOf reports route ids that start with this prefix as favorites; every other id,
     * REC_PREFIX ones included, becomes a last destination.
     */
    const val FAV_PREFIX = "Fav"
    /**
     * Number of up or down presses that span the whole 0..100 volume range, so each press moves
     * the volume by 100 / 15 ≈ 6.67 before rounding.
     */
    @Suppress("SameParameterValue") private const val DEFAULT_LIMIT = 15

    /**
     * Koin's inject returns a lazy delegate, so each of these dependencies is resolved on first
     * access rather than when the object is created.
     */
    private val tbtService: TbtNavigationViewModel by KoinJavaComponent.inject(TbtNavigationViewModel::class.java)
    private val navigationService: MapboxNavigationService by KoinJavaComponent.inject(MapboxNavigationService::class.java)
    private val logger: AppLogger by KoinJavaComponent.inject(AppLogger::class.java)
    private val analytics: FirebaseEventLogger by KoinJavaComponent.inject(FirebaseEventLogger::class.java)

    private val stopNavigationAction: LocalStopNavigationAction by KoinJavaComponent.inject(LocalStopNavigationAction::class.java)
    private val refreshRouteAction: RefreshRequestedRouteAction by KoinJavaComponent.inject(RefreshRequestedRouteAction::class.java)
    private val setBikeConnectedAction: SetAnyBikeConnectedAction by KoinJavaComponent.inject(SetAnyBikeConnectedAction::class.java)
    private val routingProvider: RoutingProvider by KoinJavaComponent.inject(RoutingProvider::class.java)

    /**
     * Holds -1 until the first value from tbtService.volume or a volume press arrives;
     * connectInBackground passes it to navable.initialize as it stands.
     */
    @Suppress("CanBeParameter") private var volume: Int = -1
    /**
     * Set only by connectSocket, cleared by disconnect3, and handed to DeveloperOptions.setHost
     * once the service comes online.
     */
    private var connectedAddress: String = ""

    /**
     * Replaced on each successful connectSocket call; its articleId is attached to every analytics
     * event logged here.
     */
    private var bikeModel = BikeModel()
    /**
     * Gates sendLocation and sendGuidanceManeuver; onNavigationStarted3 sets it true, and stopping
     * or arriving sets it false.
     */
    private var guidanceActive: Boolean = false

    /**
     * Nothing in this object cancels the scope, so these collectors and observers stay registered
     * for as long as the process lives.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
    private var mainHandler: Handler

    init {
        logger.tag = "TbtPlusManager"
        logger.verbose("init")

        mainHandler = Handler(Looper.getMainLooper())
        // launch on Dispatchers.Main dispatches its body instead of running it inline, so the
        // collectors start only after this init block returns.
        scope.launch {
            // Every change of navActive switches bike guidance mode on or off, which keeps
            // guidanceActive in step with the phone's navigation.
            routingProvider.navActive.collect { isActive ->
                if (isActive) {
                    onNavigationStarted3()
                } else {
                    onNavigationStopped3()
                }
            }
        }
        scope.launch {
            // Null summaries are skipped; sendLocation also drops the value unless the bike is
            // connected and guidance is active.
            tbtService.summary.collect { tbtLocation ->
                tbtLocation?.also { sendLocation(it) }
            }
        }
        scope.launch {
            tbtService.turnInfo.collect { guidanceManeuver ->
                if (isConnected() && guidanceManeuver != null) {
                    sendGuidanceManeuver(guidanceManeuver)
                }
            }
        }
        scope.launch {
            tbtService.volume.collect { volume ->
                if (volume != null) {
                    logger.info("onSetVolume($volume)")
                    // The value is compared with the cached one first, so a volume that has not
                    // changed is not sent to the bike again.
                    if (volume != TbtPlusManager.volume) {
                        TbtPlusManager.volume = volume
                        navable.navigationVolumeChanged(TbtPlusManager.volume)
                    }
                }
            }
        }
        scope.launch {
            tbtService.active.collect { active ->
                if (active != null) {
                    logger.info("onGpsAvailable($active)")
                    if (active) {
                        navable.gpsSignalAvailable()
                    } else {
                        navable.gpsSignalLost()
                    }
                }
            }
        }
        scope.launch {
            tbtService.poiState.collect {
                logger.info("onUpdateWaypoint(${it?.text})")
                if (it != null) {
                    // The waypoint reuses the POI's id and text and adds a localized title, so a
                    // later skip request comes back with that same id.
                    val waypoint = WayPoint(it.id, MainApplication.instance.getString(R.string.tbt_plus_skip_waypoint_next_waypoint_title), it.text)
                    navable.setActiveWayPoint(waypoint)
                    logger.info("navable.setActiveWayPoint() - finished")
                } else {
                    if (guidanceActive) {
                        // no active waypoint left during guidance: clear it on the bike
                        navable.unSetActiveWayPoint()
                        logger.info("navable.unSetActiveWayPoint() - finished")
                    }
                }
            }
        }
        scope.launch {
            // These are LiveData observers registered from the main thread; observeForever has no
            // lifecycle owner, so they are never removed here.
            tbtService.placesUpdatedEvent.observeForever {
                updateFavorites2(TbtUtils.buildHomeScreenItems())
            }
            tbtService.dismissEvent.observeForever { finished ->
                if (guidanceActive) {
                    // When the view model signals a dismiss during guidance, it receives navable
                    // again.
                    tbtService.updateNavable(navable)
                }
            }
        }
        scope.launch {
            tbtService.routeChangedEvent.observeForever {
                logger.info("onNavigationComputed()")
                navable.sendTbtResponse(0x00C8, MainApplication.instance.getString(R.string.tbt_routing_notification))
            }
            tbtService.arrivedEvent.observeForever {
                logger.info("onNavigationFinished()")
                // Clearing the flag first stops sendLocation and sendGuidanceManeuver from sending
                // more data after arrival.
                guidanceActive = false
                analytics.log("navigation_finished_tbtplus", hashMapOf("article_id" to bikeModel.articleId))
                navable.sendTbtResponse(0x00C8, MainApplication.instance.getString(R.string.tbt_guidance_stopped_notification))
                navable.guidanceModeOff()
            }
            tbtService.clearRouteEvent.observeForever {
                logger.info("onNavigationError()")
                navable.sendTbtResponse(0x00C8, MainApplication.instance.getString(R.string.tbt_guidance_error_notification))
            }
            tbtService.routeFailedEvent.observeForever {
                logger.info("onNavigationError()")
                navable.sendTbtResponse(0x00C8, MainApplication.instance.getString(R.string.tbt_guidance_error_notification))
            }
        }
        scope.launch {
            tbtService.busy.collect {
                // Only a true busy value sends the rerouting message; false and null are ignored.
                if (it == true) {
                    logger.info("onNavigationReroute()")
                    navable.rerouting(MainApplication.instance.getString(R.string.tbt_recalculate_route_notification))
                }
            }
        }
    }

    /**
     * Created once, together with the listener that receives the bike's requests; every send in
     * this object goes through this instance.
     */
    val navable: Navable = NavableFactory().create(Framework.KMRC, object : NavableListener {
        @Suppress("detekt.MagicNumber")
        override fun onAdjustGuidanceVolumeRequest(navable: Navable, upOrDown: UpOrDown?) {
            logger.info("onAdjustGuidanceVolumeRequest()")
            // Example: from 50, UP gives 56.67 → 57; from 97 it gives 103.67 → 104, clamped to
            // 100; DOWN from 3 gives -3.67 → -4, clamped to 0; UP from the initial -1 gives 6.
            if (upOrDown == UpOrDown.UP && volume < 100) {
                volume = (volume + 100.0 / DEFAULT_LIMIT).roundToInt()
                if (volume > 100) {
                    volume = 100
                }
            } else if (upOrDown == UpOrDown.DOWN && volume > 0) {
                volume = (volume - 100.0 / DEFAULT_LIMIT).roundToInt()
                if (volume < 0) {
                    volume = 0
                }
            }
            // The new value goes both to the view model and straight to the bike, so the phone and
            // the bike show the same level.
            tbtService.onVolumeChanged(volume)
            navable.navigationVolumeChanged(volume)
            logger.info("navable.navigationVolumeChanged($volume) - finished")
        }

        override fun onServiceOnline(navable: Navable) {
            mainHandler.post { // posted, so this runs on the main thread's next loop
                logger.info("onServiceOnline()")
                tbtService.connect(TbtMode.TBT_PLUS)
                setBikeConnectedAction.dispatch(true)
                // Runs after connect(TbtMode.TBT_PLUS), so the isConnected checks in
                // refreshNavState see the new mode before volume, favorites and any running
                // guidance are sent.
                refreshNavState()
                if (connectedAddress.isNotEmpty()) {
                    DeveloperOptions.setHost(connectedAddress)
                }
            }
        }

        override fun onServiceOffline(navable: Navable) {
            val offline = Runnable {
                logger.info("onServiceOffline()")
                // Runs on the main thread; it clears the developer host, tells the view model to
                // disconnect and marks no bike as connected.
                @Suppress("detekt.MagicNumber")
                DeveloperOptions.setHost("")

                tbtService.disconnect()
                setBikeConnectedAction.dispatch(false)
                Log.d("TAG", "onDisconnected: ");
            }
            // From the link's thread it is posted like onServiceOnline, so it runs after any earlier
            // online task; a local disconnect on the main thread (disconnect3) takes effect at once.
            if (Looper.myLooper() == Looper.getMainLooper()) offline.run() else mainHandler.post(offline)
        }

        override fun onGetPOIsByCategoryRequest(navable: Navable, requestedCategory: String) {
            // no-op
        }

        @Suppress("detekt.TooGenericExceptionCaught")
        override fun onSkipWayPointRequest(navable: Navable, wayPointId: String) {
            logger.info("onSkipWayPointRequest()")
            navable.sendTbtResponse(0x00C8, MainApplication.instance.getString(R.string.tbt_waypoint_skipped_notification))
            // The response text is sent first, then the view model drops its reached waypoint;
            // wayPointId itself is not used.
            tbtService.removeReachedWaypoint()
        }

        override fun onStartGuidanceRequest(navable: Navable, routePlanId: String) {
            // Runs in the main scope because it suspends while it waits for the navigation service
            // to become ready.
            scope.launch {
                logger.info("onStartGuidanceRequest()")
                navigationService.activate()
                tbtService.setPlaceId(routePlanId)

                val navigationServiceReady = navigationService.navigationServiceReady
                // Suspends until the flow emits true; if it never does, the route is never
                // requested and no response is sent.
                navigationServiceReady.filter { it == true }.first()

                analytics.log("navigation_started_dashboard", hashMapOf("article_id" to bikeModel.articleId))
                navable.sendTbtResponse(0x0064, MainApplication.instance.getString(R.string.tbt_calculate_route_notification))
                tbtService.navigateToRoutePlan(routePlanId)
            }
        }

        override fun onStopGuidanceRequest(navable: Navable) {
            logger.info("onStopGuidanceRequest()")
            // The requested route is reset before navigation stops.
            refreshRouteAction.dispatchReset()
            stopNavigationAction.dispatch()
        }

        override fun onServiceMsg(navable: Navable, msg: String?) {
            logger.info("onServiceMsg() called with: msg = $msg")
        }
    })

    /**
     * Runs on its own thread from connectHost; any exception from initialize or establish is
     * logged and dropped, and reconnect flags are left as they are.
     */
    private fun connectInBackground(hostname: String) {
        try {
            navable.initialize(volume, null)
            // The port comes from TransportMap.EXTENDED_TBT, so only the hostname is taken from
            // the caller.
            navable.client().establish(TcpClientKSocket(hostname, TransportMap.EXTENDED_TBT.port()))
        } catch (e: Exception) {
            logger.error("connection fails: " + e.message)
        }
    }

    private fun sendGuidanceManeuver(guidanceManeuver: GuidanceManeuver) {
        // Both conditions must hold; otherwise the maneuver is logged and discarded, never queued.
        if (isConnected() && guidanceActive) {
            logger.info("newGuidanceManeuver(): info: maneuverType: ${guidanceManeuver.maneuver} ${guidanceManeuver.text} distance: ${guidanceManeuver.turnDistance}")
            navable.newGuidanceManeuver(TbtUtils.run { guidanceManeuver.maneuver.toTurnIconType() }, guidanceManeuver.text, guidanceManeuver.exitNumber, guidanceManeuver.turnDistance, guidanceManeuver.distanceUnit)
        } else {
            logger.info("newGuidanceManeuver() not send: NOT_CONNECTED")
        }
    }

    private fun sendLocation(tbtLocation: TbtLocation) {
        if (isConnected() && guidanceActive) {
            navable.newLocation(tbtLocation.remainingDistance, tbtLocation.distanceUnit, tbtLocation.distance, tbtLocation.eta)
            logger.info("navable.newLocation() - finished")
        }
    }

    fun getAddress(): String {
        return connectedAddress
    }

    private fun refreshNavState() {
        syncVolume()
        updateFavorites2(TbtUtils.buildHomeScreenItems())
        // Covers a bike that connects while navigation is already running, which the navActive
        // collector would not report again.
        if (NavigationState.navi.activeGuidance.navigationActive) {
            onNavigationStarted3()
        }
    }

    private fun onNavigationStarted3() {
        logger.info("onNavigationStarted()")
        if (isConnected()) {
            analytics.log("navigation_started_tbtplus", hashMapOf("connected" to "true", "article_id" to bikeModel.articleId))
        } else {
            // Only the analytics event depends on the connection; guidance mode and the replay
            // below still run without one.
            logger.warning("onNavigationStarted() - failed due to missing connection")
        }
        // Guidance mode is switched on and the flag is set before the latest summary and turn info
        // are replayed, so the bike gets the current state at once instead of waiting for the next
        // emission.
        navable.guidanceModeOn()
        guidanceActive = true
        tbtService.updateNavable(navable)
        tbtService.summary.value?.let {
            sendLocation(it)
        }
        tbtService.turnInfo.value?.let {
            sendGuidanceManeuver(it)
        }
    }

    private fun onNavigationStopped3() {
        logger.info("onNavigationStopped()")
        // Runs on every false value from navActive, so this event and the stopped message are sent
        // on each such emission.
        analytics.log("navigation_finished_tbtplus", hashMapOf("article_id" to bikeModel.articleId))
        guidanceActive = false
        navable.sendTbtResponse(0x00C8, MainApplication.instance.getString(R.string.tbt_guidance_stopped_notification))
        navable.guidanceModeOff()
    }

    /**
     * Example: "Fav3" gives FAVORITE, while "Rec1" or any id without the prefix gives
     * LAST_DESTINATION.
     */
    private fun favoriteTypeOf(id: String): RoutePlanType {
        return if (id.startsWith(FAV_PREFIX)) {
            RoutePlanType.FAVORITE
        } else {
            RoutePlanType.LAST_DESTINATION
        }
    }

    /**
     * Maps each favorite to a RoutePlanDescriptor in list order and sends the whole list at once;
     * an empty list still sends an empty list, and nothing is sent while disconnected.
     */
    private fun updateFavorites2(favorites: List<FavoriteRoute>) {
        logger.info("updateFavorites(): ${favorites.size} favorites")
        if (isConnected()) {
            val mapped: MutableList<RoutePlanDescriptor> = mutableListOf()
            for (favorite in favorites) {
                mapped.add(RoutePlanDescriptor(favorite.id, favorite.title, favoriteTypeOf(favorite.id), favorite.subtitle, favorite.address, favorite.selectable))
            }
            navable.routePlansChanged(mapped)
        } else {
            logger.warning("updateFavorites() - failed due to missing connection")
        }
    }

    /**
     * Blocks the calling thread until wait4ReadyToEstablish returns, so it should not run where
     * blocking matters.
     */
    fun disconnect3() {
        logger.info("disconnect()")
        connectedAddress = ""
        // Reconnection is switched off before disconnecting, so the client does not set up the
        // link again on its own.
        navable.client().setShallReconnect(false)
        navable.client().setShallReconnectOnError(false)
        navable.client().disconnect()
        logger.info("navable.client().disconnect() - finished")

        @Suppress("detekt.MagicNumber")
        navable.client().wait4ReadyToEstablish()
        logger.info("navable.client().wait4ReadyToEstablish() - finished")
    }

    fun isConnected(): Boolean {
        // True only when the view model's connection state is TBT_PLUS, which onServiceOnline sets
        // through setMode.
        return tbtService.connectionState == TbtMode.TBT_PLUS
    }

    fun syncVolume() {
        val audioService = MainApplication.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val currentMedia = audioService.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxMedia = audioService.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Scales the media stream volume to 0..100, for example 7 of 15 → 46.67 → 47.
        tbtService.setVolume((currentMedia * 100.0 / maxMedia).roundToInt())
    }

    /**
     * Only switches bike guidance mode off; guidanceActive and the phone's navigation stay
     * unchanged.
     */
    fun stopGuidance() {
        logger.info("stopAppGuidance()")
        navable.guidanceModeOff()
    }

    fun cancelNavigation3() {
        logger.info("cancelNavigation()")
    }

    fun connectSocket(socket: KSocket, address: String, bikeModel: BikeModel) {
        logger.info("connect()")
        // A repeat call while connected is ignored, so the earlier bike model and address stay in
        // place.
        if (!isConnected()) {
            this.bikeModel = bikeModel
            connectedAddress = address
            navable.initialize(null, null)
            // Unlike connectInBackground, this path lets the client reconnect on its own, both
            // after drops and after errors.
            navable.client().setShallReconnect(true)
            navable.client().setShallReconnectOnError(true)
            navable.client().establish(socket)
        } else {
            logger.info("already connected")
        }
    }

    fun connectHost(hostname: String) {
        logger.info("connect()")
        if (!isConnected()) {
            // A new thread is started on each call that finds no connection; this method does not
            // record the hostname as connectedAddress.
            Thread { connectInBackground(hostname) }.start()
        } else {
            logger.info("already connected")
        }
    }
}
