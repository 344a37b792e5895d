/*
 * Fills a rider's garage with 20 bikes, taps the add-bike button on the page after them and checks
 * the bike-limit dialog. It compares the dialog's title and text against their string resources,
 * then closes it through the card's cancellation button and waits for the garage destination.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.databinding.DialogCardBinding
import com.veldanix.mob.resolver.datamodel.BikeModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the app's start, a garage at its limit of 20 bikes: the add-bike card shows the bike-limit notice, whose close button closes it. */
@RunWith(RobolectricTestRunner::class)
class GarageDialogsTest {

    private val backend = GarageBackendServer().startServer()

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        backend.stop()
    }

    @Test
    fun atTheBikeLimitTheAddBikeCardShowsTheNoticeWhichCloses() {
        // Twenty bikes, each with an article id and nickname built from its index 0 to 19.
        val activity = AppStartSteps.signedInWithBikes("garage-limit@example.com",
            *Array(20) { BackendBike(BikeModel().apply { articleId = "A-L$it"; articleDescription = "Duke $it" }, nickname = "Bike $it") })
        // Pages 0 to 19 hold the bikes, so page 20 is the add-bike page.
        AppStartSteps.garagePage(activity, 20).requireViewById<View>(R.id.addBikeButton).performClick()
        val host = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage)
        AppStartSteps.step("the bike-limit notice") { host.navController.currentDestination?.id == R.id.bikeLimitReachedInformationDialogFragment }

        // The dialog is taken as the host's last child fragment; the cast fails if another
        // fragment is last.
        val dialog = host.childFragmentManager.fragments.last() as BikeLimitReachedInformationDialogFragment
        // findBinding returns the card binding for the dialog's view; the !! fails if none exists.
        val card = DataBindingUtil.findBinding<DialogCardBinding>(dialog.requireView())!!
        assertEquals(activity.getString(R.string.virtual_garage_limit_warning_title), card.titleTextView.text.toString())
        assertEquals(activity.getString(R.string.virtual_garage_limit_warning),
            dialog.requireView().requireViewById<TextView>(R.id.elementText).text.toString())
        card.cancellationButton.performClick()
        AppStartSteps.step("the garage") { host.navController.currentDestination?.id == R.id.garageFragment }
    }
}
