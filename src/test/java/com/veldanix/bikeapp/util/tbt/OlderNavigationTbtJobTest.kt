package com.veldanix.bikeapp.util.tbt

import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.BehindTheChecks
import com.brilabex.navi.BrilabexEventHandlerRegistry
import com.brilabex.navi.BrilabexService
import com.brilabex.navi.NaviSteps
import com.brilabex.navi.R
import com.brilabex.navi.map.BrowseMapFragment
import com.brilabex.navi.map.MapActivity
import com.brilabex.navi.navigation.tbt.TbtProvider
import com.brilabex.sdk.navigation.RouteProgress
import com.brilabex.sdk.navigation.routeeventnotifications.DirectionInfo
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.route.RouteManeuver
import com.google.gson.JsonObject
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.kmrc.TransportMap
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.standin.StandInCcu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import start.BikesInRange

/**
 * Turn-by-turn from the older navigation module to the bike's dashboard: a signed-in rider's garage (loaded from the
 * backend) holds a bike with turn-by-turn navigation on the stand-in CCU (its dashboard). Behind the checks the module's
 * map loads, and the bike, paired with the phone, comes in reach: the app's event handler links it for turn-by-turn.
 * Driving to a place sends guidance and the engine's maneuver to the dashboard; when the module closes, its service
 * ends and the guidance on the bike is finished and the link closed. A bike that the phone linked before the module
 * opened (switched on first) gets the link as well when the module has loaded, and its dashboard the route's guidance.
 */
class OlderNavigationTbtJobTest : BehindTheChecks() {

    private val bike = StandInCcu("CCU-TEST-0012", "VBKV1234567890612")
    private val server = GarageBackendServer()
    private val address = "02:00:00:00:0D:01"
    private val vienna = GeoCoordinates(48.2082, 16.3738)

    @After
    fun tearDown() {
        NavigationSessionHandler.disconnectAll()
        AppStartSteps.closeTheApp()
        BrilabexService.setDisconnectCallbck {}
        BrilabexEventHandlerRegistry.setHandler(null)
        server.stop()
        bike.shutdown()
    }

    /** What the bike's dashboard shows once it matches. */
    private fun dashboardShowing(what: String, condition: (JsonObject) -> Boolean): JsonObject {
        var shown: JsonObject? = null
        NaviSteps.step("the dashboard showing $what") {
            shown = bike.awaitDashboard({ it.has("UpdateUI") && condition(it) }, 20)
            shown != null
        }
        return shown!!
    }

    private fun JsonObject.widget(key: String, field: String = "Text") =
        getAsJsonObject("UpdateUI").getAsJsonObject(key).let { it[field].asString to it["Visibility"].asString }

    /** The engine's next-maneuver event: 250 m to a left turn (maneuver type 8) into Hauptstrasse. */
    private fun leftTurnIn250m(at: GeoCoordinates): DirectionInfo {
        val parcel = Parcel.obtain()
        parcel.writeInt(250)
        parcel.writeInt(0)
        parcel.writeByte(0)
        parcel.writeInt(0)
        parcel.writeParcelable(RouteManeuver(type = 8, position = at, nextRoadName = "Hauptstrasse"), 0)
        parcel.writeParcelable(RouteManeuver(), 0)
        parcel.setDataPosition(0)
        return DirectionInfo.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    /** The bike's stand-in CCU on its ports from [portBase] (each method its own) and a rider signed in whose garage holds it. */
    private fun signedInWithTheTbtBike(portBase: String) {
        System.setProperty("kmrc.portBase", portBase)
        bike.start("127.0.0.1")
        server.startServer()
        AppStartSteps.signedInWithBikes("tbt-rider@example.com", BackendBike(
            BikeModel().apply { articleId = "A-TBT"; articleDescription = "Tourer 2019"; plugins.navigation.nav = "TBT" },
            vin = "VBKV1234567890612", connectivityUnit = "CCU2", bluetoothDeviceId = address,
        ))
    }

    /** Behind the checks: the module's map at the phone's position, its service started, the module loaded. */
    private fun theModuleOpened(): Pair<MapActivity, ServiceController<BrilabexService>> {
        NaviSteps.phoneAt(vienna)
        NaviSteps.mapDataPlace("Café Sperl", GeoCoordinates(48.2003, 16.3610), "SYCafe", city = "Wien", iso = "AT")
        val map = NaviSteps.openMap()
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == BrilabexService::class.java.name }
        val service = Robolectric.buildService(BrilabexService::class.java, started).create().startCommand(0, 1)

        // the module reports loaded half a second after its map shows (BaseMapActivity.onResume), and the app's bike link
        // autoconnect starts listening then
        NaviSteps.idle(600)
        return map to service
    }

