package com.veldanix.bikeapp.ui.fragment.compose

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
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
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.compose.servicebooklet.dateTextFieldTag
import com.veldanix.bikeapp.ui.compose.servicebooklet.mileageTextFieldTag
import com.veldanix.bikeapp.ui.compose.servicebooklet.workTextFieldTag
import com.veldanix.mob.resolver.datamodel.BikeModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Garage -> service booklet, from the app's start: a new entry (date, work, mileage) is saved to the bike's service history in the backend. */
@RunWith(RobolectricTestRunner::class)
class ServiceBookletFragmentTest {

    private val backend = GarageBackendServer().startServer()
    private val history = ServiceHistoryServer(backend).startServer()

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        history.stop()
        backend.stop()
    }

    @Test
    fun aNewEntryIsAddedToTheServiceHistory() {
        val activity = AppStartSteps.signedInOnTheGarage("booklet@example.com")
        AppStartSteps.addBike(
            BikeModel().apply { articleId = "A100"; segment = "Naked Bike" },
            GarageEntry(bikeId = "bike-7", articleId = "A100", name = "My bike", connectivityUnit = "NONE")
        )
        AppStartSteps.openPlugin(activity, R.string.garage_action_service_booklet)
        val host = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage)
        AppStartSteps.step("service booklet") { host.navController.currentDestination?.id == R.id.serviceBookletFragment }
        val view = { host.childFragmentManager.primaryNavigationFragment!!.requireView() }
        AppStartSteps.step("booklet form") { node(view(), dateTextFieldTag) != null }

        click(node(view(), dateTextFieldTag)!!)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(2024, 4, 3)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        setText(node(view(), workTextFieldTag)!!, "Oil change")
        setText(node(view(), mileageTextFieldTag)!!, "12000")
        val save = activity.getString(R.string.save)
        click(nodes(view()).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n).any { it.equals(save, ignoreCase = true) } })

        for (i in 0 until 250) {
            idle()
            if (history.entries["bike-7"]?.isNotEmpty() == true) break
            Thread.sleep(20)
        }
        val entry = history.entries["bike-7"]?.singleOrNull()
        assertNotNull("no service history entry in the backend", entry)
        assertEquals("Oil change", entry!!["action"].asString)
        assertEquals(12000.0, entry["operationDuration"].asDouble, 0.0)
        assertEquals("KILOMETER", entry["operationDurationUnit"].asString)
        assertEquals("2024-05-03", entry["date"].asString.take(10))
        // let Compose finish what the save scheduled before the test ends (its main dispatcher is static)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Taps the innermost enabled node in it that can be tapped and is no text field (the date field's calendar icon), or the node itself. */
    private fun click(node: SemanticsNode) {
        fun tappable(n: SemanticsNode) =
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsActions.SetText) == null &&
                n.config.getOrNull(SemanticsProperties.Disabled) == null
        fun find(n: SemanticsNode): SemanticsNode? =
            n.children.firstNotNullOfOrNull(::find) ?: n.takeIf(::tappable)
        find(node)!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
