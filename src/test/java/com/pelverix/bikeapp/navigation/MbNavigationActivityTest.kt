package com.pelverix.bikeapp.navigation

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
import com.pelverix.bikeapp.navigation.localActions.SaveRouteAction
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.navi.RawLocationInfo
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.core.navi.RoutingProvider
import com.pelverix.navigation.data.ImportSource
import com.pelverix.navigation.data.RoutingEngine
import com.pelverix.navigation.data.RoutingType
import com.pelverix.navigation.data.state.NavigationDataState
import com.pelverix.navigation.data.state.sync
import com.pelverix.navigation.mapbox.navi.MapboxNavigationService
import com.pelverix.navigation.state.NavigationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import com.pelverix.navigation.ccu.mock.MockRouteTransferProvider
import com.pelverix.navigation.data.PmagNavigationData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The map navigation from MbNavigationActivity, opened the way the garage opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MbNavigationActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        PmagNavigationData.defaultSource = PmagNavigationData.defaultSource ?: "test"
        if (runCatching { PmagNavigationData.default }.isFailure) PmagNavigationData.initDefault(PmagNavigationData(app))
    }

    @After
    fun tearDown() {
        SearchPlaces.clear()
    }

    /** launchNavigation as GarageFragment calls it, then the activity it starts. */
    private fun openFromGarage(): View {
        launchNavigation(app, "garage-entry-1", "naked", MockRouteTransferProvider(), false, true, true)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MbNavigationActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(MbNavigationActivity::class.java, intent).setup().get()
        idle()
        return activity.window.decorView
    }

    private fun idle(millis: Long = 0) {
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 20 + 10)); Thread.sleep(10) }
    }

    private fun composeRoot(view: View): SemanticsNode? {
        runCatching { view.javaClass.getMethod("getSemanticsOwner").invoke(view) }.getOrNull()?.let { owner ->
            return owner.javaClass.getMethod("getUnmergedRootSemanticsNode").invoke(owner) as SemanticsNode
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun SemanticsNode.find(text: String): SemanticsNode? {
        if (config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return this
        return children.firstNotNullOfOrNull { it.find(text) }
    }

    private fun SemanticsNode.findEditable(): SemanticsNode? =
        if (config.getOrNull(SemanticsActions.SetText) != null) this
        else children.firstNotNullOfOrNull { it.findEditable() }

    private fun View.shows(text: String): Boolean = composeRoot(this)?.find(text) != null

    private fun View.waitForText(text: String) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (shows(text)) return
            Thread.sleep(20)
        }
        throw AssertionError("no \"$text\" on screen: ${composeRoot(this)?.texts()}")
    }

    private fun View.click(text: String) {
        idle()
        var node = composeRoot(this)?.find(text) ?: throw AssertionError("no \"$text\" on screen: ${composeRoot(this)?.texts()}")
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: throw AssertionError("\"$text\" is not clickable")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    private fun SemanticsNode.findDescription(description: String): SemanticsNode? {
        if (config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true) return this
        return children.firstNotNullOfOrNull { it.findDescription(description) }
    }

    /** The menu button: the first icon button of the sheet's top row. */
    private fun View.openMenu() {
        idle()
        var node = composeRoot(this)?.findDescription("Circle") ?: throw AssertionError("no icon button on screen")
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: throw AssertionError("icon button is not clickable")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle(500)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    private fun View.type(text: String) {
        val field = composeRoot(this)?.findEditable() ?: throw AssertionError("no text field on screen")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle(1000)
    }

    @Test(timeout = 60000)
    fun openNavigationFromTheGarage() {
        val root = openFromGarage()

        assertEquals("garage-entry-1", PmagNavigationApp.activeGarageEntry?.garageEntryId)
        root.waitForText("Add home")
    }
}
