/*
 * Signs in a first rider with one bike, opens the profile tab, taps log-off and confirms the
 * dialog, then waits for the sign-in screen before closing the app. A second rider then signs in
 * with a bike of a different model, and the test reads the garage pager's first page title and the
 * page count. Each wait goes through AppStartSteps.step, so every tap is followed by a check of
 * the screen it leads to.
 */
package com.veldanix.bikeapp.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.mob.resolver.datamodel.BikeModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the app's start: a rider logs off on the profile tab, and the next rider who signs in on the phone sees only
 * the bikes of their own backend garage.
 */
@RunWith(RobolectricTestRunner::class)
class GarageAfterLogOffTest {

    /**
     * Started when the test instance is built, and stopped in tearDown after the app is closed.
     */
    private val backend = GarageBackendServer().startServer()

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        backend.stop()
    }

    @Test
    fun afterALogOffTheNextRiderSeesOnlyTheirOwnGarage() {
        val first = AppStartSteps.signedInWithBikes("first-rider@example.com", BackendBike(BikeModel().apply { articleId = "A-R1"; articleDescription = "Duke 390" }, nickname = "First"))
        first.requireViewById<BottomNavigationView>(R.id.mainBottomNavigationView).selectedItemId = R.id.navigation_graph_profile
        AppStartSteps.step("profile tab") { first.findViewById<View>(R.id.logoffLink)?.isShown == true }
        first.requireViewById<View>(R.id.logoffLink).performClick()
        val profile = AppStartSteps.tabHost(first, R.id.navigation_graph_profile)
        // Looked up again on each call, so the step below sees the dialog fragment once the
        // log-off tap has added it to the profile tab's child fragments.
        fun dialog() = profile.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.view
        AppStartSteps.step("the log-off question") { dialog()?.findViewById<View>(R.id.confirmationButton) != null }
        dialog()!!.requireViewById<View>(R.id.confirmationButton).performClick()
        AppStartSteps.step("sign-in screen") { AppStartSteps.mainNavController(first).currentDestination?.id == R.id.loginFragment }
        // Closed between the riders, so the second sign-in starts the app anew rather than reusing
        // the first rider's screens.
        AppStartSteps.closeTheApp()

        val next = AppStartSteps.signedInWithBikes("next-rider@example.com", BackendBike(BikeModel().apply { articleId = "A-R2"; articleDescription = "Adventure 890" }, nickname = "Next"))
        val pager = AppStartSteps.tabHost(next, R.id.navigation_graph_garage).childFragmentManager.primaryNavigationFragment!!
            .requireView().requireViewById<ViewPager2>(R.id.garageViewPager)
        // Null until the pager's RecyclerView has bound the view holder for position 0, which is
        // why the step waits for a non-empty title.
        fun title() = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.titleTextView)?.text?.toString()
        AppStartSteps.step("the first page's bike") { !title().isNullOrEmpty() }
        assertEquals("Next", title())
        // One page for the rider's single bike plus the add-bike card gives 2; a bike left over
        // from the first rider would make it 3.
        assertEquals(2, AppStartSteps.garagePageCount(next))
    }
}
