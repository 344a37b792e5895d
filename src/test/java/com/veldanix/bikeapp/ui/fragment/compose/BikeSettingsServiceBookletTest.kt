/*
 * Checks that switching a bike's service booklet setting on is stored in the backend and shown on
 * the settings screen. The test signs in with one bike, taps the visible settings icon and waits
 * for the bike settings destination. It then opens the booklet field's drop-down and picks the
 * enabled option. windows() lists every window root by reflection, so the drop-down's popup, which
 * lies outside the activity's decor view, can be searched. Frames are paused before the menu opens
 * and resumed in tearDown.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.nodes
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.texts
import com.veldanix.mob.resolver.datamodel.BikeModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** Garage -> a bike's settings, from the app's start: the service booklet switched on is kept in the backend and shown. */
@RunWith(RobolectricTestRunner::class)
class BikeSettingsServiceBookletTest {

    /**
     * A fresh backend per test instance, whose bike properties kept() reads.
     */
    private val backend = GarageBackendServer().startServer()

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        // Undoes the choreographer pause the test sets before opening the drop-down.
        ShadowChoreographer.setPaused(false)
        backend.stop()
    }

    @Test
    fun theServiceBookletSwitchedOnIsKeptInTheBackend() {
        // the rider's bike with its VIN in the backend
        val activity = AppStartSteps.signedInWithBikes("bookletswitch@example.com", BackendBike(
            BikeModel().apply { articleId = "A100"; segment = "Naked Bike" }, nickname = "My bike", vin = "VBKTEST0000000071", id = "b-booklet",
        ))
        // Several views may carry this id, so only one that is shown counts.
        fun settingsIcon() = AppStartSteps.allViews(activity.window.decorView).firstOrNull { it.id == R.id.settingsIconClickableArea && it.isShown }
        AppStartSteps.step("bike settings icon") { settingsIcon() != null }
        settingsIcon()!!.performClick()
        val host = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage)
        AppStartSteps.step("bike settings") { host.navController.currentDestination?.id == R.id.bikeSettingsFragment }

        val title = activity.getString(R.string.garage_action_service_booklet)
        val enabled = activity.getString(R.string.bike_settings_enabled)
        // The field is found by a test tag equal to the localized booklet title.
        fun field() = nodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == title }
        AppStartSteps.step("service booklet setting") { field() != null }
        // The field starts out showing only the disabled label.
        assertEquals(listOf(activity.getString(R.string.bike_settings_disabled)), texts(field()!!))
        // A snapshot taken before the click, so any window present afterwards but not here belongs
        // to the drop-down.
        val screens = windows()
        // frames come with the clock (AppStartSteps.step), not at once: the open drop-down menu asks for its place on every frame
        ShadowChoreographer.setPaused(true)
        click(field()!!)
        // An option is a clickable node in a new window whose texts are exactly the enabled label.
        fun option() = (windows() - screens.toSet()).flatMap(::nodes)
            .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it) == listOf(enabled) }
        AppStartSteps.step("service booklet options") { option() != null }
        click(option()!!)

        // The value is stored as the string "true", under the serviceBooklet key of the bike's
        // properties array.
        fun kept() = backend.garages.values.flatMap { it.bikes.values }.first { it["_id"].asString == "b-booklet" }["properties"].asJsonArray
            .firstOrNull { it.asJsonObject["key"].asString == "serviceBooklet" }?.asJsonObject?.get("value")?.asString
        // Waits until both the backend and the field agree before the plain asserts below.
        AppStartSteps.step("service booklet in the backend") { kept() == "true" && field()?.let(::texts) == listOf(enabled) }
        assertEquals("true", kept())
        assertEquals(listOf(enabled), texts(field()!!))
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The root views of the open windows (the screen's and its drop-down menus'). */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { g ->
        (g.getDeclaredField("mViews").apply { isAccessible = true }.get(g.getMethod("getInstance").invoke(null)) as List<View>).toList()
    }
}
