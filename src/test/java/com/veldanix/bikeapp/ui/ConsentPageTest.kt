package com.veldanix.bikeapp.ui

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.renletra.profile.idleUntil
import com.renletra.profile.registerAccount
import com.veldanix.R
import com.veldanix.bikeapp.ui.fragment.GeneralConsentFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings → general app settings → consents: the page shows the sign-in service's marketing consent and the rider's choice. */
@RunWith(RobolectricTestRunner::class)
class ConsentPageTest {

    @Test
    fun consentPageShowsMarketingConsentOfTheSignedInRider() {
        ApplicationProvider.getApplicationContext<MainApplication>()
        shadowOf(Looper.getMainLooper()).idle()
        registerAccount("consent.rider@example.org", "Secret-123")

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.navigation_graph_settings)
        graph.setStartDestination(R.id.generalAppSettingsFragment)
        host.navController.graph = graph
        shadowOf(Looper.getMainLooper()).idle()

        fun current() = host.childFragmentManager.primaryNavigationFragment
        current()!!.requireView().findViewById<View>(R.id.consentButton)!!.performClick()
        idleUntil { (current() as? GeneralConsentFragment)?.viewModel?.marketingVisibility?.value == View.VISIBLE }

        val consent = (current() as GeneralConsentFragment).viewModel
        assertEquals("Send me news and offers by e-mail.", consent.marketingDescription.value.toString().trim())
        assertEquals(false, consent.marketingConsentGranted.value)
    }
}
