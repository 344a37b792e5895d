/*
 * Turn-by-turn to the bike's dashboard over KMRC (TbtSenderKmrcImpl, connected and set to
 * reconnect as the app's TbtManager2 does) against the stand-in CCU: guidance and a maneuver show
 * on the dashboard, rerouting dims the guidance widgets, and finishing guidance clears them.
 */
package com.veldanix.mob.services.tbt

import com.google.gson.JsonObject
import com.veldanix.kmrc.TransportMap
import com.veldanix.kmrc.io.ksocket.KTransportProtocol
import com.veldanix.mob.services.tbt.icon.TurnIcon
import com.veldanix.mob.services.tbt.impl.kmrc.TbtSenderKmrcImpl
import com.veldanix.mob.standin.StandInCcu
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class TbtSenderKmrcTest {
    private val bike = StandInCcu("CCU-TEST-0005", "VBKV1234567890123")
    /**
     * Gets a true value when the sender reports online; the other events are ignored.
     */
    private val online = LinkedBlockingQueue<Boolean>()
    private val sender = TbtSenderKmrcImpl(object : TbtSenderEvent {
        override fun onServiceMsg(tbtSender: TbtSender?, msg: String?) {}
        override fun onServiceOffline(tbtSender: TbtSender?) {}
        override fun onServiceOnline(tbtSender: TbtSender?) { online.add(true) }
    })

    /**
     * Returns the widget's field and its Visibility as a pair, e.g. TurnIcon's Image gives
     * ("QUITE_LEFT", "FULL").
     */
    private fun JsonObject.widget(key: String, field: String = "Text") =
        getAsJsonObject("UpdateUI").getAsJsonObject(key).let { it[field].asString to it["Visibility"].asString }

    /**
     * Waits up to 5 s for a dashboard message with this MsgId. A missing message fails with the
     * MsgId as the message, so the !! never sees null.
     */
    private fun dashboardAfter(msgId: String) =
        bike.awaitDashboard({ it["MsgId"]?.asString == msgId }, 5000).also { assertNotNull(msgId, it) }!!

    @After
    fun stop() {
        // Reconnecting is switched off first; otherwise disconnect could be followed by a
        // reconnect to a CCU that is shutting down.
        sender.setShallReconnect(false)
        sender.setShallReconnectOnError(false)
        sender.disconnect()
        bike.shutdown()
    }

    @Test
    fun guidanceReachesTheBikesDashboard() {
        // Set before the CCU starts so both sides use the same ports.
        System.setProperty("kmrc.portBase", "23700")
        bike.start("127.0.0.1")
        sender.establish(KTransportProtocol.TCP, TransportMap.NAVIGATION, "127.0.0.1")
        sender.setReconnectTimer(200)
        sender.setShallReconnect(true)
        sender.setShallReconnectOnError(true)
        // poll returns null if online does not come within 10 s, which fails this check.
        assertEquals(true, online.poll(10, TimeUnit.SECONDS))

        sender.onGuidanceStarted()
        sender.onNewGuidanceManeuver(TurnIcon.QUITE_LEFT, "Hauptstrasse", "Turn left", "250", "m")
        val maneuver = dashboardAfter("NewGuidanceManeuver")
        assertEquals("GUIDANCE", maneuver["UiContext"].asString)
        assertEquals("QUITE_LEFT" to "FULL", maneuver.widget("TurnIcon", "Image"))
        // Both widgets start fully visible with the maneuver's values.
        assertEquals("Hauptstrasse" to "FULL", maneuver.widget("TurnRoad"))

        sender.onRerouting("Recalculating route")
        val rerouting = dashboardAfter("Rerouting")
        assertEquals("Recalculating route" to "FULL", rerouting.widget("Notification"))
        // Rerouting shows its text at FULL and keeps the last distance, 250, but only at HALF.
        assertEquals("250" to "HALF", rerouting.widget("TurnDist"))

        sender.onGuidanceFinished()
        val finished = dashboardAfter("GuidanceFinished")
        assertEquals("DEFAULT", finished["UiContext"].asString)
        // Finishing guidance goes back to the DEFAULT context and turns the distance widget OFF.
        assertEquals("OFF", finished.widget("TurnDist").second)
    }
}
