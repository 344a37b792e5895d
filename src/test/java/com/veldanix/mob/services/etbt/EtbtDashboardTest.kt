/*
 * Extended turn-by-turn over KMRC, both ends of the library: the navigation app's Navable turns
 * guidance on and sends a maneuver; the dashboard's Dashable reports guidance on and the turn
 * road, icon and distance the app sent.
 */
package com.veldanix.mob.services.etbt

import com.veldanix.kmrc.Framework
import com.veldanix.kmrc.TransportMap
import com.veldanix.kmrc.io.ksocket.KTransportProtocol
import com.veldanix.kmrc.io.ksocket.tcp.TcpClientKSocket
import com.veldanix.mob.services.etbt.icon.GpsIconType
import com.veldanix.mob.services.etbt.icon.NotificationIconType
import com.veldanix.mob.services.etbt.msg.TbtResponse
import com.veldanix.mob.services.etbt.msg.UpOrDown
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Both ends of extended turn-by-turn run over KMRC in one process. The latches and maps record
 * what the dashboard side receives, across threads.
 */
class EtbtDashboardTest {
    private val online = CountDownLatch(1)
    private val guidanceOn = CountDownLatch(1)
    /**
     * Counts down for each TURN_ROAD or TURN_DIST label, so two such labels release it. A repeated
     * label of the same widget would also count.
     */
    private val maneuverShown = CountDownLatch(2)
    private val labels = ConcurrentHashMap<WidgetType, String>()
    private val visibilities = ConcurrentHashMap<WidgetType, Visibility>()
    /**
     * Written on the listener's callback thread and read by the test thread.
     */
    @Volatile private var turnIcon: TurnIconType? = null

    /**
     * Only guidance on, labels, visibilities and the turn icon are recorded. Every other dashboard
     * callback is ignored.
     */
    private val dashboard = object : DashableListener {
        override fun onActiveWayPointReceived(dashable: Dashable, wayPoint: WayPoint) {}
        override fun onAvailablePOICategoriesReceived(dashable: Dashable, categories: List<String>) {}
        override fun onGpsIconChanged(dashable: Dashable, gpsIconType: GpsIconType?) {}
        override fun onGuidanceOff(dashable: Dashable) {}
        override fun onGuidanceOn(dashable: Dashable) { guidanceOn.countDown() }
        override fun onGuidanceVolumeChanged(dashable: Dashable, volume: Int) {}
        override fun onLabelChanged(dashable: Dashable, widgetType: WidgetType, label: String) {
            labels[widgetType] = label
            // Labels of every widget are stored, but only the road and distance labels count
            // toward maneuverShown.
            if (widgetType == WidgetType.TURN_ROAD || widgetType == WidgetType.TURN_DIST) maneuverShown.countDown()
        }
        override fun onNotificationIconChanged(dashable: Dashable, notificationIconType: NotificationIconType) {}
        override fun onNotificationIconVisibilityChanged(dashable: Dashable, visibility: Visibility) {}
        override fun onNotificationTextChanged(dashable: Dashable, text: String) {}
        override fun onNotificationTextVisibilityChanged(dashable: Dashable, visibility: Visibility) {}
        override fun onPOICategoryReceived(dashable: Dashable, category: String, index: Int, count: Int) {}
        override fun onPOIsByCategoryReceived(dashable: Dashable, code: Int, reason: String, category: String, pois: List<WayPoint>?) {}
        override fun onRoutePlansChanged(dashable: Dashable, routePlans: List<RoutePlanDescriptor>) {}
        override fun onServiceMsg(dashable: Dashable, msg: String) {}
        override fun onServiceOffline(dashable: Dashable) {}
        override fun onServiceOnline(dashable: Dashable) {}
        override fun onTbtResponseReceived(dashable: Dashable, response: TbtResponse) {}
        override fun onTurnIconChanged(dashable: Dashable, turn: TurnIconType?) { turnIcon = turn }
        override fun onVisibilityChanged(dashable: Dashable, widgetType: WidgetType, visibility: Visibility) { visibilities[widgetType] = visibility }
    }

