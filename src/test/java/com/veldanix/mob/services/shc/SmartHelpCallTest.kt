/*
 * Smart help call between the bike's crash monitor and the phone's call manager (emergency center
 * emulator): a slight accident starts the rejection countdown, and the rider's rejection stops the
 * emergency call before it is placed.
 */
package com.veldanix.mob.services.shc

import com.veldanix.kmrc.TransportMap
import com.veldanix.kmrc.io.ksocket.KTransportProtocol
import com.veldanix.kmrc.shell.Kshell
import com.veldanix.mob.services.shc.emergency_center.ECenterEmulator
import com.veldanix.mob.services.shc.kmrc.CrashMonitorEmergencyProgressListener
import com.veldanix.mob.services.shc.kmrc.CrashValue
import com.veldanix.mob.services.shc.kmrc.ShcFeatureAbility
import com.veldanix.mob.services.shc.kmrc.impl.CallManagerImpl
import com.veldanix.mob.services.shc.kmrc.impl.CallManagerPrintListenerImpl
import com.veldanix.mob.services.shc.kmrc.impl.CrashMonitorImpl
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The crash monitor and the call manager talk over local TCP, so the test waits on real threads,
 * with timeouts everywhere.
 */
class SmartHelpCallTest {
    /**
     * Collects the listener's event names in arrival order; poll with a timeout lets the test
     * block for each one without hanging.
     */
    private val progress = LinkedBlockingQueue<String>()
    private val crashMonitor = CrashMonitorImpl(ShcFeatureAbility.ENABLED)
    /**
     * The call manager prints through a shell made with no arguments and answers with the
     * emergency center emulator instead of a real call.
     */
    private val callManager = CallManagerImpl(CallManagerPrintListenerImpl(Kshell(arrayOf())), ECenterEmulator())

    /**
     * Reconnecting is switched off before disconnecting so neither side reopens the link once the
     * test has ended.
     */
    @After
    fun stop() {
        callManager.client().setShallReconnect(false)
        callManager.client().setShallReconnectOnError(false)
        // runCatching keeps any exception from disconnect from skipping the crash monitor's
        // shutdown below.
        runCatching { callManager.client().disconnect() }
        crashMonitor.setShallReconnect(false)
        crashMonitor.turnIgnitionOff()
    }

    @Test
    fun rejectedSlightAccidentIsNotCalled() {
        // Set before either side opens its link; this base differs from the ones the other tests
        // here use.
        System.setProperty("kmrc.portBase", "24840")
        crashMonitor.registerEmergencyProgressListener(object : CrashMonitorEmergencyProgressListener {
            override fun onEmergencyCallSuppressing(seconds: Int) { progress.add("suppressing") }
            override fun onEmergencyCallProcessing() { progress.add("processing") }
            override fun onEmergencyCallInitiated() { progress.add("initiated") }
            override fun onEmergencyCallRejected() { progress.add("rejected") }
            override fun onEmergencyCallSetupError() { progress.add("error") }
        })
        crashMonitor.turnIgnitionOn(KTransportProtocol.TCP, TransportMap.SMART_HELP_CALL, "127.0.0.1")
        callManager.client().establish(KTransportProtocol.TCP, TransportMap.SMART_HELP_CALL, "127.0.0.1")
        val end = System.currentTimeMillis() + 5000
        // Polls every 20 ms for at most 5 s until the monitor reports the call manager AVAILABLE;
        // a timeout does not fail here, the assertions below do.
        while (!crashMonitor.toString().contains("Call Manager state: AVAILABLE") && System.currentTimeMillis() < end) Thread.sleep(20)

        crashMonitor.processImuSensorCrashValue(CrashValue.SLIGHT)
        // A slight crash must first start the rejection countdown, reported as "suppressing"
        // within 5 s.
        assertEquals("suppressing", progress.poll(5, TimeUnit.SECONDS))
        crashMonitor.rejectSlightEmergency()

        // Skips the extra "suppressing" events the countdown may send. A 3 s poll that times out
        // returns null, which ends the sequence, so first throws instead of waiting forever.
        val rest = generateSequence { progress.poll(3, TimeUnit.SECONDS) }.first { it != "suppressing" }
        assertEquals("rejected", rest)
        // The monitor's toString goes in as the failure message, so a wrong state shows up in the
        // report.
        assertTrue(crashMonitor.toString(), crashMonitor.toString().startsWith("State: WAIT_FOR_SENSOR_RESET"))
    }
}
