/*
 * The garage's bike errors screen against the stand-in CUO: with the bike connected, the screen shows
 * the bike's active errors and its active DTCs; a stored (inactive) DTC is not listed.
 */
package com.veldanix.bikeapp.services.bikelink

import android.os.Bundle
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.veldanix.R
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.services.ConnectionState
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
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BikeErrorsTest {
    private fun uint16s(vararg values: Int): ByteArray =
        ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).apply { values.forEach { putShort(it.toShort()) } }.array()

    @Test
    fun theErrorsScreenShowsActiveErrorsAndDtcs() {
        val address = "AA:BB:CC:DD:EE:61"
        val koin = GlobalContext.get()
        koin.get<LoginEventNotifier>().customerIdEvents.value = "rider-err"
        koin.get<BikeModelDataRepository>().saveModel(
            BikeModelData(articleId = "A-ERR", bikeModelJson = Gson().toJson(BikeModel().apply { articleId = "A-ERR" }))
        )
        val garage = koin.get<GarageEntryRepository>()
        garage.addGarageEntry(
            "rider-err",
            GarageEntry(bikeId = "b-err", articleId = "A-ERR", deviceId = address, isReallyConnected = true, connectivityUnit = "CUO")
        )
        val entryId = garage.findByBikeId("b-err")!!._id
        // the bike holds two active errors, one active and one stored DTC
        val bike = StandInCuo(mapOf("bikeErrors" to uint16s(12, 305), "dtcs" to uint16s(0x0301, 1, 0x0420, 0)))
        MasterContract.load()
        AuthenticationService.AUTHENTICATION_ENABLED = true
        val keys = MemoryKeyManager()
        AndroidBleClientRegistry.init(object : AndroidBleClientFactory {
            override fun bleClient(deviceAddress: String) = throw UnsupportedOperationException("no BLE here")
            override fun bccuClient(deviceAddress: String) = throw UnsupportedOperationException("no bCCU here")
            override fun rpcClient(deviceAddress: String) = RPCClient(deviceAddress, bike, keys, KeyCertificateManager(), null, null)
        })
        val connection = getConnectionService(DeviceParams(address, DeviceType.CUO))!!
        connection.connect()
        runBlocking { withTimeout(10000) { connection.connectionStatus.first { it.connectionState == ConnectionState.CONNECTED } } }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply {
            get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.navigation_graph_garage).apply {
            setStartDestination(R.id.operatingConditionFragment)
        }
        host.navController.setGraph(graph, Bundle().apply { putString("garageEntryId", entryId); putString("garageTitle", "My bike") })

        fun shown(): List<String> {
            val list = host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<LinearLayout>(R.id.operatingConditionErrors)
                ?: return emptyList()
            return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        }
        repeat(500) {
            if (shown().isNotEmpty()) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        assertEquals(listOf("P0301", "E0012", "E0305"), shown())
    }
}
