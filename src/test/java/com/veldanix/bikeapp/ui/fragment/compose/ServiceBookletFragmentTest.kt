/*
 * Checks that an entry added in a bike's service booklet reaches the backend's service history and
 * is listed above the dealer's entry. The test seeds one dealer entry for the bike's id in
 * ServiceHistoryServer, which is built on the garage backend. It then opens the booklet plugin and
 * checks that entry's listing. It opens the add form, picks a date in the platform date picker and
 * types the work and mileage through ComposeFormSteps, then saves. Finally it compares the listing
 * and the single manual entry stored in the history. Both servers are stopped in tearDown in
 * reverse order of start.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.veldanix.R
import com.veldanix.bikeapp.ui.fragment.compose.ComposeFormSteps.idle
import com.veldanix.bikeapp.ui.fragment.compose.ComposeFormSteps.node
import com.veldanix.bikeapp.ui.fragment.compose.ComposeFormSteps.nodes
import com.veldanix.bikeapp.ui.fragment.compose.ComposeFormSteps.setText
import com.veldanix.bikeapp.ui.fragment.compose.ComposeFormSteps.texts
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.backend.servicehistory.ServiceHistoryServer
import com.google.gson.JsonObject
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.bikeapp.ui.compose.servicebooklet.dateTextFieldTag
import com.veldanix.bikeapp.ui.compose.servicebooklet.mileageTextFieldTag
import com.veldanix.bikeapp.ui.compose.servicebooklet.workTextFieldTag
import com.veldanix.mob.resolver.datamodel.BikeModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Garage -> service booklet, from the app's start: a new entry (date, work, mileage) is saved to the bike's service history
 * in the backend and listed in the booklet's overview, beside the dealer's entry the backend holds.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceBookletFragmentTest {

    private val backend = GarageBackendServer().startServer()
    /**
     * Built on the garage backend and started after it.
     */
    private val history = ServiceHistoryServer(backend).startServer()

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        history.stop()
        backend.stop()
    }

    @Test
    fun aNewEntryIsAddedToTheServiceHistoryAndListed() {
        // the dealer's entry of the bike's last inspection, as the backend holds it
        history.entries["bike-7"] = mutableListOf(JsonObject().apply {
            // isManual false marks this as the dealer's entry, so the later lookup of manual
            // entries skips it.
            addProperty("__typename", "ServiceHistoryEntry"); addProperty("_id", "dealer-1"); addProperty("date", "2023-04-02T12:00:00.000Z")
            addProperty("action", "Inspection"); addProperty("dealer", "Moto Town"); addProperty("operationDuration", 8000.0)
            addProperty("operationDurationUnit", "KILOMETER"); addProperty("isManual", false)
        })
        // The bike id matches the key the history was seeded under.
        val activity = AppStartSteps.signedInWithBikes("booklet@example.com",
            BackendBike(BikeModel().apply { articleId = "A100"; segment = "Naked Bike" }, nickname = "My bike", id = "bike-7"))
        AppStartSteps.openPlugin(activity, R.string.garage_action_service_booklet)
        val host = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage)
        AppStartSteps.step("service booklet") { host.navController.currentDestination?.id == R.id.serviceBookletFragment }
        // A lambda, so the current screen is looked up again on every call.
        val view = { host.childFragmentManager.primaryNavigationFragment!!.requireView() }
        fun listed() = nodes(view(), merged = false).filter { it.config.getOrNull(SemanticsProperties.TestTag) == serviceEntryTag }.map { texts(it) }
        // An entry lists as date, action, duration with the localized kilometre unit, dealer;
        // 8000.0 shows as 8000.
        AppStartSteps.step("the dealer's entry listed") { listed() == listOf(listOf("02.04.2023", "Inspection", "8000 ${activity.getString(R.string.service_booklet_field_operation_duration_kilometers)}", "Moto Town")) }

        val add = activity.getString(R.string.service_booklet_overview_btn_add_service)
        // The add button is the clickable node whose text matches ignoring case.
        click(nodes(view()).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n).any { it.equals(add, ignoreCase = true) } })
        AppStartSteps.step("booklet form") { node(view(), dateTextFieldTag) != null }
        // The tagged date field is tapped through its calendar icon, which opens the date picker;
        // the cast fails if the latest dialog is of another kind.
        click(node(view(), dateTextFieldTag)!!)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // The month argument is zero-based, so 4 is May, which is why the listing expects
            // 03.05.2024 and the backend 2024-05-03.
            updateDate(2024, 4, 3)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Lets the picked date reach the form before typing.
        idle()
        // setText types into the first node inside the tagged field that takes text, then idles.
        setText(node(view(), workTextFieldTag)!!, "Oil change")
        setText(node(view(), mileageTextFieldTag)!!, "12000")
        val save = activity.getString(R.string.save)
        click(nodes(view()).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n).any { it.equals(save, ignoreCase = true) } })

        // Exactly two entries, and the new one is first, checked by its date and work texts.
        AppStartSteps.step("the new entry listed first") { listed().firstOrNull()?.take(2) == listOf("03.05.2024", "Oil change") && listed().size == 2 }
        // singleOrNull gives null for zero or more than one manual entry, so the assertNotNull
        // also fails on duplicates.
        val entry = history.entries["bike-7"]?.singleOrNull { it["isManual"].asBoolean }
        assertNotNull("no service history entry in the backend", entry)
        assertEquals("Oil change", entry!!["action"].asString)
        // A delta of 0.0 asks for the exact mileage.
        assertEquals(12000.0, entry["operationDuration"].asDouble, 0.0)
        assertEquals("KILOMETER", entry["operationDurationUnit"].asString)
        // Only the first ten characters, the date part, are compared, whatever time follows.
        assertEquals("2024-05-03", entry["date"].asString.take(10))
    }

    /** Taps the innermost enabled node in it that can be tapped and is no text field (the date field's calendar icon), or the node itself. */
    private fun click(node: SemanticsNode) {
        // Text fields and disabled nodes are not tappable, even with a click action.
        fun tappable(n: SemanticsNode) =
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsActions.SetText) == null &&
                n.config.getOrNull(SemanticsProperties.Disabled) == null
        // Children are searched first, depth-first, so the innermost match wins and the node
        // itself is tried last.
        fun find(n: SemanticsNode): SemanticsNode? =
            n.children.firstNotNullOfOrNull(::find) ?: n.takeIf(::tappable)
        // The !! fails the test if no node in the subtree is tappable.
        find(node)!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
