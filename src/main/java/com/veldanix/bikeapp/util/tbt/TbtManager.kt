/*
 * Bridges the app's navigation state to a connected bike by forwarding route events, positions,
 * turn maneuvers, GPS status and reroutes through a single TbtSender. The singleton's init block
 * subscribes to the routing provider and the TBT view model, and each stream feeds one collector
 * object that relays into TbtManager's private helpers. Almost every outbound call is gated by
 * isTbtSelected, and guidance start and finish failures are caught and logged. The connect methods
 * store the host and bike model, and the sender callbacks push online or offline state back into
 * the view model, developer options and the bike-connected action.
 */
package com.veldanix.bikeapp.util.tbt

import com.veldanix.R
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.tbt.GuidanceManeuver
import com.veldanix.bikeapp.tbt.TbtLocation
import com.veldanix.bikeapp.tbt.TbtMode
import com.veldanix.bikeapp.tbt.TbtNavigationViewModel
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.kmrc.TransportMap
import com.veldanix.kmrc.io.ksocket.KSocket
import com.veldanix.kmrc.io.ksocket.KTransportProtocol
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.services.tbt.TbtSender
import com.veldanix.mob.services.tbt.TbtSenderEvent
import com.veldanix.mob.services.tbt.impl.kmrc.TbtSenderKmrcImpl
import com.pelverix.bikeapp.navigation.localActions.SetAnyBikeConnectedAction
import com.pelverix.navigation.core.navi.RoutingProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

object TbtManager {

    private val analyticsTracker: FirebaseEventLogger by inject(FirebaseEventLogger::class.java)

    private val tbtService: TbtNavigationViewModel by inject(TbtNavigationViewModel::class.java)

    private val logger: AppLogger by inject(AppLogger::class.java)

    private val routingProvider: RoutingProvider by inject(RoutingProvider::class.java)

    /**
     * Written on guidance start and stop, but not read by any code in this object.
     */
    private var guidanceActive = false

    /**
     * Empty means no known host. Only connectSocket sets it and disconnect clears it, and
     * onServiceOnline publishes it only when non-empty.
     */
    private var hostname: String = ""

    val connectedHostname: String
        get() = hostname

    private val setAnyBikeConnectedAction: SetAnyBikeConnectedAction by inject(SetAnyBikeConnectedAction::class.java)

    /**
     * Supplies articleId to the analytics events; it is replaced on each connectSocket call.
     */
    private var bikeModel: BikeModel = BikeModel()

    /**
     * Every collector and callback body is launched here, so all of them run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    init {
        logger.tag = ("TbtManager")
        logger.verbose("init")

        // tbtSender is declared below this block and Kotlin runs initializers in declaration
        // order. The launched bodies only run once they are dispatched to Main, not inline during
        // init.
        scope.launch { routingProvider.navActive.collect(NavActiveCollector) }
        scope.launch { tbtService.summary.collect(LocationCollector) }
        scope.launch { tbtService.turnInfo.collect(GuidanceCollector) }
        scope.launch { tbtService.active.collect(GpsCollector) }

        // observeForever must be registered on the main thread, which this Main-dispatched launch
        // provides.
        scope.launch {
            tbtService.arrivedEvent.observeForever {
                logger.info("onNavigationFinished()")

                // The analytics event is gated on TBT selection, but the finish call below is sent
                // regardless.
                if (isTbtSelected()) {
                    analyticsTracker.log(
                        "navigation_finished_tbt",
                        hashMapOf("article_id" to bikeModel.articleId)
                    )
                }

                runCatching {
                    tbtSender.onGuidanceFinished()
                    logger.info("tbtSender.onGuidanceFinished() - finished")
                }.onFailure {
                    logger.warning("tbtSender.onGuidanceFinished() - failed: ${it.message}")
                }
            }
        }
        scope.launch { tbtService.busy.collect(RerouteCollector) }
    }

    val tbtSender: TbtSender = TbtSenderKmrcImpl(object : TbtSenderEvent {

        override fun onServiceMsg(tbtSender: TbtSender?, msg: String?) {
            logger.info("onServiceMsg() called with: msg = $msg")
        }

        override fun onServiceOffline(tbtSender: TbtSender?) {
            logger.debug("onServiceOffline()")
            // Clears the published host, resets the view model and reports that no bike is
            // connected.
            scope.launch {
                DeveloperOptions.updateConnectedHost("")
                tbtService.disconnect()
                setAnyBikeConnectedAction.dispatch(false)
            }
        }

        override fun onServiceOnline(tbtSender: TbtSender?) {
            logger.debug("onServiceOnline()")
            scope.launch {
                // The mode is set before announcing the connection so that listeners of the action
                // see TBT mode.
                tbtService.connect(TbtMode.TBT)
                setAnyBikeConnectedAction.dispatch(true)
                if (hostname.isNotEmpty()) {
                    DeveloperOptions.updateConnectedHost(hostname)
                }
            }
        }
    })

    /**
     * The gate for outbound data: location, maneuvers, GPS status and reroutes are dropped unless
     * the view model reports TBT.
     */
    private fun isTbtSelected() = (tbtService.connectionState == TbtMode.TBT)

