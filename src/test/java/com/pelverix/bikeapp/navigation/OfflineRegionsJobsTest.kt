package com.pelverix.bikeapp.navigation

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.ccu.mock.MockRouteTransferProvider
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.core.navi.RawLocationInfo
import com.pelverix.navigation.data.PmagNavigationData
import com.pelverix.navigation.state.NavigationState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** Offline maps on MbNavigationActivity's screens (menu -> Offline maps -> Add Map), set up as in MbNavigationJobsTest. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OfflineRegionsJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MbNavigationActivity>
    private val activity get() = controller.get()
    private var earlierWindows = emptySet<View>()

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        PmagNavigationData.defaultSource = PmagNavigationData.defaultSource ?: "test"
        if (runCatching { PmagNavigationData.default }.isFailure) PmagNavigationData.initDefault(PmagNavigationData(app))
        NaviState.current = NaviState()
        NavigationState.navi.calculatedRoutes.reset()
        NavigationState.navi.savedActiveRoute = null
        // the download button works only online: the default network has internet
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After
    fun tearDown() {
        if (::controller.isInitialized) { controller.pause().stop().destroy(); repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
    }

    private fun openFromGarage(): View {
        launchNavigation(app, "garage-entry-1", "naked", MockRouteTransferProvider(), false, true, true)
        val intent = shadowOf(app).nextStartedActivity
        earlierWindows = windows().toSet()
        controller = Robolectric.buildActivity(MbNavigationActivity::class.java, intent).setup()
        idle()
        // the rider in Linz: the add-maps list is sorted by distance from here
        NavigationState.navi.activeGuidance.rawLocationInfo =
            RawLocationInfo(GeoPoint(longitude = 14.2858, latitude = 48.3069), System.currentTimeMillis(), 0f)
        return activity.window.decorView
    }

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
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { d -> "[$d]" }
    }

    private fun View.waitForText(text: String) = waitFor("\"$text\" on screen: ${screen()}") { nodes(this).any { it.hasText(text) } }

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(200) {
            step(50)
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Runs the click (or long click) of the first node matching [which] after the first matching [after], or of its parent. */
    private fun View.clickNode(what: String, long: Boolean = false, after: (SemanticsNode) -> Boolean = { true }, which: (SemanticsNode) -> Boolean) {
        idle()
        val key = if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick
        val all = nodes(this)
        val from = all.indexOfFirst(after).takeIf { it >= 0 } ?: throw AssertionError("no anchor for $what on screen: ${screen()}")
        var node = all.drop(from).firstOrNull(which) ?: throw AssertionError("no $what on screen: ${screen()}")
        while (node.config.getOrNull(key) == null) node = node.parent ?: throw AssertionError("$what is not clickable")
        node.config[key].action!!.invoke()
        idle(300)
    }

    private fun View.click(text: String) = clickNode("\"$text\"") { it.hasText(text) }

    @Test(timeout = 60000)
    fun addAnOfflineRegionListItAndDeleteIt() {
        val root = openFromGarage()
        idle(1000)
        root.clickNode("menu button") { it.hasDescription("Circle") }
        root.click("Offline maps")
        root.waitForText("You have no downloaded maps")

        // Add Map lists the regions of the app's region index; the nearest (first) row, Oberösterreich, and its download button
        root.click("Add Map")
        root.waitForText("Oberösterreich")
        root.clickNode("download button of Oberösterreich", after = { it.hasText("Oberösterreich") }) { it.hasDescription("place list item icon") }
        waitFor("Oberösterreich downloaded") {
            NavigationState.offline.offlineTileRegions.any { it.regionDefinitionId == "AT-4" && it.downloaded }
        }

        // back on the offline maps list: Oberösterreich is there
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("Oberösterreich listed under Offline maps: ${root.screen()}") {
            root.screen().let { "Oberösterreich" in it && "Add Map" in it && "SUGGESTED" !in it }
        }
        assertEquals(listOf("Oberösterreich"), NavigationState.offline.offlineTileRegions.map { it.name })

        // long press -> Delete
        root.clickNode("Oberösterreich row", long = true) { it.hasText("Oberösterreich") }
        root.click("Delete")
        root.waitForText("You have no downloaded maps")
        assertTrue(NavigationState.offline.offlineTileRegions.isEmpty())
    }
}
