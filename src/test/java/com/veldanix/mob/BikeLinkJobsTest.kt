/*
 * The app's look-ups of a CUO's services (mobsdk ServiceLookup through AndroidBleClientRegistry,
 * as MainApplication initialises it) against the stand-in CUO: connecting shows the connected
 * state. (The bike's errors and DTCs are read in bikeapp BikeErrorsTest and the firmware update
 * runs end to end in bikeapp FirmwareUpdateFlowTest, through the app's screens.)
 */
package com.veldanix.mob

import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.services.isConnected
import com.veldanix.mob.services.rpc.AuthenticationService
import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mob.standin.KeyCertificateManager
import com.veldanix.mob.standin.MasterContract
import com.veldanix.mob.standin.MemoryKeyManager
import com.veldanix.mob.standin.StandInCuo
import com.veldanix.mobsdk.AndroidBleClientFactory
import com.veldanix.mobsdk.AndroidBleClientRegistry
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.DeviceType
import com.veldanix.mobsdk.getConnectionService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BikeLinkJobsTest {
    private val bike = StandInCuo()
    private val keys = MemoryKeyManager()

    @Before
    fun setUp() {
        MasterContract.load()
        AuthenticationService.AUTHENTICATION_ENABLED = true
        AndroidBleClientRegistry.init(object : AndroidBleClientFactory {
            override fun bleClient(deviceAddress: String) = throw UnsupportedOperationException("no BLE here")
            override fun bccuClient(deviceAddress: String) = throw UnsupportedOperationException("no bCCU here")
            override fun rpcClient(deviceAddress: String) =
                RPCClient(deviceAddress, bike, keys, KeyCertificateManager(), null, null)
        })
    }

    private fun connected(address: String): DeviceParams = runBlocking {
        val device = DeviceParams(address, DeviceType.CUO)
        val connection = getConnectionService(device)!!
        connection.connect()
        withTimeout(10000) { connection.connectionStatus.first { it.connectionState == ConnectionState.CONNECTED } }
        device
    }

    @Test
    fun connectingShowsTheConnectedState() {
        val device = DeviceParams("AA:BB:CC:DD:EE:11", DeviceType.CUO)
        assertEquals(false, getConnectionService(device)!!.isConnected)
        connected(device.deviceId)
        assertTrue(getConnectionService(device)!!.isConnected)
    }
}