    private fun theTurnByTurnLink() {
        NaviSteps.step("the bike's turn-by-turn link") { TbtProvider.isConnected }
        assertEquals(address, TbtManager2.targetAddress)
    }

    /** The rider drives to a place: the route's guidance reaches the dashboard. */
    private fun guidanceOnTheWayTo(map: MapActivity, place: String) {
        NaviSteps.directionsTo(map, place)
        NaviSteps.tap(map, R.id.routePlannerConfirmButton)
        dashboardShowing("guidance") { it["UiContext"].asString == "GUIDANCE" }
    }

    @Test
    fun navigatingSendsTurnByTurnToTheBikeAndTheModulesEndDisconnects() {
        signedInWithTheTbtBike("24000")
        val (map, service) = theModuleOpened()

        // the garage's bike, paired with the phone, comes in reach: the app links it for turn-by-turn
        BikesInRange.classicLink(address, "127.0.0.1", TransportMap.NAVIGATION)
        theTurnByTurnLink()

        // the rider drives to a place; the engine's guidance on the way reaches the dashboard
        val engine = (map.supportFragmentManager.findFragmentByTag("fragment_map_no_route_tag") as BrowseMapFragment).rxNavigationManager
        guidanceOnTheWayTo(map, "Café Sperl")
        engine.onRouteProgress(RouteProgress(1_500, 300, 1_500, emptyList()))
        engine.onDirection(leftTurnIn250m(vienna))
        engine.onSignposts(emptyList())
        val maneuver = dashboardShowing("the maneuver") { it.widget("TurnRoad").first == "Hauptstrasse" }
        assertEquals("QUITE_LEFT", maneuver.widget("TurnIcon", "Image").first)
        assertEquals("GUIDANCE", maneuver["UiContext"].asString)

        // the module closes: its service is stopped and ends; the bike's guidance is finished and the link closed
        map.finish()
        NaviSteps.closeAll()
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val stopped = generateSequence { shadowOf(app).nextStoppedService }.firstOrNull { it.component?.className == BrilabexService::class.java.name }
        assertTrue("the module's service stopped", stopped != null)
        service.destroy()
        val finished = dashboardShowing("guidance finished") { it["MsgId"].asString == "GuidanceFinished" }
        assertEquals("DEFAULT", finished["UiContext"].asString)
        assertEquals("OFF", finished.widget("TurnRoad").second)
        NaviSteps.step("the link closed") { !TbtProvider.isConnected }
        assertTrue(TbtManager2.targetAddress.isEmpty())
    }

    @Test
    fun aBikeLinkedBeforeTheModuleOpensGetsTurnByTurn() {
        signedInWithTheTbtBike("24020")
        // the rider switches the bike on first: the phone links it over classic Bluetooth before the module opens
        BikesInRange.classicLink(address, "127.0.0.1", TransportMap.NAVIGATION)
        val (map) = theModuleOpened()

        // the module has loaded: the app links the bike for turn-by-turn, and the route's guidance reaches the dashboard
        theTurnByTurnLink()
        guidanceOnTheWayTo(map, "Café Sperl")
    }
}
