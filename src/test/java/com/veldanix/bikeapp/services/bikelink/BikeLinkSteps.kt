package com.veldanix.bikeapp.services.bikelink

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.veldanix.R
import com.veldanix.mob.services.ConnectionService
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.services.rpc.AuthenticationService
import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mob.standin.KeyCertificateManager
import com.veldanix.mob.standin.MasterContract
import com.veldanix.mob.standin.MemoryKeyManager
import com.veldanix.mob.standin.StandInBccu
import com.veldanix.mob.standin.StandInCuo
import com.veldanix.mobsdk.AndroidBleClientFactory
import com.veldanix.mobsdk.AndroidBleClientRegistry
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.DeviceType
import com.veldanix.mobsdk.bccu.BCcuClient
import com.veldanix.mobsdk.getConnectionService
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The stand-in bike units behind the app's client registry, as the app reaches a bike, and the garage graph's screens in a plain activity. */
object BikeLinkSteps {

    /** The app's CUO clients talk to [unit], authenticated, the app showing [certificates]. */
    fun registerCuo(unit: StandInCuo, certificates: KeyCertificateManager = KeyCertificateManager()) {
        MasterContract.load()
        AuthenticationService.AUTHENTICATION_ENABLED = true
        val keys = MemoryKeyManager()
        AndroidBleClientRegistry.init(object : AndroidBleClientFactory {
            override fun bleClient(deviceAddress: String) = throw UnsupportedOperationException("no BLE here")
            override fun bccuClient(deviceAddress: String) = throw UnsupportedOperationException("no bCCU here")
            override fun rpcClient(deviceAddress: String) = RPCClient(deviceAddress, unit, keys, certificates, null, null)
        })
    }

    /** [unit] as the CUO at [address], connected through the app's connection service. */
    fun connectCuo(address: String, unit: StandInCuo): ConnectionService {
        registerCuo(unit)
        val connection = getConnectionService(DeviceParams(address, DeviceType.CUO))!!
        connection.connect()
        runBlocking { withTimeout(10000) { connection.connectionStatus.first { it.connectionState == ConnectionState.CONNECTED } } }
        return connection
    }

    /** [bike] as the bCCU at [address], its client connected (without authentication). */
    fun connectBccu(address: String, bike: StandInBccu): BCcuClient {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // a fresh app process has no bike clients yet; earlier tests in this JVM leave theirs in the static registry
        (AndroidBleClientRegistry::class.java.getDeclaredField("bccuClientMap").apply { isAccessible = true }
            .get(AndroidBleClientRegistry) as MutableMap<*, *>).clear()
        AndroidBleClientRegistry.init(object : AndroidBleClientFactory {
            override fun bleClient(deviceAddress: String) = throw UnsupportedOperationException("no BLE here")
            override fun rpcClient(deviceAddress: String) = throw UnsupportedOperationException("no RPC here")
            override fun bccuClient(deviceAddress: String) =
                BCcuClient(deviceAddress, context as Context, bike, null, null, CoroutineScope(Dispatchers.IO))
        })
        val client = AndroidBleClientRegistry.bccuClient(address)
        client.authenticationEnabled = false
        client.connect()
        runBlocking { withTimeout(5000) { client.connectionStatus.first { it.connectionState == ConnectionState.CONNECTED } } }
        shadowOf(Looper.getMainLooper()).idle()
        return client
    }

    /** The garage graph from [startDestination] with [args], in a plain activity with the Material theme. */
    fun garageGraph(startDestination: Int, args: Bundle): NavHostFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply {
            get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.navigation_graph_garage).apply {
            setStartDestination(startDestination)
        }
        host.navController.setGraph(graph, args)
        return host
    }

    /** Runs the main looper until [condition] holds, for at most about 10 s. */
    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
