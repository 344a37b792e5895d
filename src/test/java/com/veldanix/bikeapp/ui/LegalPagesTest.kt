package com.veldanix.bikeapp.ui

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.veldanix.R
import com.veldanix.bikeapp.ui.fragment.GeneralAppSettingsFragment
import com.veldanix.bikeapp.ui.fragment.LicenseInformationFragment
import com.veldanix.databinding.FragmentSettingsLegalBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings → legal: the legal page leads to the general app settings, and from there to the licence page. */
@RunWith(RobolectricTestRunner::class)
class LegalPagesTest {

    @Test
    fun legalPageOpensGeneralAppSettingsAndLicencePage() {
        ApplicationProvider.getApplicationContext<MainApplication>()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.navigation_graph_settings)
        graph.setStartDestination(R.id.legalSettingsFragment)
        host.navController.graph = graph
        shadowOf(Looper.getMainLooper()).idle()

        fun current() = host.childFragmentManager.primaryNavigationFragment!!
        DataBindingUtil.getBinding<FragmentSettingsLegalBinding>(current().requireView())!!.generalAppButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current() is GeneralAppSettingsFragment)

        current().requireView().findViewById<View>(R.id.licenseButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current() is LicenseInformationFragment)
    }
}