    private object NavActiveCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) = when (value) {
            true -> onNavigationStarted()
            false -> onNavigationStopped()
        }

    }

    /**
     * A null summary is ignored, so the bike keeps its last position.
     */
    private object LocationCollector : FlowCollector<TbtLocation?> {
        override suspend fun emit(value: TbtLocation?) {
            logger.info("onNewLocation()")
            value?.let {
                sendLocation(it)
            }

        }

    }

    private object GuidanceCollector : FlowCollector<GuidanceManeuver?> {
        override suspend fun emit(value: GuidanceManeuver?) {
            logger.info("onNewLocation()")
            value?.let {
                onNewGuidanceManeuver(it)
            }

        }

    }

    private object GpsCollector : FlowCollector<Boolean?> {
        override suspend fun emit(value: Boolean?) {
            // A null value sends nothing; true maps to signal available and false to signal lost.
            value?.let {
                logger.info("onGpsAvailable()")

                if (isTbtSelected()) {
                    if (it) {
                        tbtSender.onGpsSignalAvailable()
                        logger.info("tbtSender.onGpsSignalAvailable() - finished")
                    } else {
                        tbtSender.onGpsSignalLost()
                        logger.info("tbtSender.onGpsSignalLost() - finished")
                    }
                }
            }
        }


    }

    private object RerouteCollector : FlowCollector<Boolean?> {
        /**
         * Only a true emission while TBT is selected sends the localized recalculation notice;
         * false or null sends nothing.
         */
        override suspend fun emit(value: Boolean?) {
            logger.info("onNavigationReroute()")
            if (value == true && isTbtSelected()) {
                tbtSender.onRerouting(
                    MainApplication.instance.getString(R.string.tbt_recalculate_route_notification)
                )
                logger.info("tbtSender.onRerouting() - finished")
            }

        }
    }

    private fun sendLocation(tbtLocation: TbtLocation) {
        if (isTbtSelected()) {
            tbtSender.onNewLocation(
                tbtLocation.remainingDistance,
                tbtLocation.distanceUnit,
                tbtLocation.distance,
                tbtLocation.eta
            )
            logger.info("tbtSender.onNewLocation() - finished")
        }
    }

    private fun onNavigationStarted() {
        logger.info("onNavigationStarted()")

        // When TBT is not selected only the analytics event is skipped; guidance start is still
        // attempted below.
        if (isTbtSelected()) {
            analyticsTracker.log(
                "navigation_started_tbt",
                hashMapOf("connected" to "true", "article_id" to bikeModel.articleId)
            )
        } else {
            logger.warning("onNavigationStarted() - failed due to missing connection ")
        }

        runCatching {
            tbtSender.onGuidanceStarted()
            // Set only if onGuidanceStarted did not throw.
            guidanceActive = true
            // Replays the current summary and maneuver so the bike gets state at once instead of
            // waiting for the next emission. Each replay is still gated by isTbtSelected.
            tbtService.summary.value?.let { sendLocation(it) }
            tbtService.turnInfo.value?.let { onNewGuidanceManeuver(it) }
            logger.info("tbtSender.onGuidanceStarted() - finished")
        }.onFailure {
            logger.warning("tbtSender.onGuidanceStarted failed: ${it.message}")
        }
    }

    private fun onNavigationStopped() {
        logger.info("onNavigationStopped()")
        // Cleared before the finish call, so it stays false even if that call throws.
        guidanceActive = false

        runCatching {
            tbtSender.onGuidanceFinished()
            logger.info("tbtSender.onGuidanceFinished() - finished")
        }.onFailure {
            logger.warning("tbtSender.onGuidanceFinished failed: ${it.message}")
        }
    }

    fun cancelNavigation() = kotlin.run {
        logger.info("cancelNavigation()")
    }

    /**
     * Establishes the TBT connection over the given [socket] and enables automatic reconnection.
     * Does nothing if TBT is already the selected connection.
     */
    fun connectSocket(socket: KSocket, address: String, bikeModel: BikeModel) {

        if (!isTbtSelected()) {
            logger.info("connect()")

            this.bikeModel = bikeModel
            this.hostname = address

            socket.let {
                tbtSender.establish(it)
                // Reconnection is enabled after establish, both for a normal drop and on error.
                // disconnect turns both off again.
                tbtSender.setReconnectTimer(1000)
                tbtSender.setShallReconnect(true)
                tbtSender.setShallReconnectOnError(true)
            }

        } else {
            logger.info("already connected")
        }
    }

    /**
     * Unlike connectSocket, this path stores neither hostname nor bikeModel and does not enable
     * reconnection.
     */
    fun connect(hostname: String) {
        if (!isTbtSelected()) {
            logger.info("connect()")

            // establish runs on a new plain thread, so the caller returns before the connection
            // attempt completes.
            Thread {
                establishConnection(hostname)
            }.start()

        } else {
            logger.info("already connected")
        }
    }

    private fun establishConnection(hostname: String) {
        tbtSender.establish(KTransportProtocol.TCP, TransportMap.NAVIGATION, hostname)
    }


    fun disconnect() {
        logger.info("disconnect()")
        // Cleared first so that a later online callback does not republish the old host.
        this.hostname = ""

        tbtSender.apply {
            // Reconnection is turned off before disconnecting so that the drop is not followed by
            // a new connection attempt.
            setShallReconnect(false)
            setShallReconnectOnError(false)
            disconnect()
            logger.info("tbtSender.disconnect() - finished")
            // Runs on the caller's thread, so disconnect returns only after wait4ReadyToEstablish
            // returns.
            wait4ReadyToEstablish()
            logger.info("tbtSender.wait4ReadyToEstablish() - finished")
        }
    }

    /**
     * Called by GuidanceCollector and by the replay in onNavigationStarted. The maneuver type is
     * translated by ManeuverIconMapper, and the other fields are passed unchanged.
     */
    fun onNewGuidanceManeuver(guidanceManeuver: GuidanceManeuver) {
        if (isTbtSelected()) {
            logger.info("newGuidanceManeuver(): info: maneuverType: ${guidanceManeuver.maneuver} ${guidanceManeuver.text} distance: ${guidanceManeuver.turnDistance}")

            tbtSender.onNewGuidanceManeuver(
                guidanceManeuver.maneuver.toTurnIcon(),
                guidanceManeuver.text,
                guidanceManeuver.exitNumber,
                guidanceManeuver.turnDistance,
                guidanceManeuver.distanceUnit
            )
        } else {
            logger.info("newGuidanceManeuver() not send: NOT_CONNECTED")
        }
    }

    /**
     * Sends the same finish call as onNavigationStopped, but leaves guidanceActive untouched.
     */
    fun stopAppGuidance() {
        logger.info("stopAppGuidance()")
        runCatching {
            tbtSender.onGuidanceFinished()
            logger.info("tbtSender.onGuidanceFinished() - finished")
        }.onFailure {
            logger.warning("tbtSender.onGuidanceFinished failed: ${it.message}")
        }

    }
}
