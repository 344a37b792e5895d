package com.pelverix.bikeapp.navigation

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.mapbox.geojson.Point
import com.mapbox.search.SearchPlace
import com.mapbox.search.SearchPlaces
import com.mapbox.search.result.SearchAddress
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.sync.entities.TransferRouteData
import com.pelverix.navigation.ccu.ccu3.CHARACTERISTIC_UUID_DATA
import com.pelverix.navigation.ccu.ccu3.CHARACTERISTIC_UUID_FILE_START
import com.pelverix.navigation.ccu.ccu3.CHARACTERISTIC_UUID_STATUS
import com.pelverix.navigation.ccu.ccu3.SERVICE_UUID_KTM_ROUTE_RECEIVER
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.mapbox.navi.MapboxNavigationService
import com.pelverix.navigation.core.geo.distanceTo
import com.pelverix.navigation.data.state.NavigationDataState
import com.pelverix.navigation.state.NavigationState
import com.veldanix.R
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.services.bikelink.BikeLinkSteps
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.standin.StandInBccu
import com.veldanix.mob.type.ConnectivityUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothLeScanner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream
import kotlin.math.abs

/**
 * The map navigation's jobs, from the launcher: a signed-in rider whose garage the backend stand-in holds, the phone
 * in Innsbruck (the host's position, served by Android's location services). The garage card's way in meets the
 * bike's navigation licence check, which the licence stand-in refuses; behind it, the navigation is opened as the
 * garage opens it after its checks (launchNavigation, with the bike's entry and the app's own route transfer).
 * A bike's bCCU paired from the garage page shows the guidance's turns on its dashboard (the app's turn-by-turn plus).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MbNavigationJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MbNavigationActivity>
    private val activity get() = controller.get()
    private lateinit var main: MainActivity
    private lateinit var server: GarageBackendServer
    /** Windows of the activities of earlier tests (they stay in the process): not this test's screen. */
    private var earlierWindows = emptySet<View>()

    @get:Rule
    val temp = TemporaryFolder()

    @Before
    fun setUp() {
        server = GarageBackendServer().startServer()
        // the remote project's published flags: the navigation, its GPX import and the route transfer to the bike are on
        val values = temp.newFile("remote-config.properties")
        values.writeText("navActive=true\ngpxImportActive=true\nappBikeSyncActive=true\n")
        System.setProperty(FirebaseRemoteConfig.VALUES_PROPERTY, values.path)
        // the search service's places
        place("wels-stadtplatz", "Stadtplatz", 14.0245, 48.1575, "Wels")
        place("salzburg-residenzplatz", "Residenzplatz", 13.0476, 47.7981, "Salzburg")
        // the host: the rider allows the location, and the phone is in Innsbruck
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setLocationEnabled(true)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = INNSBRUCK.latitude; longitude = INNSBRUCK.longitude; accuracy = 5f; time = System.currentTimeMillis()
        })
    }

    @After
    fun tearDown() {
        // the screen goes and its last frames run: compose's frame dispatcher outlives the test and waits for a pending frame
        if (::controller.isInitialized) { controller.pause().stop().destroy(); repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        AppStartSteps.closeTheApp()
        System.clearProperty(FirebaseRemoteConfig.VALUES_PROPERTY)
        SearchPlaces.clear()
        server.stop()
    }

    private fun place(id: String, name: String, lng: Double, lat: Double, town: String) =
        SearchPlaces.add(SearchPlace(id, name, Point.fromLngLat(lng, lat), SearchAddress(place = town, country = "Austria")))

    /**
     * From the launcher, a signed-in rider with [bike] in the backend's garage; the navigation opened as the garage
     * opens it after its checks (GarageFragment.startMapboxNavigation: launchNavigation with the bike's garage entry
     * and segment, the app's route transfer and the app's feature flags), then the activity it starts.
     */
    private fun openNavigation(
        mail: String, bike: AppStartSteps.BackendBike = navigationBike(), signIn: () -> MainActivity = { AppStartSteps.signedInWithBikes(mail, bike) },
    ): View {
        main = signIn()
        // frames come with the clock (idleFor), not at once: the navigation's endless animations would otherwise never let the looper idle
        ShadowChoreographer.setPaused(true)
        val entry = GlobalContext.get().get<GarageEntryRepository>().findByBikeId(bike.id!!)!!._id
        val flags = AppComponent.instance.featureFlags()
        launchNavigation(main, entry, bike.model.segment, GlobalContext.get().get(),
            flags.isEnabled(FeatureFlag.KurvigerRouting), flags.isEnabled(FeatureFlag.GpxImport), flags.isEnabled(FeatureFlag.Ccu3AppBikeSync))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MbNavigationActivity::class.java.name, intent.component?.className)
        earlierWindows = windows().toSet()
        controller = Robolectric.buildActivity(MbNavigationActivity::class.java, intent).setup()
        idle()
        return activity.window.decorView
    }

    /** Runs the main looper for [millis], laying out the compose views after each step (nothing draws here, and compose lays out on draw). */
    private fun idle(millis: Long = 0) {
        repeat(20) { step(millis / 20 + 10); Thread.sleep(10) }
    }

    private fun step(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        (listOf<View>(activity.window.decorView) + windows()).distinct().flatMap { composeViews(it) }
            .forEach { it.javaClass.getMethod("measureAndLayout", Boolean::class.java).invoke(it, true) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { g ->
        g.getDeclaredField("mViews").apply { isAccessible = true }.get(g.getMethod("getInstance").invoke(null)) as List<View>
    } - earlierWindows

    private fun composeViews(v: View): List<View> =
        if (runCatching { v.javaClass.getMethod("getSemanticsOwner") }.isSuccess) listOf(v)
        else if (v is ViewGroup) (0 until v.childCount).flatMap { composeViews(v.getChildAt(it)) } else emptyList()

    /** The semantics nodes of every compose root in every window (the activity's and its popups'), in tree order. */
    private fun nodes(view: View): List<SemanticsNode> {
        fun flat(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { flat(it) }
        return (listOf(view) + windows()).distinct().flatMap { composeViews(it) }.map { v ->
            v.javaClass.getMethod("getSemanticsOwner").invoke(v).let { it.javaClass.getMethod("getUnmergedRootSemanticsNode").invoke(it) as SemanticsNode }
        }.flatMap { flat(it) }
    }

    private fun SemanticsNode.hasText(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    private fun SemanticsNode.hasDescription(d: String) = config.getOrNull(SemanticsProperties.ContentDescription)?.contains(d) == true

    private fun View.screen(): List<String> = nodes(this).flatMap {
        it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } +
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { d -> "[$d]" } +
            listOfNotNull(it.config.getOrNull(SemanticsProperties.EditableText)?.let { t -> "<${t.text}>" })
    }

    private fun View.waitForText(text: String) {
        repeat(200) {
            step(50)
            if (nodes(this).any { it.hasText(text) }) return
            Thread.sleep(20)
        }
        throw AssertionError("no \"$text\" on screen: ${screen()}")
    }

    /** Clicks (or long-clicks) the first node matching [which] (after the first node matching [after], when given), or its clickable parent. */
    private fun View.clickNode(what: String, long: Boolean = false, after: ((SemanticsNode) -> Boolean)? = null, which: (SemanticsNode) -> Boolean) {
        idle()
        val key = if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick
        val all = nodes(this)
        val from = after?.let { a -> all.indexOfFirst(a).takeIf { it >= 0 } ?: throw AssertionError("no anchor for $what on screen: ${screen()}") } ?: 0
        var node = all.drop(from).firstOrNull(which) ?: throw AssertionError("no $what on screen: ${screen()}")
        while (node.config.getOrNull(key) == null) node = node.parent ?: throw AssertionError("$what is not clickable")
        node.config[key].action!!.invoke()
        idle(300)
    }

    private fun View.click(text: String) = clickNode("\"$text\"") { it.hasText(text) }

    private fun View.type(text: String) {
        // the newest screen's field (a screen that is leaving may still be drawn under it)
        val field = nodes(this).lastOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            ?: throw AssertionError("no text field on screen: ${screen()}")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle(1000)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(200) {
            step(50)
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Back, as the rider presses it, until the home sheet, with its filters, shows (the waypoint search, the card and the route overview are left). */
    private fun View.backHome() {
        fun home() = nodes(this).let { all -> all.any { it.hasText("Favorites") } && all.none { it.hasText("Add waypoint") || it.hasText("Get directions") || it.hasText("Lets go") } }
        repeat(4) {
            if (home()) return
            activity.onBackPressedDispatcher.onBackPressed()
            idle(300)
        }
        waitFor("the home sheet") { home() }
    }

    /**
     * Opens the navigation for [mail], saves work (Stadtplatz) and home (Residenzplatz), asks for directions and opens
     * the waypoint search, whose home panel lists home, then work.
     */
    private fun waypointSearchWithHomeAndWork(mail: String): View {
        val root = openNavigation(mail)
        root.savePlace("Add work", "Stadtplatz")
        root.savePlace("Add home", "Residenzplatz")
        waitFor("home and work saved") { NavigationDataState.home != null && NavigationDataState.work != null }
        root.directionsTo("Stadtplatz")
        root.clickNode("add waypoint button", after = { it.hasDescription("position icon") }) { it.hasDescription("Circle") }
        return root
    }

    /** From the home sheet: search [name], open its card and ask for directions. */
    private fun View.directionsTo(name: String) {
        type(name)
        waitForText(name)
        click(name)
        click("Get directions")
        waitForText("Lets go")
    }

    /** The menu (the first icon button of the main screen), then [item]. */
    private fun View.openMenu(item: String = "My trips") {
        idle(1000)
        clickNode("menu button") { it.hasDescription("Circle") }
        click(item)
        idle(1000)
    }

    /** My trips' upload button; the document picker answers with [gpx]. */
    private fun View.pickGpx(gpx: File) {
        openMenu()
        clickNode("upload button") { it.hasDescription("Circle") && it.boundsInRoot.left > 160 && it.boundsInRoot.top < 100 }
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(gpx)))
    }

    /** Picks [gpx] from My trips, goes on to its import screen and waits for its track's marker on the map. */
    private fun View.openGpxImport(gpx: File) = run {
        pickGpx(gpx)
        waitForText("Continue")
        click("Continue")
        waitForText("Import gpx")
        val items = NaviState.current.gpxImportState.gpxImportItemStates
        waitFor("track marker") { items.singleOrNull()?.annotation != null }
        items
    }

    /** The track's marker on the map selects it for import; Import gpx saves it as a route. */
    private fun View.importGpx(gpx: File) {
        openGpxImport(gpx).single().annotation!!.performClick()
        click("Import gpx")
        waitFor("gpx route saved") { NavigationDataState.routes.size == 1 }
    }

    /** From the home sheet: a route to [name], saved with [description]; saving opens My trips with it. */
    private fun View.saveRouteTo(name: String, description: String) {
        directionsTo(name)
        click("Save route")
        type(description)
        click("Save")
        waitForText(description)
    }

    /** From the home sheet: the [row] "Add home" or "Add work", a search for [name], and its card's button of that label saves it. */
    private fun View.savePlace(row: String, name: String) {
        click(row)
        type(name)
        waitForText(name)
        click(name)
        click(row)
    }

    @Test(timeout = 120000)
    fun theGarageCardMeetsTheBikesLicenceCheckWhichTheStandInRefuses() {
        main = AppStartSteps.signedInWithBikes("nav-card@example.com", navigationBike())

        AppStartSteps.openPlugin(main, R.string.garage_action_service_ccu_navigation)
        val refusal = app.getString(R.string.gscreens_navigation_licence_refused)
        AppStartSteps.step("the licence refusal") {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let { AppStartSteps.allViews(it) }.orEmpty()
                .any { it is TextView && it.text.toString() == refusal && it.isShown }
        }
        // the navigation stays behind the refused check
        assertTrue(generateSequence { shadowOf(main.application).nextStartedActivity }
            .none { it.component?.className == MbNavigationActivity::class.java.name })
    }

    @Test(timeout = 120000)
    fun openTheNavigationBehindTheChecks() {
        val root = openNavigation("nav-open@example.com")

        root.waitForText("Favorites")
        assertEquals(GlobalContext.get().get<GarageEntryRepository>().findByBikeId("b-nav")!!._id, PmagNavigationApp.activeGarageEntry?.garageEntryId)
        // the map's position is the phone's
        waitFor("the phone's position") { NavigationState.navi.activeGuidance.rawLocationInfo?.coordinate?.let { it.distanceTo(INNSBRUCK) < 100 } == true }
    }

    @Test(timeout = 120000)
    fun searchAPlaceAndOpenItsCard() {
        val root = openNavigation("nav-search@example.com")

        root.type("Residenzplatz")
        // measured from the phone's position (from the search service's fallback point, in Linz, it would be 109 km)
        root.waitForText("137 km")
        root.click("Residenzplatz")

        assertEquals("Residenzplatz", NaviState.current.selectedSearchResult?.placeData?.name)
        root.waitForText("Get directions")
        // the card goes with back
        root.backHome()
    }

    @Test(timeout = 120000)
    fun planARouteWithAWaypointAndOptionsStartGuidanceAndStop() {
        val root = openNavigation("nav-route@example.com")
        root.directionsTo("Residenzplatz")

        // the plus button on the route overview's first row adds a waypoint
        root.clickNode("add waypoint button", after = { it.hasDescription("position icon") }) { it.hasDescription("Circle") }
        root.type("Stadtplatz")
        root.waitForText("Stadtplatz")
        root.click("Stadtplatz")
        waitFor("route through the waypoint") { NaviState.current.routeCreation.requestedRoute.data?.waypoints?.map { it.name } == listOf("Stadtplatz") }
        val viaWels = INNSBRUCK.distanceTo(WELS) + WELS.distanceTo(SALZBURG)
        waitFor("route via the waypoint") { NavigationState.navi.calculatedRoutes.data?.firstOrNull()?.distanceMeters?.let { abs(it - viaWels) < viaWels * 0.01 } == true }

        // a route option: no ferries (kept with the navigation's settings) and a route without them
        root.click("Allow ferries")
        waitFor("ferries avoided") { NaviState.current.settings.avoidFerries }
        waitFor("the route recalculated without ferries") { NavigationState.navi.calculatedRoutes.data?.firstOrNull()?.routeRequest?.options?.avoidFerries == true }

        root.waitForText("Lets go")
        root.click("Lets go")
        waitFor("guidance started") { NavigationState.navi.activeGuidance.navigationActive }

        root.click("End ride")
        waitFor("guidance stopped") { !NavigationState.navi.activeGuidance.navigationActive }
        // back from the route preview drops the route
        root.backHome()
    }

    @Test(timeout = 120000)
    fun saveARouteThenListRenameAndDeleteIt() {
        val root = openNavigation("nav-saved@example.com")
        root.saveRouteTo("Stadtplatz", "morning ride")

        // its description is edited in My trips
        root.clickNode("context menu") { it.hasDescription("context menu") }
        root.click("Edit description")
        root.type("evening ride")
        root.click("Save")
        waitFor("description saved") { NavigationDataState.routes.single().description == "evening ride" }

        root.openMenu()
        root.waitForText("evening ride")
        root.clickNode("context menu") { it.hasDescription("context menu") }
        root.click("Delete")
        waitFor("route deleted") { NavigationDataState.routes.isEmpty() }
        root.backHome()
    }

    @Test(timeout = 120000)
    fun deleteHomeFromTheWaypointSearchKeepsWork() {
        val root = waypointSearchWithHomeAndWork("nav-home-work@example.com")
        // each of its entries has its context menu
        root.clickNode("home's context menu", after = { it.hasText("Add waypoint") }) { it.hasDescription("context menu") }
        root.click("Delete")
        waitFor("home deleted") { NavigationDataState.home == null }
        assertEquals("Stadtplatz", NavigationDataState.work?.placeData?.name)
        // work's menu is now the first
        root.clickNode("work's context menu", after = { it.hasText("Add waypoint") }) { it.hasDescription("context menu") }
        root.click("Delete")
        waitFor("work deleted") { NavigationDataState.work == null }
        root.backHome()
    }

    @Test(timeout = 120000)
    fun theHomeEntryInTheWaypointSearchAddsHome() {
        val root = waypointSearchWithHomeAndWork("nav-home-waypoint@example.com")
        root.clickNode("home entry", after = { it.hasText("Add waypoint") }) { it.hasText("Residenzplatz") }
        waitFor("home as the waypoint") { NaviState.current.routeCreation.requestedRoute.data?.waypoints?.map { it.name } == listOf("Residenzplatz") }
        root.backHome()
    }

    @Test(timeout = 120000)
    fun importAGpxFileAsSavedRoute() {
        val gpx = File(app.cacheDir, "tour.gpx").apply {
            writeText(
                """<?xml version="1.0"?><gpx version="1.1"><trk><name>Tour</name><trkseg>
                <trkpt lat="48.3069" lon="14.2858"/><trkpt lat="48.1575" lon="14.0245"/></trkseg></trk></gpx>"""
            )
        }
        openNavigation("nav-gpx@example.com").importGpx(gpx)
    }

    @Test(timeout = 120000)
    fun importAGpxTrackShowsItsOwnColour() {
        // an OsmAnd export: the track's colour is in its extensions
        val gpx = File(app.cacheDir, "red-tour.gpx").apply {
            writeText(
                """<?xml version="1.0"?><gpx version="1.1" xmlns:osmand="https://osmand.net"><trk><name>Red tour</name>
                <extensions><osmand:color>#FF0000</osmand:color></extensions><trkseg>
                <trkpt lat="48.3069" lon="14.2858"/><trkpt lat="48.1575" lon="14.0245"/></trkseg></trk></gpx>"""
            )
        }
        val root = openNavigation("nav-gpx-colour@example.com")
        // the track's marker on the map has the track's red
        val items = root.openGpxImport(gpx)
        val mark = items.single().annotation!!.findViewById<ImageView>(com.pelverix.bikeapp.navi.R.id.ivGpxTrackSel)
        assertEquals(Color.RED, mark?.imageTintList?.defaultColor)
    }

    @Test(timeout = 120000)
    fun aTrackAwayFromThePhoneIsApproachedViaItsStartToItsEnd() {
        val gpx = File(app.cacheDir, "far-tour.gpx").apply {
            writeText(
                """<?xml version="1.0"?><gpx version="1.1"><trk><name>Far tour</name><trkseg>
                <trkpt lat="48.3069" lon="14.2858"/><trkpt lat="48.1575" lon="14.0245"/></trkseg></trk></gpx>"""
            )
        }
        val root = openNavigation("nav-gpx-approach@example.com")
        root.importGpx(gpx)
        // the track starts far from the phone (Innsbruck): its overview offers Next, the ways to get onto it
        root.waitForText("Far tour")
        root.click("Far tour")
        root.waitForText("Next")
        root.click("Next")
        // the way via the track's start follows the whole track, to its end in Wels
        val viaStart = NavigationState.navi.approachingRoutes.routeViaStartPoint
        waitFor("the route via the track's start") { viaStart.data != null }
        assertTrue(viaStart.data!!.routeRequest.destination!!.coordinates!!.distanceTo(WELS) < 100)
        // back from the start chooser and the route preview drops the route; the saved track is deleted in My trips
        root.backHome()
        root.openMenu()
        root.clickNode("context menu") { it.hasDescription("context menu") }
        root.click("Delete")
        waitFor("route deleted") { NavigationDataState.routes.isEmpty() }
        root.backHome()
    }

    @Test(timeout = 120000)
    fun importABrokenGpxFileShowsItsError() {
        val broken = File(app.cacheDir, "broken.gpx").apply { writeText("<gpx><trk><trkpt lat=\"x\"") }
        openNavigation("nav-gpx-broken@example.com").pickGpx(broken)
        waitFor("the parser's error on screen") { ShadowToast.getTextOfLatestToast() == "The file is not a valid GPX or is corrupted." }
    }

    @Test(timeout = 120000)
    fun addAnOfflineRegionListItAndDeleteIt() {
        // the download button works only online: the default network has internet
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val root = openNavigation("nav-offline@example.com")
        root.openMenu("Offline maps")
        root.waitForText("You have no downloaded maps")

        // Add Map suggests the region of the app's region index the phone (Innsbruck) is in: Tirol
        root.click("Add Map")
        waitFor("Tirol suggested: ${root.screen()}") { root.screen().let { "Tirol" in it.dropWhile { t -> t != "SUGGESTED" } } }
        // the region search lists what the query finds
        root.type("Ober")
        root.waitForText("Oberösterreich")
        waitFor("only the query's region listed: ${root.screen()}") { "Tirol" !in root.screen() }
        root.type("Tir")
        root.waitForText("Tirol")
        waitFor("only the query's region listed: ${root.screen()}") { "Oberösterreich" !in root.screen() }
        root.clickNode("download button of Tirol", after = { it.hasText("Tirol") }) { it.hasDescription("place list item icon") }
        waitFor("Tirol downloaded") { NavigationState.offline.offlineTileRegions.any { it.regionDefinitionId == "AT-7" && it.downloaded } }

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("Tirol listed under Offline maps: ${root.screen()}") { root.screen().let { "Tirol" in it && "Add Map" in it && "SUGGESTED" !in it } }
        assertEquals(listOf("Tirol"), NavigationState.offline.offlineTileRegions.map { it.name })
        // its overview image is a file of the app's, and goes with it
        val image = File(Uri.parse(NavigationState.offline.offlineTileRegions.single().imageUri!!).path!!)
        assertTrue(image.exists())

        root.clickNode("Tirol row", long = true) { it.hasText("Tirol") }
        root.click("Delete")
        root.waitForText("You have no downloaded maps")
        assertTrue(NavigationState.offline.offlineTileRegions.isEmpty())
        waitFor("its image deleted") { !image.exists() }
    }

    /**
     * The rider's garage: a claimed CCU3 bike in reach over Bluetooth, [bike] (the rider allowed Bluetooth: the
     * garage finds it and claims it); a route is saved and sent to the bike from My trips' context menu.
     */
    private fun sendASavedRouteTo(bike: StandInCcu3): View {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val model = BikeModel().apply {
            articleId = "A3"; articleDescription = "Adventure 2024"; modelYear = 2024; segment = "travel"
            supportedConnectivityUnits = listOf(ConnectivityUnit.CCU3); plugins.navigation.available = true
            plugins.wifiConfigService.bluetoothDeviceName = bike.name
        }
        val root = openNavigation("nav-transfer-${bike.address.takeLast(2)}@example.com",
            AppStartSteps.BackendBike(model, vin = "VBKCCU3ROUTE00001", connectivityUnit = "CCU3", bluetoothDeviceId = bike.address, id = "b-ccu3"))
        root.saveRouteTo("Stadtplatz", "to the bike")
        // My trips shows the bike, claimed once its unit came in reach
        root.waitForText("In range")
        root.clickNode("context menu") { it.hasDescription("context menu") }
        root.click("Transferring route to bike")
        return root
    }

    @Test(timeout = 120000)
    fun sendASavedRouteToTheBike() {
        val bike = StandInCcu3(app, "AA:BB:CC:DD:EE:03", "CCU3 route receiver")
        val root = sendASavedRouteTo(bike)

        waitFor("the route on the bike") { bike.routes.isNotEmpty() }
        assertEquals(NavigationDataState.routes.single { it.description == "to the bike" }.name, Gson().fromJson(bike.routes.single(), TransferRouteData::class.java).name)
        root.waitForText("Trip send success")
        bike.advertising = false
    }

    @Test(timeout = 120000)
    fun aFailedTransferShowsTheFailure() {
        // the same garage, with a bike that refuses the link the transfer opens
        val bike = StandInCcu3(app, "AA:BB:CC:DD:EE:04", "CCU3 route receiver").apply { refusing = true }
        val root = sendASavedRouteTo(bike)

        root.waitForText("Trip send failed")
        assertTrue("Trip send success" !in root.screen())
        assertTrue(bike.routes.isEmpty())
        bike.advertising = false
    }

    @Test(timeout = 120000)
    fun guidanceShowsTheTurnOnThePairedBccusDashboard() {
        // the navigation is on, the route transfer to CCU3 bikes is off (with it, the garage shows a bike's CCU3 state)
        System.setProperty(FirebaseRemoteConfig.VALUES_PROPERTY, temp.newFile().apply { writeText("navActive=true\n") }.path)
        // the rider's bike has a bCCU, paired from the garage page with the stand-in in range
        val unit = StandInBccu("VBKBCCUTBT0000001", "KTM TBT")
        val bike = AppStartSteps.BackendBike(navigationBike().model, vin = "VBKBCCUTBT0000001", connectivityUnit = "BCCU", id = "b-tbt")
        val root = openNavigation("nav-tbt@example.com", bike) {
            BikeLinkSteps.pairFromTheGarage("nav-tbt@example.com", bike, "AA:BB:CC:DD:EE:B2", unit) { it.getString(R.string.pairing_success) }
                .also { BikeLinkSteps.closeThePairing(it) }
        }
        root.directionsTo("Residenzplatz")
        root.click("Lets go")
        waitFor("guidance started") { NavigationState.navi.activeGuidance.navigationActive }

        // the app's turn-by-turn plus hands the upcoming turn of the route to the dashboard
        val turn = GlobalContext.get().get<MapboxNavigationService>().maneuvers.value.first().primary.text
        waitFor("the turn on the dashboard") { unit.awaitIdle(); unit.tbtField(TURN_ROAD)?.second == turn }
    }

    /** A bike with the map navigation, as the backend holds it. */
    private fun navigationBike() = AppStartSteps.BackendBike(
        BikeModel().apply {
            articleId = "A-NAV"; articleDescription = "Tourer 2024"; modelYear = 2024; segment = "naked"
            plugins.navigation.available = true
        },
        vin = "VBKNAVIGATION0001", id = "b-nav",
    )

    private companion object {
        val INNSBRUCK = GeoPoint(longitude = 11.3933, latitude = 47.2692)
        val WELS = GeoPoint(longitude = 14.0245, latitude = 48.1575)
        val SALZBURG = GeoPoint(longitude = 13.0476, latitude = 47.7981)
        /** The bCCU dashboard's turn road field. */
        const val TURN_ROAD = "71ced1ac-0707-44f5-9454-806ff70b3e02"
    }
}

/*
 * Stand-in for a CCU3 bike's route receiver at the Android Bluetooth boundary (Robolectric's Bluetooth shadows): a bonded
 * device advertising the route receiver service every 2 s while [advertising]; it accepts a GATT connection with that
 * service, keeps the file start (size, CRC32 of the route) and the data chunks the app writes, and answers the status read
 * from what it got: 0 no file started, 1 waiting for data, 2 data not complete, 3 hash does not match, 4 success,
 * 5 other error. The routes it got whole are kept, as JSON. While [refusing], it refuses the connection.
 */
class StandInCcu3(context: Context, val address: String, val name: String) {
    private val service = UUID.fromString(SERVICE_UUID_KTM_ROUTE_RECEIVER)
    private val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private val device: BluetoothDevice = adapter.getRemoteDevice(address)
    private val advertisement: ScanResult
    private val handler = Handler(Looper.getMainLooper())
    private var start: ByteArray? = null
    private val data = ByteArrayOutputStream()
    private var status: Byte = 0
    val routes = mutableListOf<String>()
    var advertising = true
    /** When set, the bike refuses the GATT connection: the app's connectGatt call throws. */
    var refusing = false

    init {
        listOf(adapter, BluetoothAdapter.getDefaultAdapter()).distinct().forEach { shadowOf(it).setEnabled(true); shadowOf(it).setBondedDevices(setOf(device)) }
        context.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        shadowOf(device).setName(name)
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(device).setGattConnectionInterceptor { accept(it) }
        val uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putLong(service.leastSignificantBits).putLong(service.mostSignificantBits).array()
        @Suppress("DEPRECATION")
        advertisement = ScanResult(device, ScanRecord.parseFromBytes(byteArrayOf(17, 0x07) + uuid), -60, 0)
        Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner).addScanResult(advertisement)
        handler.post(object : Runnable {
            override fun run() {
                if (!advertising) return
                Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner).activeScans
                    .filter { p -> p.scanFilters().isNullOrEmpty() || p.scanFilters().any { it.matches(advertisement) } }
                    .forEach { it.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement) }
                handler.postDelayed(this, 2000)
            }
        })
    }

    private fun accept(gatt: BluetoothGatt) {
        check(!refusing) { "the bike refuses the connection" }
        val receiver = BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        receiver.addCharacteristic(Written(CHARACTERISTIC_UUID_FILE_START) { start = it; data.reset(); status = 1 })
        receiver.addCharacteristic(Written(CHARACTERISTIC_UUID_DATA) { data.write(it); received() })
        receiver.addCharacteristic(object : BluetoothGattCharacteristic(UUID.fromString(CHARACTERISTIC_UUID_STATUS), PROPERTY_READ, PERMISSION_READ) {
            override fun getValue() = byteArrayOf(status)
        })
        Shadow.extract<ShadowBluetoothGatt>(gatt).addDiscoverableService(receiver)
        handler.post { Shadow.extract<ShadowBluetoothGatt>(gatt).notifyConnection(address) }
    }

    private fun received() {
        val size = ByteBuffer.wrap(start ?: return).int
        val got = data.toByteArray()
        if (got.size < size) { status = 2; return }
        // a raw deflate stream: nowrap inflation may want one byte past its end
        val route = runCatching { InflaterInputStream((got + 0).inputStream(), Inflater(true)).readBytes() }.getOrElse { status = 5; return }
        status = if (CRC32().apply { update(route) }.value.toInt() == ByteBuffer.wrap(start!!, 4, 4).int) 4 else 3
        if (status == 4.toByte()) routes += route.decodeToString()
    }

    private class Written(uuid: String, val onWrite: (ByteArray) -> Unit) :
        BluetoothGattCharacteristic(UUID.fromString(uuid), PROPERTY_WRITE, PERMISSION_WRITE) {
        override fun setValue(value: ByteArray?): Boolean = super.setValue(value).also { value?.let(onWrite) }
    }
}