    /**
     * On the app side only the service coming online is observed. The test waits for it before
     * sending anything.
     */
    private val app = object : NavableListener {
        override fun onAdjustGuidanceVolumeRequest(navable: Navable, upOrDown: UpOrDown?) {}
        override fun onGetPOIsByCategoryRequest(navable: Navable, requestedCategory: String?) {}
        override fun onServiceMsg(navable: Navable, msg: String?) {}
        override fun onServiceOffline(navable: Navable) {}
        override fun onServiceOnline(navable: Navable) { online.countDown() }
        override fun onSkipWayPointRequest(navable: Navable, wayPointId: String?) {}
        override fun onStartGuidanceRequest(navable: Navable, routePlanId: String?) {}
        override fun onStopGuidanceRequest(navable: Navable) {}
    }

    private val dashable = DashableFactory().create(Framework.KMRC, dashboard)
    private val navable = NavableFactory().create(Framework.KMRC, app)

    /**
     * Reconnecting is switched off, for normal loss and for errors, before the navable's client
     * disconnects. The dashboard's endpoint is closed last.
     */
    @After
    fun close() {
        navable.client().setShallReconnect(false)
        navable.client().setShallReconnectOnError(false)
        navable.client().disconnect()
        dashable.closeConnection()
    }

    @Test
    fun maneuverOfTheAppShowsOnTheDashboard() {
        // Each test sets its own port base (25000 and 25020) before any endpoint is established.
        System.setProperty("kmrc.portBase", "25000")
        // The dashable listens on the extended turn-by-turn transport. The navable's client then
        // connects to that transport's port on loopback.
        dashable.establish(KTransportProtocol.TCP, TransportMap.EXTENDED_TBT, "127.0.0.1")
        navable.initialize(50, null)
        navable.client().establish(TcpClientKSocket("127.0.0.1", TransportMap.EXTENDED_TBT.port()))
        // Guidance is sent only after the app reports the service online.
        assertTrue(online.await(5, TimeUnit.SECONDS))

        navable.guidanceModeOn()
        // Arguments: the turn icon, the road, a second text, and the distance "250" with its unit
        // "m". The road and distance come back as the TURN_ROAD and TURN_DIST labels.
        navable.newGuidanceManeuver(TurnIconType.END, "Hauptstrasse", "Ziel", "250", "m")

        // Guidance on and the two labels are awaited separately, each for up to 5 s.
        assertTrue(guidanceOn.await(5, TimeUnit.SECONDS))
        assertTrue(maneuverShown.await(5, TimeUnit.SECONDS))
        assertEquals("Hauptstrasse", labels[WidgetType.TURN_ROAD])
        assertEquals("250", labels[WidgetType.TURN_DIST])
        assertEquals(TurnIconType.END, turnIcon)
    }

    @Test
    fun theNextManeuverAfterReroutingShowsTheWidgetsAtFullAgain() {
        System.setProperty("kmrc.portBase", "25020")
        dashable.establish(KTransportProtocol.TCP, TransportMap.EXTENDED_TBT, "127.0.0.1")
        navable.initialize(50, null)
        navable.client().establish(TcpClientKSocket("127.0.0.1", TransportMap.EXTENDED_TBT.port()))
        assertTrue(online.await(5, TimeUnit.SECONDS))

        navable.guidanceModeOn()
        // First maneuver, then a location update, then rerouting with a message, and then a new
        // maneuver on another road.
        navable.newGuidanceManeuver(TurnIconType.END, "Hauptstrasse", "Ziel", "250", "m")
        navable.newLocation("200", "m", "12 km", "10:45")
        navable.rerouting("Recalculating route")
        navable.newGuidanceManeuver(TurnIconType.END, "Ringstrasse", "Ziel", "400", "m")

        // the maneuver's update carries the road and the widgets' visibility together
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 10 ms for up to 5 s until both the new road and a full ETA are seen. The
        // assertions below then check the final state.
        while ((labels[WidgetType.TURN_ROAD] != "Ringstrasse" || visibilities[WidgetType.ETA] != Visibility.FULL) &&
            System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals("Ringstrasse", labels[WidgetType.TURN_ROAD])
        // After the second maneuver, the turn road, ETA and distance-to-target widgets must all be
        // FULL.
        assertEquals(Visibility.FULL, visibilities[WidgetType.TURN_ROAD])
        assertEquals(Visibility.FULL, visibilities[WidgetType.ETA])
        assertEquals(Visibility.FULL, visibilities[WidgetType.DIST2TARGET])
    }
}
