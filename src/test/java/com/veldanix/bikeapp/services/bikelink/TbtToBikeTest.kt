/*
 * Turn-by-turn plus against the stand-in bCCU: the app's BccuTbtPlusManager adopts the connected bike,
 * and while navigating the maneuver the turn-by-turn view model builds from route progress reaches the
 * dashboard.
 */
package com.veldanix.bikeapp.services.bikelink

import android.os.Looper
import com.pelverix.navigation.core.navi.RouteManeuver
import com.pelverix.navigation.core.navi.RouteManeuverData
import com.pelverix.navigation.core.navi.RouteManeuverType
import com.pelverix.navigation.core.navi.RouteProgress
import com.pelverix.navigation.core.navi.RouteProgressState
import com.pelverix.navigation.core.navi.TurnModifier
import com.pelverix.navigation.mapbox.navi.MapboxNavigationService
import com.veldanix.bikeapp.services.bikelink.BikeLinkSteps.connectBccu
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.util.tbt.BccuTbtPlusManager
import com.veldanix.mob.standin.StandInBccu
import com.veldanix.mobsdk.AndroidBleClientRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TbtToBikeTest {
    private val address = "AA:BB:CC:DD:EE:B2"

    @Test
    fun maneuverWhileNavigatingReachesTheDashboard() {
        val koin = GlobalContext.get()
        koin.get<LoginEventNotifier>().customerIdEvents.value = "rider-tbt"
        koin.get<GarageEntryRepository>().addGarageEntry("rider-tbt",
            GarageEntry(bikeId = "b1", articleId = "A1", deviceId = address, isReallyConnected = true, connectivityUnit = "BCCU"))
        val bike = StandInBccu()
        // subscribed to the client registry as at the app start
        val manager = koin.get<BccuTbtPlusManager>()
        manager.start()
        // earlier tests in this JVM leave their bike clients in the static registry, connected: they are let go first,
        // so a manager the app start subscribed does not adopt one of them
        AndroidBleClientRegistry.bccuClients.forEach { runCatching { it.disconnectService() } }
        val client = connectBccu(address, bike)

        val navigation = koin.get<MapboxNavigationService>()
        navigation.navActive.value = true
        navigation.maneuvers.value = listOf(RouteManeuver(
            RouteManeuverData(RouteManeuverType.TURN, "Hauptstrasse", modifier = TurnModifier.SHARP_LEFT), remainingDistance = 250.0))
        navigation.routeProgress.value = RouteProgress(RouteProgressState.TRACKING, 1200f, 300.0, 100f, 0.1f)
        shadowOf(Looper.getMainLooper()).idle()
        bike.awaitIdle()

        assertEquals(true, manager.navigating)
        assertEquals(client, manager.bccuClient)
        assertEquals("Hauptstrasse", bike.tbtField(ROAD)?.second)
    }

    companion object {
        const val ROAD = "71ced1ac-0707-44f5-9454-806ff70b3e02"
    }
}
