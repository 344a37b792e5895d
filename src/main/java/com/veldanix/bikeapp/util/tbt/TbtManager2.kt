/*
 * Bridges the navigation engine's turn-by-turn events to a bike link. The object builds one
 * TbtSender whose online and offline callbacks switch TbtProvider's connection type and post or
 * clear the remembered address. connect2 or connectByHostname opens the link and registers three
 * listeners with TbtProvider. Those listeners forward maneuvers, locations, GPS state and guidance
 * start and stop to tbtSender, mostly only while the connection type is TBT. address and bikeModel
 * are shared state: connect2 sets them, reconnects and analytics read them, and disconnect2 clears
 * the address, turns reconnection off and blocks until the sender can establish again.
 */
package com.veldanix.bikeapp.util.tbt

import com.veldanix.R
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.kmrc.TransportMap
import com.veldanix.kmrc.io.ksocket.KSocket
import com.veldanix.kmrc.io.ksocket.KTransportProtocol
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.services.tbt.TbtSender
import com.veldanix.mob.services.tbt.TbtSenderEvent
import com.veldanix.mob.services.tbt.impl.kmrc.TbtSenderKmrcImpl
import com.brilabex.navi.BrilabexEventHandlerRegistry
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.navigation.tbt.ConnectionType
import com.brilabex.navi.navigation.tbt.GuidanceManeuver
import com.brilabex.navi.navigation.tbt.Location
import com.brilabex.navi.navigation.tbt.TbtProvider
import com.brilabex.navi.utils.rx.RxUtils
import org.koin.java.KoinJavaComponent

object TbtManager2 {

    private val logger: AppLogger by KoinJavaComponent.inject(AppLogger::class.java)
    private val analytics: FirebaseEventLogger by KoinJavaComponent.inject(FirebaseEventLogger::class.java)
    /**
     * Target address remembered by connect2; an empty value means none, so onServiceOnline skips
     * re-posting it.
     */
    private var address = ""
    /**
     * Bike whose articleId is attached to the navigation analytics events; a default instance
     * until connect2 replaces it.
     */
    private var bikeModel = BikeModel()

    init {
        logger.tag = "TbtManager"
        logger.verbose("init")
    }

    /**
     * Single sender for the object's lifetime; its callbacks are the only code here that moves
     * TbtProvider between connected and disconnected, which every isTbtConnection guard below
     * reads.
     */
    val tbtSender: TbtSender = TbtSenderKmrcImpl(object : TbtSenderEvent {
        override fun onServiceMsg(tbtSender: TbtSender?, msg: String?) {
            logger.info("onServiceMsg() called with: msg = $msg")
        }

        override fun onServiceOffline(tbtSender: TbtSender?) {
            logger.debug("onServiceOffline()")
            // Clears the posted address while the link is down; the remembered address field is
            // kept for the next reconnect.
            NavigationSessionHandler.postAddress("")
            TbtProvider.disconnected()
        }

        override fun onServiceOnline(tbtSender: TbtSender?) {
            logger.debug("onServiceOnline()")
            TbtProvider.connected(ConnectionType.TBT)
            // After a reconnect the remembered address is posted again; an empty one is skipped
            // because going offline already posted empty.
            if (address.isNotEmpty()) {
                NavigationSessionHandler.postAddress(address)
            }
        }
    })

    private fun establishConnection(hostname: String) {
        tbtSender.establish(KTransportProtocol.TCP, TransportMap.NAVIGATION, hostname)
    }

    /**
     * Connection state is read from TbtProvider rather than kept here, so it reflects the last
     * online or offline callback.
     */
    private fun isTbtConnection(): Boolean {
        return TbtProvider.connectionType == ConnectionType.TBT
    }

