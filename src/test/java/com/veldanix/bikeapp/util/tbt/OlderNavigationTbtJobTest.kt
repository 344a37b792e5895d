package com.veldanix.bikeapp.util.tbt

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import com.brilabex.navi.BrilabexService
import com.brilabex.navi.map.BrowseMapFragment
import com.brilabex.navi.map.MapActivity
import com.brilabex.navi.navigation.tbt.TbtProvider
import com.brilabex.sdk.navigation.RouteProgress
import com.brilabex.sdk.navigation.routeeventnotifications.DirectionInfo
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.route.AlternativeRouteResult
import com.brilabex.sdk.route.PrimaryRouteRequest
import com.brilabex.sdk.route.Route
import com.brilabex.sdk.route.RouteManeuver
import com.brilabex.sdk.route.RouteRequest
import com.brilabex.sdk.route.Router
import com.brilabex.sdk.route.listeners.RouteComputeFinishedListener
import com.brilabex.sdk.route.listeners.RouteComputeListener
import com.google.gson.JsonObject
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.util.SplashScreenLauncher
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.standin.StandInCcu
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Turn-by-turn from the older navigation module to the bike's dashboard: the app opens the module through its
 * launcher, the map screen runs (started directly, behind the engine's licence check), the navigation session
 * links the garage's TBT bike (the stand-in CCU's dashboard, reached over TCP) through TbtManager2, and navigating
 * a route sends guidance and the maneuver to the dashboard; when the module's service ends, the launcher's
 * disconnect finishes the guidance on the bike and closes the link.
 */
@RunWith(RobolectricTestRunner::class)
class OlderNavigationTbtJobTest {

    private val bike = StandInCcu("CCU-TEST-0012", "VBKV1234567890612")
    private var controller: ActivityController<MapActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        BrilabexService.setDisconnectCallbck {}
        bike.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 1..300) { if (done()) return; Thread.sleep(20); idle() }
        throw AssertionError("not reached: $what")
    }

    /** What the bike's dashboard shows once it matches. */
    private fun dashboardShowing(what: String, condition: (JsonObject) -> Boolean): JsonObject {
        var shown: JsonObject? = null
        waitFor("the dashboard showing $what") {
            shown = bike.awaitDashboard({ it.has("UpdateUI") && condition(it) }, 20)
            shown != null
        }
        return shown!!
    }

    private fun JsonObject.widget(key: String, field: String = "Text") =
        getAsJsonObject("UpdateUI").getAsJsonObject(key).let { it[field].asString to it["Visibility"].asString }

    /** The engine stand-in's route between two places. */
    private fun route(from: GeoCoordinates, to: GeoCoordinates): Route {
        var computed: Route? = null
        val request = RouteRequest().apply { setStart(from); setDestination(to) }
        Router().computeRouteWithAlternatives(PrimaryRouteRequest(request, object : RouteComputeListener {
            override fun onProgress(progress: Int) {}
            override fun onComputeFinished(route: Route?, status: Router.RouteComputeStatus) { computed = route }
        }), null, object : RouteComputeFinishedListener {
            override fun onComputeFinished(primaryRoute: Route?, alternatives: MutableList<AlternativeRouteResult>) {}
        }, null)
        return computed!!
    }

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

    @Test
    fun navigatingSendsTurnByTurnToTheBikeAndTheModulesEndDisconnects() {
        System.setProperty("kmrc.portBase", "23900")
        bike.start("127.0.0.1")
        // the rider's garage: a bike with turn-by-turn navigation, its navigation link reached over TCP
        val address = "\"tcp:127.0.0.1\""
        val koin = GlobalContext.get()
        koin.get<LoginEventNotifier>().customerIdEvents.value = "rider-tbt"
        koin.get<BikeModelDataRepository>().saveModel(BikeModelData().map(BikeModel().apply {
            articleId = "A-TBT"; articleDescription = "Tourer 2019"; plugins.navigation.nav = "TBT"
        }))
        koin.get<GarageEntryRepository>().saveEntry(
            GarageEntry(_id = "e-tbt", bikeId = "b-tbt", articleId = "A-TBT", deviceId = address, connectivityUnit = "CCU2")
        )

        // the app opens the navigation module through its launcher; the map screen runs
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SplashScreenLauncher.startFromActivity(host, null, null, "host.Launcher", "e-tbt")
        controller = Robolectric.buildActivity(MapActivity::class.java).setup()
        val activity = controller!!.get()
        idle()

        NavigationSessionHandler.connectBike(activity, address)
        waitFor("the bike's turn-by-turn link") { TbtProvider.isConnected }
        assertEquals(address, TbtManager2.targetAddress)

        // navigating a route in the module
        val navigation = (activity.supportFragmentManager.findFragmentByTag("fragment_map_no_route_tag") as BrowseMapFragment).rxNavigationManager
        val vienna = GeoCoordinates(48.2082, 16.3738)
        navigation.setRouteForNavigation(route(vienna, GeoCoordinates(48.3069, 14.2858))).blockingAwait()
        idle()
        dashboardShowing("guidance") { it["UiContext"].asString == "GUIDANCE" }
        navigation.onRouteProgress(RouteProgress(150_000, 5_400, 150_000, emptyList()))
        navigation.onDirection(leftTurnIn250m(vienna))
        navigation.onSignposts(emptyList())
        val maneuver = dashboardShowing("the maneuver") { it.widget("TurnRoad").first == "Hauptstrasse" }
        assertEquals("QUITE_LEFT", maneuver.widget("TurnIcon", "Image").first)
        assertEquals("GUIDANCE", maneuver["UiContext"].asString)

        // the module's service ends: the bike's guidance is finished and the link closed
        val service = Robolectric.buildService(BrilabexService::class.java, Intent()).create().startCommand(0, 1)
        service.destroy()
        val finished = dashboardShowing("guidance finished") { it["MsgId"].asString == "GuidanceFinished" }
        assertEquals("DEFAULT", finished["UiContext"].asString)
        assertEquals("OFF", finished.widget("TurnRoad").second)
        waitFor("the link closed") { !TbtProvider.isConnected }
        assertTrue(TbtManager2.targetAddress.isEmpty())
    }
}
