package com.veldanix.bikeapp.services.ccuservices

import androidx.test.core.app.ApplicationProvider
import com.veldanix.kmrc.io.ksocket.KTransportProtocol
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.standin.StandInCcu
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Claiming a bike's CCU through the app's service against the stand-in CCU gives the device record to store. */
@RunWith(RobolectricTestRunner::class)
class CcuConnectionServiceTest {
    private val ccu = StandInCcu("CCU-APP-0001", "VBKV9876543210987")

    @After
    fun stop() = ccu.shutdown()

    @Test
    fun claimOverTcpPublishesTheClaimedDevice() = runBlocking {
        System.setProperty("kmrc.portBase", "23600")
        ccu.start("127.0.0.1")
        val bikeModel = BikeModel().apply { plugins.wifiConfigService.available = true }
        val service = CcuConnectionService(ApplicationProvider.getApplicationContext(), bikeModel, null)
        // Started undispatched, so the collector runs up to its first suspension before claim is
        // called.
        val claimed = async(start = CoroutineStart.UNDISPATCHED) { service.deviceStatusFlow.first() }

        service.claim(emptyList(), KTransportProtocol.TCP, "127.0.0.1", "rider-pw-123")

        // If no device arrives within 10 s, withTimeout throws and fails the test.
        val (device, status) = withTimeout(10_000) { claimed.await() }
        assertEquals("tcp:127.0.0.1", device._id)
        assertEquals("VBKV9876543210987", device.vin)
        assertEquals(status.toString(), device.vehicleStatusJson)
        assertEquals("rider-pw-123", ccu.password)
    }
}
