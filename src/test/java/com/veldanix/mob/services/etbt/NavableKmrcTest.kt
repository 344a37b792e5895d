/*
 * Extended turn-by-turn over KMRC (NavableKmrcImpl, as the app's TbtPlusManager builds it) against a
 * stand-in dashboard on this machine: guidance and a maneuver reach the dashboard as JSON, and
 * the dashboard's start-guidance request reaches the app's listener.
 */
package com.veldanix.mob.services.etbt

import com.google.gson.JsonParser
import com.veldanix.kmrc.Framework
import com.veldanix.kmrc.TransportMap
import com.veldanix.kmrc.io.Connectable
import com.veldanix.kmrc.io.ConnectiveEndpoint
import com.veldanix.kmrc.io.Server
import com.veldanix.kmrc.io.ServerListener
import com.veldanix.kmrc.io.ksocket.KTransportProtocol
import com.veldanix.mob.services.etbt.msg.UpOrDown
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The navable runs against a bare KMRC Server that plays the dashboard. That server queues each
 * message it receives as a string.
 */
class NavableKmrcTest {
    private val atDashboard = LinkedBlockingQueue<String>()
    private val dashboard: Connectable = Server(object : ServerListener {
        override fun onAccepted(endpoint: ConnectiveEndpoint?, msg: String?) {}
        override fun onAccepting(endpoint: ConnectiveEndpoint?, msg: String?) {}
        override fun onConnectionClosed(endpoint: ConnectiveEndpoint?, msg: String?) {}
        override fun onConnectionDisconnected(endpoint: ConnectiveEndpoint?, msg: String?) {}
        override fun onError(endpoint: ConnectiveEndpoint?, msg: String?, error: Error?) {}
        // Each received byte array is queued as one JSON message string.
        override fun onMessageReceived(endpoint: ConnectiveEndpoint?, data: ByteArray) { atDashboard.add(String(data)) }
        override fun onLog(endpoint: ConnectiveEndpoint?, msg: String?) {}
    })
    private val startRequests = LinkedBlockingQueue<String>()
    private val online = LinkedBlockingQueue<Boolean>()
    /**
     * The app's listener reports going online and each start-guidance request's route plan id to
     * the test's queues.
     */
    private val navable = NavableFactory().create(Framework.KMRC, object : NavableListener {
        override fun onAdjustGuidanceVolumeRequest(navable: Navable?, upOrDown: UpOrDown?) {}
        override fun onGetPOIsByCategoryRequest(navable: Navable?, requestedCategory: String?) {}
        override fun onServiceMsg(navable: Navable?, msg: String?) {}
        override fun onServiceOffline(navable: Navable?) {}
        override fun onServiceOnline(navable: Navable?) { online.add(true) }
        override fun onSkipWayPointRequest(navable: Navable?, wayPointId: String?) {}
        override fun onStartGuidanceRequest(navable: Navable?, routePlanId: String) { startRequests.add(routePlanId) }
        override fun onStopGuidanceRequest(navable: Navable?) {}
    })

    /**
     * Waits up to 5 s for the dashboard's next message and parses it as a JSON object.
     */
    private fun nextAtDashboard() = JsonParser.parseString(atDashboard.poll(5, TimeUnit.SECONDS)).asJsonObject

    // the navable pushes its whole state ("Restore") on every connect, before it reports online
    private fun nextAfterRestore() = generateSequence { nextAtDashboard() }.first { it["MsgId"].asString != "Restore" }

    @Test
    fun guidanceReachesTheDashboardAndItsStartRequestReachesTheApp() {
        // The port base is set before either side is established.
        System.setProperty("kmrc.portBase", "23200")
        dashboard.establish(KTransportProtocol.TCP, TransportMap.EXTENDED_TBT, "127.0.0.1")
        // The server side listens first, then the navable connects to the same transport on
        // loopback.
        navable.establish(KTransportProtocol.TCP, TransportMap.EXTENDED_TBT, "127.0.0.1")
        try {
            // The navable reports online first, then the test waits until the server side also
            // sees the connection.
            assertEquals(true, online.poll(10, TimeUnit.SECONDS))
            dashboard.wait4Connected()

            navable.guidanceModeOn()
            navable.newGuidanceManeuver(TurnIconType.values()[1], "Hauptstrasse", "Exit 3", "250", "m")
            // All requests are submitted before the dashboard's queue is read.
            navable.wait4RequestsSubmitted()
            // Restore messages are skipped. The first message after them must be GuidanceModeOn,
            // and the maneuver must follow it directly.
            assertEquals("GuidanceModeOn", nextAfterRestore()["MsgId"].asString)
            val maneuver = nextAtDashboard().toString()
            assertTrue(maneuver, maneuver.contains("Hauptstrasse") && maneuver.contains("250"))

            (dashboard as ConnectiveEndpoint).sendMsg("""{"StartGuidanceRequest":{"RoutePlanId":"plan-7"}}""".toByteArray())
            // The route plan id inside the dashboard's JSON request must reach the app's listener
            // unchanged.
            assertEquals("plan-7", startRequests.poll(5, TimeUnit.SECONDS))
        } finally {
            // Runs even when an assertion fails: the navable disconnects, then the server closes.
            navable.disconnect()
            dashboard.closeConnection()
        }
    }
}
