/*
 * The extended TBT navable of a bCCU dashboard over BLE. Guidance calls stage their values in a
 * NavCache; each call then writes the characteristics whose values changed through the central
 * (the bCCU client encrypts them). Requests of the dashboard arrive as notifications of the
 * navigation request characteristic and go to the NavableListener; responses are written back
 * as response characteristics. The link itself belongs to the bCCU client, so the Connectable
 * calls only report its state.
 */
package com.veldanix.mob.services.etbt.impl.ble

import com.veldanix.kmrc.TransportMap
import com.veldanix.kmrc.io.Connectable
import com.veldanix.kmrc.io.ConnectionState
import com.veldanix.kmrc.io.ksocket.KSocket
import com.veldanix.kmrc.io.ksocket.KSocketFactory
import com.veldanix.kmrc.io.ksocket.KTransportProtocol
import com.veldanix.mob.services.etbt.Navable
import com.veldanix.mob.services.etbt.NavableListener
import com.veldanix.mob.services.etbt.RoutePlanDescriptor
import com.veldanix.mob.services.etbt.TurnIconType
import com.veldanix.mob.services.etbt.Visibility
import com.veldanix.mob.services.etbt.WayPoint
import com.veldanix.mob.services.etbt.cache.NavCache
import com.veldanix.mob.services.etbt.icon.NotificationIconType
import com.veldanix.mob.services.etbt.impl.ble.central.BleCentral
import com.veldanix.mob.services.etbt.impl.ble.central.BleCentralListener
import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests.GetPOIsByCategoryRequest
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests.RequestType
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.requests.StartNavigationRequest
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.responses.ActiveWaypointResponse
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.responses.NavigationResponse
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.responses.PointOfInterestResponse
import java.util.UUID

/**
 * Serves both as the Navable and, through client(), as its own Connectable. Every guidance call
 * funnels through update, while responses to the dashboard are written directly with no staging.
 */
