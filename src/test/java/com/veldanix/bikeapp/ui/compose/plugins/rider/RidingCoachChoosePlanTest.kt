package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.bikeapp.ui.fragment.compose.RidingCoachChoosePlanFragment
import org.junit.After
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Settings tab, riding coach plan: the plan chooser opens on the subscription offer (no plan bought). */
@RunWith(RobolectricTestRunner::class)
class RidingCoachChoosePlanTest {

    private var controller: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun ridingCoachPlanFromSettingsShowsTheSubscriptionOffer() {
        ApplicationProvider.getApplicationContext<MainApplication>()
        GlobalContext.get().get<RealmPersistence>().initializeRealm2("rider-plan") // as after sign-in
        AppContainer.register(AppContainer()) // as a fresh process: no plan known

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { controller = it }.apply {
            get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        val host = NavHostFragment.create(R.navigation.navigation_graph_settings)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.ridingCoachIAPButton)!!.performClick()

        var tags = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            tags = (host.childFragmentManager.primaryNavigationFragment as? RidingCoachChoosePlanFragment)?.view?.let(::semanticsTags).orEmpty()
            if (SubscriptionOfferTestTag in tags) break
        }
        assertTrue("subscription offer not shown: $tags", SubscriptionOfferTestTag in tags)
    }
}
