package com.veldanix.bikeapp.ui.fragment.dialog

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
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

/**
 * From the app's start, the garage's card dialogs: a rider whose backend garage holds 20 bikes (the garage's limit)
 * taps the add-bike card's button; the bike-limit notice shows its title and text, and its close button closes it.
 */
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
        val bikes = (1..20).map { BackendBike(BikeModel().apply { articleId = "A-L$it"; articleDescription = "Duke $it" }, nickname = "Bike $it") }
        val activity = AppStartSteps.signedInWithBikes("bike-limit@example.com", *bikes.toTypedArray())
        val host = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage)
        val pager = host.childFragmentManager.primaryNavigationFragment!!.requireView().requireViewById<ViewPager2>(R.id.garageViewPager)
        pager.setCurrentItem(20, false)
        fun card() = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(20)?.itemView?.findViewById<View>(R.id.addBikeButton)
        AppStartSteps.step("the add-bike card") { card() != null }
        card()!!.performClick()

        AppStartSteps.step("the bike-limit notice") { host.navController.currentDestination?.id == R.id.bikeLimitReachedInformationDialogFragment }
        val dialog = host.childFragmentManager.fragments.last() as BikeLimitReachedInformationDialogFragment
        val notice = DataBindingUtil.findBinding<DialogCardBinding>(dialog.requireView())!!
        assertEquals(activity.getString(R.string.virtual_garage_limit_warning_title), notice.titleTextView.text.toString())
        assertEquals(activity.getString(R.string.virtual_garage_limit_warning),
            dialog.requireView().requireViewById<TextView>(R.id.elementText).text.toString())
        notice.cancellationButton.performClick()
        AppStartSteps.step("back on the garage") { host.navController.currentDestination?.id == R.id.garageFragment }
    }
}