    private fun sendNewLocation(location: Location) {
        // Locations that arrive while not connected are dropped without any log entry.
        if (isTbtConnection()) {
            tbtSender.onNewLocation(location.turnDist, location.turnDistUnit, location.dist2Target,
                    location.eta)
            logger.info("tbtSender.onNewLocation() - finished")
        }
    }

    /**
     * Each call installs fresh listener instances; both connect methods call it only when not
     * already connected.
     */
    private fun registerListeners() {
        TbtProvider.setGuidanceListener(TbtGuidanceListener())
        TbtProvider.setLocationListener(TbtLocationListener())
        TbtProvider.setNavigationModeListener(TbtNavigationModeListener())
    }

    /**
     * stops the guidance
     */
    fun cancelNavigation2() {
        logger.info("cancelNavigation()")

        // Emits on the result signal for action code 8101 before notifying the event handler; when
        // no handler is registered, the safe call skips it.
        val signalRouteCancelled = ActionResultManager.getResultSignalFor<Any>(8101)
        signalRouteCancelled.onNext(RxUtils.Notification)

        BrilabexEventHandlerRegistry.getHandler()?.onNavigationRouteCancelled(false)
    }

    /**
     * connect with an open socket and remember the target address
     * @param socket
     * @param address
     */
    fun connect2(socket: KSocket, address: String, bikeModel: BikeModel) {
        // A second call while connected keeps the earlier address and bike model and does not
        // re-establish the link.
        if (!isTbtConnection()) {
            logger.info("connect()")
            this.bikeModel = bikeModel
            this.address = address
            tbtSender.establish(socket)
            // Reconnection is switched on for both normal drops and errors; disconnect2 switches
            // both off again.
            tbtSender.setReconnectTimer(1000)
            tbtSender.setShallReconnect(true)
            tbtSender.setShallReconnectOnError(true)

            registerListeners()
        } else {
            logger.info("already connected")
        }
    }

    /**
     * connect with a hostname on a background thread
     * @param hostname
     */
    fun connectByHostname(hostname: String) {
        if (!isTbtConnection()) {
            logger.info("connect()")
            // establishConnection runs on a new thread so the caller is not blocked, while the
            // listeners are registered at once without waiting for it; unlike connect2, the
            // address and bike model are left unchanged.
            val runThread = Thread { establishConnection(hostname) }
            runThread.start()

            registerListeners()
        } else {
            logger.info("already connected")
        }
    }

    val targetAddress: String
        get() = address

    fun disconnect2() {
        logger.info("disconnect()")
        // The address is cleared first, so an online callback that arrives during teardown posts
        // nothing.
        address = ""

        // Reconnection is disabled before disconnecting so the sender does not bring the link back
        // up.
        tbtSender.setShallReconnect(false)
        tbtSender.setShallReconnectOnError(false)

        tbtSender.disconnect()
        logger.info("tbtSender.disconnect() - finished")

        // Blocks the caller until the sender reports it can establish again, so a following
        // connect starts from a ready sender.
        tbtSender.wait4ReadyToEstablish()
        logger.info("tbtSender.wait4ReadyToEstablish() - finished")

        NavigationSessionHandler.postAddress("")
    }

    fun sendGuidanceManeuver(guidanceManeuver: GuidanceManeuver) {
        if (isTbtConnection()) {
            logger.info("newGuidanceManeuver(): info: maneuverType:" +
                    " " + guidanceManeuver.turnIcon + " " + guidanceManeuver.turnInfo + " distance: " + guidanceManeuver.turnDist)

            // The maneuver type goes through toTurnIcon, so types without a mapping are sent as
            // UNDEFINED.
            tbtSender.onNewGuidanceManeuver(guidanceManeuver.turnIcon.toTurnIcon(), guidanceManeuver.turnRoad, guidanceManeuver.turnInfo,
                    guidanceManeuver.turnDist, guidanceManeuver.turnDistUnit)

        } else {
            logger.info("newGuidanceManeuver() not send: NOT_CONNECTED")
        }
    }