class NavableBleImpl(
    private val central: BleCentral,
    private val navableListener: NavableListener,
) : Navable {

    /**
     * Locked in update and in onConnected, so that staging a change, writing its payloads and
     * committing it run as one step and never interleave with a reconnect flush.
     */
    private val navCache = NavCache()
    /**
     * Kept outside the cache so requests can be answered from it. SKIP_ACTIVE_WAYPOINT sends its
     * id, and GET_ACTIVE_WAYPOINT builds its response from it.
     */
    private var activeWayPoint: WayPoint? = null
    /**
     * Written by the central's callbacks and read by write on the guidance callers' threads, hence
     * volatile.
     */
    @Volatile
    private var connected = false

    private val centralListener = object : BleCentralListener {
        // connected must be true before the flush, because write drops every payload while it is
        // false. The flush writes the result payloads, not just the modified ones, so a dashboard
        // that has just connected gets the full state; only after that is the listener told the
        // service is online.
        override fun onConnected() {
            connected = true
            synchronized(navCache) {
                navCache.toResultBlePayloads().forEach(::write)
                navCache.commit()
            }
            navableListener.onServiceOnline(this@NavableBleImpl)
        }

        override fun onDisconnected() {
            connected = false
            navableListener.onServiceOffline(this@NavableBleImpl)
        }

        // Only non-empty notifications of the request characteristic are handled and all others
        // are ignored. The empty check keeps payload[0] in onRequest in bounds.
        override fun onNotification(uuid: UUID, payload: ByteArray) {
            if (uuid == CharacteristicUuid.NAVIGATION_REQUEST.uuid() && payload.isNotEmpty()) {
                onRequest(payload)
            }
        }
    }

    init {
        // Registers for link events, for the TBT service and for notifications of the request
        // characteristic, so that requests reach onNotification.
        central.registerBleCentralListener(centralListener)
        central.registerPrimaryService(CharacteristicUuid.SERVICE)
        central.registerNotificationUuid(CharacteristicUuid.NAVIGATION_REQUEST.uuid())
    }

    private fun onRequest(payload: ByteArray) {
        val navable = this
        try {
            // Dispatches on the first byte. A byte with no request type becomes UNKNOWN and falls
            // to the else branch, as do GET_FAVORITES, GET_LAST_DESTINATIONS and
            // GET_POI_CATEGORIES; for example, payload {7} is reported as "unhandled request 7".
            when (RequestType.findByBinary(payload[0])) {
                RequestType.START_NAVIGATION ->
                    navableListener.onStartGuidanceRequest(navable, StartNavigationRequest(payload).waypointId().toString())
                RequestType.STOP_NAVIGATION -> navableListener.onStopGuidanceRequest(navable)
                // Uses the locally stored active waypoint, passing an empty id when none is set.
                RequestType.SKIP_ACTIVE_WAYPOINT ->
                    navableListener.onSkipWayPointRequest(navable, activeWayPoint?.id() ?: "")
                RequestType.GET_POIS_BY_CATEGORY ->
                    navableListener.onGetPOIsByCategoryRequest(navable, GetPOIsByCategoryRequest(payload).categoryId().toString())
                // Answered here without the listener: 404 when no waypoint is active, otherwise
                // 200 with the id as a number. An id that is not a decimal integer, such as "A7",
                // is sent as 0, while "17" is sent as 17.
                RequestType.GET_ACTIVE_WAYPOINT -> activeWayPoint.let { wp ->
                    write(
                        if (wp == null) ActiveWaypointResponse(404, "no active waypoint", 0, null, null)
                        else ActiveWaypointResponse(200, "OK", wp.id().toIntOrNull() ?: 0, wp.title(), wp.subTitle())
                    )
                }
                else -> navableListener.onServiceMsg(navable, "unhandled request ${payload[0]}")
            }
        } catch (e: RuntimeException) {
            // A failure while parsing or in the listener becomes a service message instead of
            // escaping into the central's notification callback.
            navableListener.onServiceMsg(navable, "invalid request: ${e.message}")
        }
    }

    private fun write(payload: BlePayload) {
        // While disconnected the payload is dropped, not queued. update still commits, and
        // onConnected later writes the result payloads instead; responses sent while offline are
        // lost.
        if (!connected) return
        central.writeCharacteristic(payload.characteristicUuid().uuid(), payload.serialize())
    }

    /** Writes what changed since the last flush and commits it. */
    private fun update(change: NavCache.() -> Unit) {
        synchronized(navCache) {
            // The change runs first so that toModifiedBlePayloads includes it. commit comes only
            // after the payloads have been handed to the central.
            navCache.change()
            navCache.toModifiedBlePayloads().forEach(::write)
            navCache.commit()
        }
    }

    /**
     * The link state it reports is the connected flag, and establishing a link through it throws.
     */
    override fun client(): Connectable = this

    override fun navCache(): NavCache = navCache

    /**
     * Null arguments are skipped, and both values go out in a single flush.
     */
    override fun initialize(guidanceVolume: Int?, routePlanDescriptors: MutableList<RoutePlanDescriptor>?) = update {
        guidanceVolume?.let { setGuidanceVolume(it) }
        routePlanDescriptors?.let { setRoutePlans(it) }
    }

    override fun initialize(
        guidanceVolume: Int?,
        routePlanDescriptors: MutableList<RoutePlanDescriptor>?,
        ersMapDropList: MutableList<String>?
    ) = initialize(guidanceVolume, routePlanDescriptors)

    /**
     * GPS availability is shown only as the GPS icon's visibility, FULL here and OFF when the
     * signal is lost.
     */
    override fun gpsSignalAvailable() = update { setGpsIcon(Visibility.FULL) }

    override fun gpsSignalLost() = update { setGpsIcon(Visibility.OFF) }

    override fun guidanceModeOn() = update {
        setGuidanceMode(true)
        setGuidanceWidgetsVisibility(Visibility.FULL)
    }

    /**
     * The widgets are reset before their visibility is switched off, all in one update, so the
     * dashboard gets a single flush.
     */
    override fun guidanceModeOff() = update {
        setGuidanceMode(false)
        resetNavigationWidgets()
        setGuidanceWidgetsVisibilityOff()
    }

    override fun navigationVolumeChanged(newVolume: Int) = update { setGuidanceVolume(newVolume) }

    override fun newGuidanceManeuver(
        turnIcon: TurnIconType?,
        turnRoad: String?,
        turnInfo: String?,
        turnDist: String?,
        turnDistUnit: String?
    ) = update {
        // Each widget is set with FULL visibility, and null values are handed to the cache as they
        // are.
        modifyTurnIconWidget(turnIcon, Visibility.FULL)
        modifyTurnRoadWidget(turnRoad, Visibility.FULL)
        modifyTurnInfoWidget(turnInfo, Visibility.FULL)
        modifyTurnDistWidget(turnDist, Visibility.FULL)
        modifyTurnDistUnitWidget(turnDistUnit, Visibility.FULL)
    }

    /**
     * Only distance, distance unit, distance to target and ETA change per location; icon, road and
     * info keep their last values.
     */
    override fun newLocation(turnDist: String?, turnDistUnit: String?, dist2Target: String?, eta: String?) = update {
        modifyTurnDistWidget(turnDist, Visibility.FULL)
        modifyTurnDistUnitWidget(turnDistUnit, Visibility.FULL)
        modifyDist2TargetWidget(dist2Target, Visibility.FULL)
        modifyEtaWidget(eta, Visibility.FULL)
    }

    /**
     * Shows the rerouting icon and puts the given road in the notification label, both fully
     * visible.
     */
    override fun rerouting(turnRoad: String) = update {
        setNotificationIcon(NotificationIconType.NOTIFICATION_REROUTING, Visibility.FULL)
        setNotificationLabel(turnRoad, Visibility.FULL)
    }

    override fun routePlansChanged(routePlans: MutableList<RoutePlanDescriptor>) = update { setRoutePlans(routePlans) }

    /**
     * Not staged: the response is written straight away, or dropped when disconnected. A null or
     * empty list gives one 404 response; otherwise each POI gets its own response carrying the
     * total and its index, so three POIs go out as 3/0, 3/1 and 3/2.
     */
    override fun sendGetPOIsResponse(requestID: Int, category: String, language: String, pois: MutableList<WayPoint>?) {
        val list = pois.orEmpty()
        if (list.isEmpty()) {
            write(PointOfInterestResponse(404, "no POIs in $category", 0, 0, null, null))
        } else {
            list.forEachIndexed { index, poi ->
                write(PointOfInterestResponse(200, "OK", list.size, index, poi.title(), poi.subTitle()))
            }
        }
    }

    override fun sendTbtResponse(statusCode: Int, statusReason: String) {
        // Written directly, and lost if the link is down.
        write(NavigationResponse(statusCode, statusReason))
    }

    override fun setActiveWayPoint(wayPoint: WayPoint) {
        // The local copy serves dashboard requests, while the cache carries the waypoint to the
        // dashboard.
        activeWayPoint = wayPoint
        update { setActiveWayPoint(wayPoint) }
    }

    override fun unSetActiveWayPoint() {
        // Once cleared, GET_ACTIVE_WAYPOINT answers 404 and SKIP_ACTIVE_WAYPOINT sends an empty
        // id.
        activeWayPoint = null
        update { unsetActiveWayPoint() }
    }

    /**
     * Each notification overload stages the icon or label, with or without visibility, through its
     * own update and flush.
     */
    override fun setNotificationIcon(icon: NotificationIconType, visibility: Visibility) =
        update { setNotificationIcon(icon, visibility) }

    override fun setNotificationIcon(icon: NotificationIconType) = update { setNotificationIcon(icon) }

    override fun setNotificationIcon(visibility: Visibility) = update { setNotificationIcon(visibility) }

    override fun setNotificationText(text: String, visibility: Visibility) = update { setNotificationLabel(text, visibility) }

    override fun setNotificationText(text: String) = update { setNotificationLabel(text) }

    override fun setNotificationText(visibility: Visibility) = update { setNotificationLabel(visibility) }

    /**
     * Every write is handed to the central inside the call that causes it, so nothing is queued
     * here to wait for.
     */
    override fun wait4RequestsSubmitted() {}

    // The BLE link is owned by the bCCU client.
    override fun establish(ksocket: KSocket?) {
        // Socket-based establishing is refused with an exception. The other connection calls below
        // simply do nothing.
        throw UnsupportedOperationException("the BLE navable is connected through its bCCU client")
    }

    override fun establish(proto: KTransportProtocol?, transportMap: TransportMap?, serverAddress: String?) {
        throw UnsupportedOperationException("the BLE navable is connected through its bCCU client")
    }

    /**
     * Close, disconnect and the reconnect settings are no-ops, and the reconnect getters report 0
     * and false.
     */
    override fun closeConnection() {}

    override fun disconnect() {}

    override fun getReconnectTimer(): Long = 0

    override fun setReconnectTimer(reconnectTimer: Long) {}

    override fun isShallReconnect(): Boolean = false

    override fun setShallReconnect(shallReconnect: Boolean) {}

    override fun isShallReconnectOnError(): Boolean = false

    override fun setShallReconnectOnError(shallReconnectOnError: Boolean) {}

    override fun ksocket(): KSocket? = null

    /**
     * Only two states are ever reported: CONNECTED while the central reports a link, and
     * READY_TO_ESTABLISH otherwise.
     */
    override fun state(): ConnectionState = if (connected) ConnectionState.CONNECTED else ConnectionState.READY_TO_ESTABLISH

    override fun setSocketFactory(kSocketFactory: KSocketFactory?) {}

    override fun wait4Connected() {}

    override fun wait4ReadyToEstablish() {}
}
