package com.pelverix.bikeapp.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.mapbox.geojson.Point
import com.mapbox.search.SearchPlace
import com.mapbox.search.SearchPlaces
import com.mapbox.search.result.SearchAddress
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.ccu.mock.MockRouteTransferProvider
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.core.geo.distanceTo
import com.pelverix.navigation.core.navi.RawLocationInfo
import com.pelverix.navigation.data.PmagNavigationData
import com.pelverix.navigation.data.state.NavigationDataState
import com.pelverix.navigation.state.NavigationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration
import kotlin.math.abs

/** The map navigation's jobs on the screens of MbNavigationActivity, opened the way the garage opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MbNavigationJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MbNavigationActivity>
    private val activity get() = controller.get()
    /** Windows of the activities of earlier tests (they stay in the process): not this test's screen. */
    private var earlierWindows = emptySet<View>()

    @Before
    fun setUp() {
        // frames come with the clock (idleFor), not at once: the screens' endless animations would otherwise never let the looper idle
        ShadowChoreographer.setPaused(true)
        PmagNavigationData.defaultSource = PmagNavigationData.defaultSource ?: "test"
        if (runCatching { PmagNavigationData.default }.isFailure) PmagNavigationData.initDefault(PmagNavigationData(app))
        // each test starts the activity afresh; the app's state objects live as long as the process
        NaviState.current = NaviState()
        NavigationState.navi.calculatedRoutes.reset()
        NavigationState.navi.savedActiveRoute = null
        place("linz-hauptplatz", "Hauptplatz", 14.2858, 48.3069, "Linz")
        place("wels-stadtplatz", "Stadtplatz", 14.0245, 48.1575, "Wels")
        place("salzburg-residenzplatz", "Residenzplatz", 13.0476, 47.7981, "Salzburg")
    }

    @After
    fun tearDown() {
        // the screen goes and its last frames run: compose's frame dispatcher outlives the test and waits for a pending frame
        if (::controller.isInitialized) { controller.pause().stop().destroy(); repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        SearchPlaces.clear()
    }

    private fun place(id: String, name: String, lng: Double, lat: Double, town: String) =
        SearchPlaces.add(SearchPlace(id, name, Point.fromLngLat(lng, lat), SearchAddress(place = town, country = "Austria")))

    /** launchNavigation as GarageFragment calls it, then the activity it starts. */
    private fun openFromGarage(): View {
        launchNavigation(app, "garage-entry-1", "naked", MockRouteTransferProvider(), false, true, true)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MbNavigationActivity::class.java.name, intent.component?.className)
        earlierWindows = windows().toSet()
        controller = Robolectric.buildActivity(MbNavigationActivity::class.java, intent).setup()
        idle()
        // the rider's position in Linz, as the location provider reports it
        NavigationState.navi.activeGuidance.rawLocationInfo =
            RawLocationInfo(GeoPoint(longitude = 14.2858, latitude = 48.3069), System.currentTimeMillis(), 0f)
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

    /** Clicks the first node matching [which] (after the first node matching [after], when given), or its clickable parent. */
    private fun View.clickNode(what: String, after: ((SemanticsNode) -> Boolean)? = null, which: (SemanticsNode) -> Boolean) {
        idle()
        val all = nodes(this)
        val from = after?.let { a -> all.indexOfFirst(a).takeIf { it >= 0 } ?: throw AssertionError("no anchor for $what on screen: ${screen()}") } ?: 0
        var node = all.drop(from).firstOrNull(which) ?: throw AssertionError("no $what on screen: ${screen()}")
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: throw AssertionError("$what is not clickable")
        node.config[SemanticsActions.OnClick].action!!.invoke()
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

    /** From the home sheet: search [name], open its card and ask for directions. */
    private fun View.directionsTo(name: String) {
        type(name)
        waitForText(name)
        click(name)
        click("Get directions")
        waitForText("Lets go")
    }

    /** The menu (the first icon button of the main screen), then My trips. */
    private fun View.openMyTrips() {
        idle(1000)
        clickNode("menu button") { it.hasDescription("Circle") }
        click("My trips")
        idle(1000)
    }

    @Test(timeout = 60000)
    fun openNavigationFromTheGarage() {
        val root = openFromGarage()

        assertEquals("garage-entry-1", PmagNavigationApp.activeGarageEntry?.garageEntryId)
        root.waitForText("Add home")
    }

    @Test(timeout = 60000)
    fun searchAPlaceAndOpenItsCard() {
        val root = openFromGarage()

        root.type("Residenzplatz")
        root.waitForText("Residenzplatz")
        root.click("Residenzplatz")

        assertEquals("Residenzplatz", NaviState.current.selectedSearchResult?.placeData?.name)
        root.waitForText("Get directions")
    }

    @Test(timeout = 60000)
    fun planARouteWithAWaypointStartGuidanceAndStop() {
        val root = openFromGarage()
        root.directionsTo("Residenzplatz")

        // the plus button on the route overview's first row adds a waypoint
        root.clickNode("add waypoint button", after = { it.hasDescription("position icon") }) { it.hasDescription("Circle") }
        root.type("Stadtplatz")
        root.waitForText("Stadtplatz")
        root.click("Stadtplatz")
        waitFor("route through the waypoint") { NaviState.current.routeCreation.requestedRoute.data?.waypoints?.map { it.name } == listOf("Stadtplatz") }
        val linz = GeoPoint(longitude = 14.2858, latitude = 48.3069)
        val wels = GeoPoint(longitude = 14.0245, latitude = 48.1575)
        val salzburg = GeoPoint(longitude = 13.0476, latitude = 47.7981)
        val viaWels = linz.distanceTo(wels) + wels.distanceTo(salzburg)
        waitFor("route via the waypoint") { NavigationState.navi.calculatedRoutes.data?.firstOrNull()?.distanceMeters?.let { abs(it - viaWels) < viaWels * 0.01 } == true }
        root.waitForText("Lets go")
        root.click("Lets go")
        waitFor("guidance started") { NavigationState.navi.activeGuidance.navigationActive }

        root.click("End ride")
        waitFor("guidance stopped") { !NavigationState.navi.activeGuidance.navigationActive }
        // back from the route preview drops the route
        activity.onBackPressedDispatcher.onBackPressed()
        root.waitForText("Add home")
    }

    @Test(timeout = 60000)
    fun saveARouteThenListRenameAndDeleteIt() {
        val root = openFromGarage()
        root.directionsTo("Stadtplatz")
        root.click("Save route")
        root.type("morning ride")
        root.click("Save")

        // saving opens My trips with the new route; its description is edited there
        root.waitForText("morning ride")
        root.clickNode("context menu") { it.hasDescription("context menu") }
        root.click("Edit description")
        root.type("evening ride")
        root.click("Save")
        waitFor("description saved") { NavigationDataState.routes.single().description == "evening ride" }

        root.openMyTrips()
        root.waitForText("evening ride")
        root.clickNode("context menu") { it.hasDescription("context menu") }
        root.click("Delete")
        waitFor("route deleted") { NavigationDataState.routes.isEmpty() }
    }

    @Test(timeout = 60000)
    fun importAGpxFileAsSavedRoute() {
        val gpx = File(app.cacheDir, "tour.gpx").apply {
            writeText(
                """<?xml version="1.0"?><gpx version="1.1"><trk><name>Tour</name><trkseg>
                <trkpt lat="48.3069" lon="14.2858"/><trkpt lat="48.1575" lon="14.0245"/></trkseg></trk></gpx>"""
            )
        }
        val root = openFromGarage()
        root.openMyTrips()
        root.clickNode("upload button") { it.hasDescription("Circle") && it.boundsInRoot.left > 160 && it.boundsInRoot.top < 100 }

        // the document picker answers with the file
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(gpx)))
        root.waitForText("Continue button")
        root.click("Continue button")
        root.waitForText("Import gpx")
        // the track's marker on the map selects it for import
        val items = NaviState.current.gpxImportState.gpxImportItemStates
        waitFor("track marker") { items.singleOrNull()?.annotation != null }
        items.single().annotation!!.performClick()
        root.click("Import gpx")
        waitFor("gpx route saved") { NavigationDataState.routes.size == 1 }
    }
}