    /**
     * reports the finished guidance to the tbt sender
     */
    fun stopAppGuidance2() {
        logger.info("stopAppGuidance()")
        // Failures from onGuidanceFinished are logged and not propagated to the caller.
        try {
            tbtSender.onGuidanceFinished()
            logger.info("tbtSender.onGuidanceFinished() - finished")
        } catch (e: Throwable) {
            logger.warning("tbtSender.onGuidanceFinished failed: " + e.message)
        }
    }

    /**
     * Forwards each maneuver to sendGuidanceManeuver, which applies the connection check and logs
     * when sending is skipped.
     */
    private class TbtGuidanceListener internal constructor() : TbtProvider.GuidanceManeuverListener {

        override fun onNewGuidanceManeuver(guidanceManeuver: GuidanceManeuver) {
            logger.info("onNewGuidanceManeuver()")
            sendGuidanceManeuver(guidanceManeuver)
        }

    }

    /**
     * Forwards each location to sendNewLocation, which drops it when not connected.
     */
    private class TbtLocationListener internal constructor() : TbtProvider.LocationListener {

        override fun onNewLocation(location: Location) {
            logger.info("onNewLocation()")
            sendNewLocation(location)
        }
    }

    /**
     * GPS changes and reroutes reach the sender only while connected; start, finish and stop
     * always call the sender inside try/catch, and only their analytics depend on the connection.
     */
    private class TbtNavigationModeListener internal constructor() : TbtProvider.NavigationModeListener {

        override fun onGpsAvailable(available: Boolean) {
            logger.info("onGpsAvailable()")

            if (isTbtConnection()) {
                if (available) {
                    tbtSender.onGpsSignalAvailable()
                    logger.info("tbtSender.onGpsSignalAvailable() - finished")
                } else {
                    tbtSender.onGpsSignalLost()
                    logger.info("tbtSender.onGpsSignalLost() - finished")
                }
            }
        }

        override fun onNavigationFinished() {
            logger.info("onNavigationFinished()")

            if (isTbtConnection()) {
                // The analytics event carries the bike's articleId and is logged only when
                // connected; the sender call below runs either way.
                analytics.log("navigation_finished_tbt", hashMapOf<String, String>("article_id" to bikeModel.articleId))
            }
            try {
                tbtSender.onGuidanceFinished()
                logger.info("tbtSender.onGuidanceFinished() - finished")
            } catch (e: Throwable) {
                logger.warning("tbtSender.onGuidanceFinished() - failed: " + e.message)
            }

        }

        override fun onNavigationReroute() {
            logger.info("onNavigationReroute()")
            if (isTbtConnection()) {
                // The reroute notice text comes from the app's string resources through the
                // application context.
                tbtSender.onRerouting(MainApplication.AppContextHolder.context.getString(R.string.tbt_recalculate_route_notification))
                logger.info("tbtSender.onRerouting() - finished")
            }
        }

        override fun onNavigationStarted() {
            logger.info("onNavigationStarted()")
            if (isTbtConnection()) {
                analytics.log("navigation_started_tbt", hashMapOf<String, String>("connected" to "true", "article_id" to bikeModel.articleId))
            } else {
                logger.warning("onNavigationStarted() - failed due to missing connection ")
            }
            try {
                // Called even without a connection; any exception is caught and logged.
                tbtSender.onGuidanceStarted()
                logger.info("tbtSender.onGuidanceStarted() - finished")
            } catch (e: Throwable) {
                logger.warning("tbtSender.onGuidanceStarted failed: " + e.message)
            }
        }

        override fun onNavigationStopped() {
            logger.info("onNavigationStopped()")
            try {
                tbtSender.onGuidanceFinished()
                logger.info("tbtSender.onGuidanceFinished() - finished")
            } catch (e: Throwable) {
                logger.warning("tbtSender.onGuidanceFinished failed: " + e.message)
            }
        }

    }

}
