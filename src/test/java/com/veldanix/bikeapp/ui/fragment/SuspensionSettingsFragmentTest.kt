/*
 * Tests, under Robolectric, that a rider signed in with one bike whose model offers the suspension
 * recommendation can open a new suspension setting from the garage tab, fill it and save it.
 * newSetting drives the navigation and hands back the screen's data binding. Each test then fills
 * fields through that binding and calls save, which taps the toolbar's first menu item and runs
 * the main looper. The texts and nodes helpers walk the view tree into Compose roots to find the
 * list's button and the listed name. Every test instance starts its own GarageBackendServer, which
 * tearDown stops after closing the app.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.databinding.FragmentSuspensionSettingsBinding
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the app's start, garage -> suspension settings -> new setting (name, rider weight, enduro track, classic style): it
 * is listed and kept for the bike in the backend; saved with an empty name, the name field shows its error.
 */
@RunWith(RobolectricTestRunner::class)
class SuspensionSettingsFragmentTest {

    /**
     * Started when the test instance is built, so each test gets its own backend, whose garages
     * the first test reads back.
     */
    private val server = GarageBackendServer().startServer()
    /**
     * Set only by newSetting, so host and view() must not be read before it runs, or the lateinit
     * access throws.
     */
    private lateinit var activity: MainActivity
    /**
     * A getter, so it is re-read on every access and follows the activity assigned later.
     */
    private val host get() = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage)
    /**
     * The garage host's primary navigation fragment is its current screen; the !! fails the test
     * if there is none.
     */
    private fun view() = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        server.stop()
    }

    /** A rider whose bike offers the suspension recommendation opens a new suspension setting. */
    private fun newSetting(mail: String): FragmentSuspensionSettingsBinding {
        // The plugin flag is switched on so the garage offers the suspension plugin, and the fixed
        // id is what kept() looks up in the backend.
        activity = AppStartSteps.signedInWithBikes(mail, BackendBike(
            BikeModel().apply { articleId = "A100"; plugins.suspensionRecommendation.available = true }, nickname = "My bike", id = "b-susp",
        ))
        AppStartSteps.openPlugin(activity, R.string.garage_action_service_suspension)
        AppStartSteps.step("suspension settings list") { host.navController.currentDestination?.id == R.id.suspensionSettingsListFragment }
        val newSetting = activity.getString(R.string.susp_new_setting)
        // A lambda rather than a value, so the semantics tree is read again on each check. It
        // matches the label ignoring case and needs an OnClick action, so a plain text with the
        // same words is not picked.
        val newSettingButton = {
            nodes(view()).firstOrNull { texts(it).any { t -> t.equals(newSetting, ignoreCase = true) } && it.config.getOrNull(SemanticsActions.OnClick) != null }
        }
        AppStartSteps.step("new setting button") { newSettingButton() != null }
        // Invokes the node's semantic click action directly instead of sending a touch.
        newSettingButton()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // A non-null binding means the current screen is the data-bound suspension setting layout.
        AppStartSteps.step("the new setting") { DataBindingUtil.getBinding<FragmentSuspensionSettingsBinding>(view()) != null }
        return DataBindingUtil.getBinding(view())!!
    }

    private fun save(binding: FragmentSuspensionSettingsBinding) {
        // The toolbar's item 0 is treated as the save action; flags 0 asks for no special
        // handling.
        binding.toolbar.menu.performIdentifierAction(binding.toolbar.menu.getItem(0).itemId, 0)
        // Lets the work the save posted run before the caller checks its result.
        idle()
    }

    @Test
    fun aNewSuspensionSettingIsListedAndKeptInTheBackend() {
        val binding = newSetting("suspension@example.com")
        binding.suspensionSettingsNameEditText.editText.setText("Forest")
        binding.riderWeightEditText.editText.setText("82")
        binding.radioEnduro.performClick()
        binding.classicRadio.performClick()
        // Lets the typed text and the radio clicks settle before saving.
        idle()
        save(binding)

        AppStartSteps.step("the setting listed") { host.navController.currentDestination?.id == R.id.suspensionSettingsListFragment && nodes(view()).any { "Forest" in texts(it) } }
        // single() fails unless exactly one bike across all garages has the id. A missing or
        // non-array properties entry, or no suspensionSettings key, gives null, and the step's
        // check turns null into false.
        fun kept() = server.garages.values.flatMap { it.bikes.values }.single { it["_id"].asString == "b-susp" }["properties"]
            ?.takeIf { it.isJsonArray }?.asJsonArray?.firstOrNull { it.asJsonObject["key"].asString == "suspensionSettings" }?.asJsonObject?.get("value")?.asString
        AppStartSteps.step("the setting kept in the backend") { kept()?.contains("Forest") == true }
    }

    @Test
    fun savedWithAnEmptyNameTheNameFieldShowsItsError() {
        val binding = newSetting("suspension-noname@example.com")
        binding.riderWeightEditText.editText.setText("82")
        idle()
        save(binding)

        // The error TextView inside the name field's own layout; requireViewById throws if it is
        // absent.
        val error = binding.suspensionSettingsNameEditText.requireViewById<TextView>(R.id.editTextError)
        assertTrue(error.isShown)
        assertEquals(activity.getString(R.string.susp_name_empty_error), error.text.toString())
        // Still on the setting screen, so the save with an empty name did not navigate back to the
        // list.
        assertEquals(R.id.suspensionSettingsFragment, host.navController.currentDestination?.id)
    }

    /**
     * Runs the main-looper tasks due within the next 20 ms of Robolectric's clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Depth-first, so for a merged node the parent's texts come first, then each child's in order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /**
     * Descends through ViewGroups until it reaches a Compose root. It measures and lays that root
     * out first, so the semantics reflect the latest state, and uses merged nodes, so a button and
     * its label form one node. Other leaf views yield nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
