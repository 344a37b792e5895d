/*
 * RcmManager against the stand-in bCCU: when the bike switches its remote control on (a handlebar
 * button with RCM active), the app brings up the RCM screen for the rider's claimed bike.
 */
package com.veldanix.bikeapp.services.bikelink

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.pelverix.bikeapp.navigation.sync.GarageEntryState
import com.pelverix.bikeapp.navigation.sync.RouteTransferProvider
import com.pelverix.bikeapp.navigation.sync.entities.TransferRouteData
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.CacheRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.services.RcmManager
import com.veldanix.bikeapp.ui.activity.RcmActivity
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.standin.StandInBccu
import com.veldanix.mobsdk.AndroidBleClientFactory
import com.veldanix.mobsdk.AndroidBleClientRegistry
import com.veldanix.mobsdk.bccu.BCcuClient
import com.veldanix.mobsdk.bccu.rcm.HandlebarButton
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RcmManagerTest {
    private val address = "AA:BB:CC:DD:EE:31"

    @Test
    fun remoteControlSwitchedOnOpensTheRcmScreen() {
        val koin = GlobalContext.get()
        val context = ApplicationProvider.getApplicationContext<Application>()
        koin.get<LoginEventNotifier>().customerIdEvents.value = "rider-rcm"
        val garage = koin.get<GarageEntryRepository>()
        garage.addGarageEntry("rider-rcm", GarageEntry(bikeId = "b1", articleId = "A1", deviceId = address, isReallyConnected = true, connectivityUnit = "BCCU"))
        val bike = StandInBccu()
        AndroidBleClientRegistry.init(object : AndroidBleClientFactory {
            override fun bleClient(deviceAddress: String) = throw UnsupportedOperationException("no BLE here")
            override fun rpcClient(deviceAddress: String) = throw UnsupportedOperationException("no RPC here")
            override fun bccuClient(deviceAddress: String) =
                BCcuClient(deviceAddress, context as Context, bike, null, null, CoroutineScope(Dispatchers.IO))
        })
        val rcm = RcmManager(
            context, garage, koin.get(), koin.get(), koin.get(),
            object : CacheRepository {
                override fun isRcmOwned() = false
                override fun isRcmSubscribed() = false
            },
            koin.get(), koin.get(), koin.get(),
            object : RouteTransferProvider {
                override val garageEntryStates = MutableStateFlow(emptyList<GarageEntryState>())
                override fun send(trip: TransferRouteData, garageEntryId: String) {}
                override fun cancel(garageEntryId: String) {}
            }
        )
        rcm.startListening()
        shadowOf(Looper.getMainLooper()).idle()
        val client = AndroidBleClientRegistry.bccuClient(address)
        client.authenticationEnabled = false
        client.connect()
        runBlocking { withTimeout(5000) { client.connectionStatus.first { it.connectionState == ConnectionState.CONNECTED } } }

        bike.button(HandlebarButton.Set, down = false)
        bike.awaitIdle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(address, rcm.activeDeviceAddress)
        assertEquals(RcmActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
    }
}
