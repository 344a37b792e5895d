/*
 * The app's BCcuClient against the stand-in bCCU dashboard in Bluetooth range: turn-by-turn state
 * reaches the dashboard's TBT characteristics, and only changed fields are written again; a connection
 * cancelled while the bike is still out of range is not made when the bike comes in range.
 */
package com.veldanix.mob.bccu

import android.os.Looper
import com.veldanix.bikeapp.services.bikelink.BikeLinkSteps
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.standin.StandInBccu
import com.veldanix.mob.standin.StandInUnit
import com.veldanix.mobsdk.AndroidBleClientRegistry
import com.veldanix.mobsdk.bccu.BCcuClient
import com.veldanix.mobsdk.bccu.frame
import com.veldanix.mobsdk.bccu.tbt.TbtListener
import com.veldanix.mobsdk.bccu.tbt.TbtNavigationCommand
import com.veldanix.mobsdk.services.OnGuidanceStarted
import com.veldanix.mobsdk.services.OnNewGuidanceManeuver
import com.veldanix.mobsdk.services.TbtService
import com.veldanix.mobsdk.services.initTbtState
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BikesInRange

@RunWith(RobolectricTestRunner::class)
class BCcuClientTest {
    private lateinit var bike: StandInBccu
    private lateinit var client: BCcuClient

    @Before
    fun connect() {
        bike = StandInBccu()
        client = BikeLinkSteps.connectBccu("AA:BB:CC:DD:EE:B3", bike)
        settle()
    }

    @Test
    fun guidanceManeuverReachesDashboardAndOnlyChangesAreResent() {
        val started = initTbtState.OnGuidanceStarted()
        client.tbtService.updateTbtState(started)
        settle()
        val stateWrites = bike.writeCount[UUID.fromString(STATE)]
        val roadWrites = bike.writeCount.getValue(UUID.fromString(ROAD))
        val turn = started.(OnNewGuidanceManeuver(TbtService.TurnIcon.HEAVY_LEFT, "Hauptstrasse", "Exit 3", 250, "m"))()
        client.tbtService.updateTbtState(turn)
        settle()

        assertEquals(2 to "Hauptstrasse", bike.tbtField(ROAD))
        assertEquals(2 to "250 m", bike.tbtField(DISTANCE))
        assertEquals(3, bike.tbtField(STATE)!!.first)
        // the navigation state did not change with the maneuver: not written again; the road once more
        assertEquals(stateWrites, bike.writeCount[UUID.fromString(STATE)])
        assertEquals(roadWrites + 1, bike.writeCount[UUID.fromString(ROAD)])
    }

    @Test
    fun aConnectionCancelledBeforeTheBikeIsInRangeIsNotMadeLater() {
        val address = "AA:BB:CC:DD:EE:B4"
        val other = AndroidBleClientRegistry.bccuClient(address)
        other.connect()
        settle()
        // the rider cancels while the app still looks for the bike, then switches the bike on
        other.disconnect()
        val late = StandInBccu()
        BikesInRange.put(address, late)
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            late.awaitIdle()
            Thread.sleep(10)
        }

        assertFalse(late.isConnected)
        assertNotEquals(ConnectionState.CONNECTED, other.connectionStatus.value.connectionState)
    }

    @Test
    fun aNavigationRequestFromTheDashboardReachesTbtListeners() {
        val commands = mutableListOf<TbtNavigationCommand>()
        client.addTbtListener(object : TbtListener {
            override fun onNavigationCommand(command: TbtNavigationCommand) { commands.add(command) }
        })
        // the rider starts navigation on the dashboard: it notifies the request, encrypted with the session key
        val link = StandInBccu::class.java.getDeclaredField("link").apply { isAccessible = true }.get(bike) as StandInUnit.Link
        link.notify(StandInBccu.TBT_SERVICE, UUID.fromString(NAVIGATION_REQUEST), client.tryEncrypt(frame(byteArrayOf(0x01)))!!)
        BikeLinkSteps.waitFor("the navigation request") { commands.isNotEmpty() }

        assertEquals(listOf(TbtNavigationCommand.StartNavigation), commands)
    }

    /** The app's queued writes sent (main looper) and taken by the dashboard. */
    private fun settle() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            bike.awaitIdle()
        }
    }

    companion object {
        const val STATE = "71ced1ac-0703-44f5-9454-806ff70b3e02"
        const val DISTANCE = "71ced1ac-0705-44f5-9454-806ff70b3e02"
        const val ROAD = "71ced1ac-0707-44f5-9454-806ff70b3e02"
        const val NAVIGATION_REQUEST = "71ced1ac-070b-44f5-9454-806ff70b3e02"
    }
}
