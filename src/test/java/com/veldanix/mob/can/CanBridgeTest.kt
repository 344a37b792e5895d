/*
 * CAN tools against the stand-in bike's CAN bus: the CcuCanBridge relays the dashboard's SHC
 * switch (DrvSensorReqSender over the CanChannel) to the stand-in CCU and the CCU's CCU_Status
 * frames back, where CcuStatusReceiver decodes them: the SHC is on with a green indicator, and
 * the frames repeating the same status are not reported again.
 */
package com.veldanix.mob.can

import com.veldanix.mob.can.controller.ccu.ShcDashboardScreen
import com.veldanix.mob.can.controller.ccu.ShcIndicatorSymbol
import com.veldanix.mob.can.controller.ccu.ccustatus.CcuStatusListener
import com.veldanix.mob.can.controller.ccu.ccustatus.CcuStatusReceiver
import com.veldanix.mob.can.controller.dash.drvsens.DrvSensorReqSender
import com.veldanix.mob.can.controller.dash.drvsens.SwitchEvent
import com.veldanix.mob.standin.StandInCanBus
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CanBridgeTest {
    private val bus = StandInCanBus()
    private val bridge = CcuCanBridge()
    private val events = LinkedBlockingQueue<String>()
    private val receiver = CcuStatusReceiver(object : CcuStatusListener {
        override fun onStatus(status: Boolean) { events.add("status $status") }
        override fun onWarning(warning: Boolean) { events.add("warning $warning") }
        override fun onIndicatorSymbol(symbol: ShcIndicatorSymbol?) { events.add("symbol $symbol") }
        override fun onDashboardScreen(screen: ShcDashboardScreen?) { events.add("screen $screen") }
        override fun onCountDown(countdown: Long) { events.add("countdown $countdown") }
        override fun onCanSenderAvailable(canId: Long) {}
        override fun onCanSenderLost(canId: Long, timeLastReceived: Long) {}
    })
    private val dashboard = DrvSensorReqSender()

    @After
    fun stop() {
        dashboard.close()
        receiver.close()
        bridge.close()
        bus.shutdown()
    }

    @Test
    fun shcSwitchReachesTheBikeAndItsStatusIsDecoded() {
        bus.start("127.0.0.1", "127.0.0.1")
        bridge.open("127.0.0.1")
        receiver.open()
        dashboard.open()

        dashboard.setShcSwitch(SwitchEvent.PRESSED)

        assertEquals("status true", events.poll(10, TimeUnit.SECONDS))
        assertEquals("symbol GREEN", events.poll(5, TimeUnit.SECONDS))
        // the CCU keeps sending the same status every 100 ms: nothing more is reported
        assertNull(events.poll(500, TimeUnit.MILLISECONDS))
    }
}
