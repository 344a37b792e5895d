package com.pelverix.bikeapp.navigation

import android.net.Uri
import android.os.Looper
import com.pelverix.bikeapp.navigation.di.navModule
import com.pelverix.bikeapp.navigation.gpx.actions.ParseGpxAction
import com.pelverix.bikeapp.navigation.localActions.DeleteRouteAction
import com.pelverix.bikeapp.navigation.localActions.SaveRouteAction
import com.pelverix.bikeapp.navigation.localActions.SaveRouteDescriptionAction
import com.pelverix.bikeapp.navigation.localActions.SetGlobalRouteOptionsAction
import com.pelverix.bikeapp.navigation.state.AppStateSyncService
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.navi.RoutingProvider
import com.pelverix.navigation.data.ImportSource
import com.pelverix.navigation.data.PmagNavigationData
import com.pelverix.navigation.data.RoutingEngine
import com.pelverix.navigation.data.RoutingType
import com.pelverix.navigation.data.state.NavigationDataState
import com.pelverix.navigation.data.state.sync
import com.pelverix.navigation.mapbox.navi.MapboxNavigationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The map navigation's jobs through navModule as the app loads it: the actions the screens take
 * from Koin, on the navigation engine and data module behind them.
 */
@RunWith(RobolectricTestRunner::class)
class NavModuleJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val linz = GeoPoint(longitude = 14.2858, latitude = 48.3069)
    private val wels = GeoPoint(longitude = 14.0245, latitude = 48.1575)

    @Before
    fun setUp() {
        PmagNavigationData.defaultSource = PmagNavigationData.defaultSource ?: "test"
        if (runCatching { PmagNavigationData.default }.isFailure) PmagNavigationData.initDefault(PmagNavigationData(app))
        // MainApplication has started Koin; the navigation module joins it as the app loads it.
        loadKoinModules(navModule)
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test(timeout = 60000)
    fun navModuleStartsTheNavigationServices() {
        app.activateNavModule()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, get<RoutingProvider>().voiceInstructionVolume)
    }

    @Test(timeout = 60000)
    fun savedRoutesAreListedRenamedAndDeleted() {
        NavigationDataState.sync(get(), CoroutineScope(Dispatchers.Main + Job()))
        // The navigation activity activates the service before any route is planned.
        get<MapboxNavigationService>().activate()
        val request = RouteRequest(origin = PlaceData(coordinates = linz, name = "Linz"), destination = PlaceData(coordinates = wels, name = "Wels"))
        val calculation = CoroutineScope(Dispatchers.Main + Job()).async { get<RoutingProvider>().calculateRoute(request) }
        waitFor("route calculated") { calculation.isCompleted }
        val route = runBlocking { calculation.await() }.getOrThrow().first()

        get<SaveRouteAction>().dispatch(
            routeRequest = request,
            calculatedRoute = route,
            routingEngine = RoutingEngine.MAPBOX_DIRECTIONS_API,
            routingType = RoutingType.STREET,
            importSource = ImportSource.ROUTE_CALCULATION,
        )
        waitFor("saved route listed") { NavigationDataState.routes.size == 1 }
        assertEquals("Linz, Wels", NavigationDataState.routes.single().name)

        get<SaveRouteDescriptionAction>().dispatch(NavigationDataState.routes.single(), "evening ride")
        waitFor("description saved") { NavigationDataState.routes.singleOrNull()?.description == "evening ride" }

        get<DeleteRouteAction>().dispatch(NavigationDataState.routes.single())
        waitFor("route deleted") { NavigationDataState.routes.isEmpty() }
    }

    @Test(timeout = 60000)
    fun gpxImportParsesAFileAndShowsTheErrorOfABrokenOne() {
        val good = File(app.cacheDir, "tour.gpx").apply {
            writeText(
                """<?xml version="1.0"?><gpx version="1.1"><trk><name>Tour</name><trkseg>
                <trkpt lat="48.3069" lon="14.2858"/><trkpt lat="48.1575" lon="14.0245"/></trkseg></trk></gpx>"""
            )
        }
        val state = NaviState.current.gpxImportState.parsedGpx
        get<ParseGpxAction>().dispatch(Uri.fromFile(good))
        waitFor("gpx parsed") { state.loadingState.isSuccessful() }
        assertEquals(2, state.data!!.items.single().points.size)

        val broken = File(app.cacheDir, "broken.gpx").apply { writeText("<gpx><trk><trkpt lat=\"x\"") }
        get<ParseGpxAction>().dispatch(Uri.fromFile(broken))
        waitFor("gpx error") { state.loadingState.failure != null }
        assertEquals("The file is not a valid GPX or is corrupted.", state.loadingState.failure!!.message)
    }

    @Test(timeout = 60000)
    fun routeOptionSettingIsStoredAndReachesTheNavigationState() {
        get<AppStateSyncService>().sync()
        get<SetGlobalRouteOptionsAction>().avoidFerries(true)
        waitFor("avoid ferries set") { NaviState.current.settings.avoidFerries }
        assertTrue(NaviState.current.settings.avoidFerries)
    }
}
