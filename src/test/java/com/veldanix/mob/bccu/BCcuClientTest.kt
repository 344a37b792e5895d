/*
 * BCcuClient against the stand-in bCCU dashboard: handlebar buttons reach the RCM listeners, and
 * turn-by-turn state reaches the dashboard's TBT characteristics.
 */
package com.veldanix.mob.bccu

import androidx.test.core.app.ApplicationProvider
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.standin.StandInBccu
import com.veldanix.mobsdk.bccu.BCcuClient
import com.veldanix.mobsdk.bccu.rcm.HandlebarButton
import com.veldanix.mobsdk.bccu.rcm.RCMListener
import com.veldanix.mobsdk.services.OnGuidanceStarted
import com.veldanix.mobsdk.services.OnNewGuidanceManeuver
import com.veldanix.mobsdk.services.TbtService
import com.veldanix.mobsdk.services.initTbtState
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BCcuClientTest {
    private lateinit var bike: StandInBccu
    private lateinit var client: BCcuClient

    @Before
    fun connect() {
        bike = StandInBccu()
        client = BCcuClient("AA:BB:CC:DD:EE:02", ApplicationProvider.getApplicationContext(), bike, null, null,
            CoroutineScope(Dispatchers.IO))
        client.authenticationEnabled = false
        client.connect()
        runBlocking { withTimeout(5000) { client.connectionStatus.first { it.connectionState == ConnectionState.CONNECTED } } }
        bike.awaitIdle()
    }

    @Test
    fun handlebarButtonPressReachesRcmListener() {
        val activeStates = CopyOnWriteArrayList<Boolean>()
        val pressed = CopyOnWriteArrayList<HandlebarButton>()
        client.addRcmListener(object : RCMListener {
            override fun onHandlebarButtonUp(button: HandlebarButton) { pressed.add(button) }
            override fun onRcmStateChanged(active: Boolean) { activeStates.add(active) }
        })
        bike.button(HandlebarButton.Set, down = false)
        bike.button(HandlebarButton.Up, down = true)
        bike.button(HandlebarButton.Up, down = false)
        bike.button(HandlebarButton.Down, down = true)
        bike.awaitIdle()

        assertEquals(listOf(true), activeStates)
        assertEquals(listOf(HandlebarButton.Up, HandlebarButton.Down), pressed)
    }

    @Test
    fun guidanceManeuverReachesDashboardAndOnlyChangesAreResent() {
        val started = initTbtState.OnGuidanceStarted()
        client.tbtService.updateTbtState(started)
        bike.awaitIdle()
        val stateWrites = bike.writeCount[UUID.fromString(STATE)]
        val roadWrites = bike.writeCount.getValue(UUID.fromString(ROAD))
        val turn = started.(OnNewGuidanceManeuver(TbtService.TurnIcon.HEAVY_LEFT, "Hauptstrasse", "Exit 3", 250, "m"))()
        client.tbtService.updateTbtState(turn)
        bike.awaitIdle()

        assertEquals(2 to "Hauptstrasse", bike.tbtField(ROAD))
        assertEquals(2 to "250 m", bike.tbtField(DISTANCE))
        assertEquals(3, bike.tbtField(STATE)!!.first)
        // the navigation state did not change with the maneuver: not written again; the road once more
        assertEquals(stateWrites, bike.writeCount[UUID.fromString(STATE)])
        assertEquals(roadWrites + 1, bike.writeCount[UUID.fromString(ROAD)])
    }

    companion object {
        const val STATE = "71ced1ac-0703-44f5-9454-806ff70b3e02"
        const val DISTANCE = "71ced1ac-0705-44f5-9454-806ff70b3e02"
        const val ROAD = "71ced1ac-0707-44f5-9454-806ff70b3e02"
    }
}
