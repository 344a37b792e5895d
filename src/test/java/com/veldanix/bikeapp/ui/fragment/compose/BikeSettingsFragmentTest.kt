package com.veldanix.bikeapp.ui.fragment.compose

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.click
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.idle
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.nodes
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.texts
import com.veldanix.mob.resolver.datamodel.BikeModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * From the app's start, garage -> a bike's settings: the bike renamed (another bike's name refused with its message; the
 * new name kept by the backend, shown by the garage once the settings close), its VIN changed (kept by the backend), the
 * bike removed (gone from the backend and the garage), and a removal the backend does not take (the error shows, the bike
 * stays).
 */
@RunWith(RobolectricTestRunner::class)
class BikeSettingsFragmentTest {

    private val server = GarageBackendServer().startServer()
    private lateinit var activity: MainActivity
    private lateinit var rider: String

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        server.stop()
    }

    private fun garage() = AppStartSteps.tab(activity, R.id.navigation_graph_garage)
    private fun view(): View = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage).childFragmentManager.primaryNavigationFragment!!.requireView()
    private fun kept(field: String) = server.garages.getValue(rider).bikes.getValue("b-set")[field]?.takeIf { !it.isJsonNull }?.asString

    /** A rider with a bike (Duke, in the backend) and [others] taps the Duke's settings on the garage page. */
    private fun openSettings(mail: String, vararg others: BackendBike) {
        activity = AppStartSteps.signedInWithBikes(mail, BackendBike(BikeModel().apply { articleId = "A100"; articleDescription = "Duke 390" }, nickname = "Duke", id = "b-set"), *others)
        rider = AppStartSteps.riderId()
        AppStartSteps.garagePage(activity, 0).requireViewById<View>(R.id.settingsIconClickableArea).performClick()
        AppStartSteps.step("bike settings") { garage().currentDestination?.id == R.id.bikeSettingsFragment && nodes(view()).isNotEmpty() }
    }

    /** Whether the dialog on top shows [text]. */
    private fun dialogShows(text: String) = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        ?.let { dialog -> nodes(dialog).any { node -> texts(node).any { it.equals(text, ignoreCase = true) } } } == true

    /** Types [text] into the settings' field with this test tag and confirms it with the keyboard's action. */
    private fun enter(tag: String, text: String) {
        nodes(view()).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
        nodes(view()).filter { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
            .first { n -> n.config.getOrNull(SemanticsProperties.EditableText)?.text == text }
            .config[SemanticsActions.OnImeAction].action!!.invoke()
    }

    @Test
    fun aBikeRenamedInItsSettingsKeepsTheNewName() {
        openSettings("settings-rename@example.com", BackendBike(BikeModel().apply { articleId = "A101"; articleDescription = "Duke 790" }, nickname = "Sunday"))
        // the other bike's name is taken: the message says so, and the rider closes it
        enter(activity.getString(R.string.screens_profile_nickname), "Sunday")
        AppStartSteps.step("the name taken") { dialogShows(activity.getString(R.string.settings_nickname_already_choosen)) }
        click(nodes(ShadowDialog.getLatestDialog().window!!.decorView), activity.getString(R.string.button_close))
        enter(activity.getString(R.string.screens_profile_nickname), "Weekend")
        AppStartSteps.step("the new name in the backend") { kept("nickname") == "Weekend" }

        // the settings close with their up arrow; the garage shows the new name
        nodes(view()).first { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() }.config[SemanticsActions.OnClick].action!!.invoke()
        AppStartSteps.step("the garage") { garage().currentDestination?.id == R.id.garageFragment }
        AppStartSteps.step("the new name in the garage") { AppStartSteps.garagePage(activity, 0).requireViewById<TextView>(R.id.titleTextView).text == "Weekend" }
    }

    @Test
    fun aNameChangedOnlyInItsCaseIsKept() {
        openSettings("settings-rename-case@example.com")
        enter(activity.getString(R.string.screens_profile_nickname), "DUKE")
        AppStartSteps.step("the new name in the backend") { kept("nickname") == "DUKE" }
    }

    @Test
    fun aVinChangedInItsSettingsIsKept() {
        openSettings("settings-vin@example.com")
        enter(activity.getString(R.string.insert_vin_number), "VBKTEST0000000052")
        AppStartSteps.step("the VIN in the backend") { kept("vin") == "VBKTEST0000000052" }
    }

    @Test
    fun aBikeRemovedInItsSettingsLeavesTheGarage() {
        openSettings("settings-remove@example.com")
        click(nodes(view()), activity.getString(R.string.settings_remove_bike))
        click(nodes(ShadowDialog.getLatestDialog().window!!.decorView), activity.getString(R.string.button_confirm))

        AppStartSteps.step("gone from the backend") { server.garages.getValue(rider).bikes.isEmpty() }
        AppStartSteps.step("gone from the garage") { garage().currentDestination?.id == R.id.garageFragment && AppStartSteps.garagePageCount(activity) == 1 }
    }

    @Test
    fun aRemovalTheBackendDoesNotTakeShowsTheErrorAndKeepsTheBike() {
        openSettings("settings-remove-fails@example.com")
        server.stop()

        click(nodes(view()), activity.getString(R.string.settings_remove_bike))
        click(nodes(ShadowDialog.getLatestDialog().window!!.decorView), activity.getString(R.string.button_confirm))

        AppStartSteps.step("the removal's error") { dialogShows(activity.getString(R.string.delete_bike_failure)) }
        assertEquals(R.id.bikeSettingsFragment, garage().currentDestination?.id)
        assertTrue(server.garages.getValue(rider).bikes.containsKey("b-set"))
    }
}
