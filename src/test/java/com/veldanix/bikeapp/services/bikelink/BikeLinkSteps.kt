package com.veldanix.bikeapp.services.bikelink

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.veldanix.R
import com.veldanix.mob.services.ConnectionService
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.standin.StandInBccu
import com.veldanix.mob.standin.StandInCuo
import com.veldanix.mobsdk.AndroidBleClientRegistry
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.DeviceType
import com.veldanix.mobsdk.bccu.BCcuClient
import com.veldanix.mobsdk.getConnectionService
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import start.BikesInRange

/** The stand-in bike units in the phone's Bluetooth range, reached through the app's own clients, and the garage graph's screens in a plain activity. */
object BikeLinkSteps {

    /** [unit] in range as the CUO at [address], connected through the app's connection service (its own client and key managers). */
    fun connectCuo(address: String, unit: StandInCuo): ConnectionService {
        BikesInRange.put(address, unit)
        val connection = getConnectionService(DeviceParams(address, DeviceType.CUO))!!
        connection.connect()
        waitFor("the CUO connected") { connection.connectionStatus.value.connectionState == ConnectionState.CONNECTED }
        return connection
    }

    /** [bike] in range as the bCCU at [address], its client (the app's own) connected and authenticated. */
    fun connectBccu(address: String, bike: StandInBccu): BCcuClient {
        BikesInRange.put(address, bike)
        val client = AndroidBleClientRegistry.bccuClient(address)
        client.connect()
        waitFor("the bCCU connected") { client.connectionStatus.value.connectionState == ConnectionState.CONNECTED }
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
        throw AssertionError("timed out waiting for $what; the connectivity library's last log lines:\n" +
            ShadowLog.getLogsForTag("MobSdk").takeLast(30).joinToString("\n") { it.msg })
    }
}
