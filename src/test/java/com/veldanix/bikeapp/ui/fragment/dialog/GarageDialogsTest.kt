package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Looper
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.veldanix.R
import com.veldanix.bikeapp.viewmodel.garageDialogsModule
import com.veldanix.bikeapp.viewmodel.garageScreensModule
import com.veldanix.databinding.DialogCardBinding
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The garage's card dialogs: the bike-limit notice shows its title and text, and its close button closes it. */
@RunWith(RobolectricTestRunner::class)
class GarageDialogsTest {

    @Test
    fun theBikeLimitNoticeShowsItsTextAndCloses() {
        loadKoinModules(listOf(garageScreensModule, garageDialogsModule))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.Theme_App_Screens) }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.navigation.navigation_graph_garage)
            .apply { setStartDestination(R.id.bikeFilterFragment) }
        host.navController.navigate(R.id.bikeLimitReachedInformationDialogFragment)
        idle()

        val dialog = host.childFragmentManager.fragments.last() as BikeLimitReachedInformationDialogFragment
        val card = DataBindingUtil.findBinding<DialogCardBinding>(dialog.requireView())!!
        assertEquals(activity.getString(R.string.virtual_garage_limit_warning_title), card.titleTextView.text.toString())
        assertEquals(activity.getString(R.string.virtual_garage_limit_warning),
            dialog.requireView().requireViewById<TextView>(R.id.elementText).text.toString())
        card.cancellationButton.performClick()
        idle()
        assertEquals(R.id.bikeFilterFragment, host.navController.currentDestination?.id)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}
