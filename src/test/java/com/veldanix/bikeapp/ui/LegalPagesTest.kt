package com.veldanix.bikeapp.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.renletra.profile.idleUntil
import com.renletra.profile.registerAccount
import com.veldanix.R
import com.veldanix.bikeapp.repo.UrlRepository
import com.veldanix.bikeapp.ui.fragment.GeneralAppSettingsFragment
import com.veldanix.bikeapp.ui.fragment.LicenseInformationFragment
import com.veldanix.bikeapp.ui.fragment.NavConsentFragment
import com.veldanix.bikeapp.ui.fragment.PrivacyPolicyFragment
import com.veldanix.databinding.FragmentSettingsLegalBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Settings → legal: the legal page leads to the general app settings, and from there to the licence page;
 * the navigation settings lead to the navigation consent and to the privacy policy.
 */
@RunWith(RobolectricTestRunner::class)
class LegalPagesTest {

    @Test
    fun legalPageOpensGeneralAppSettingsAndLicencePage() {
        ApplicationProvider.getApplicationContext<MainApplication>()
        val host = settingsGraphFrom(R.id.legalSettingsFragment)

        fun current() = host.childFragmentManager.primaryNavigationFragment!!
        DataBindingUtil.getBinding<FragmentSettingsLegalBinding>(current().requireView())!!.generalAppButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current() is GeneralAppSettingsFragment)

        current().requireView().findViewById<View>(R.id.licenseButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current() is LicenseInformationFragment)
    }

    @Test
    fun navigationTermsOpenTheNavigationConsentOfTheSignedInRider() {
        ApplicationProvider.getApplicationContext<MainApplication>()
        shadowOf(Looper.getMainLooper()).idle()
        registerAccount("navigation.rider@example.org", "Secret-123")
        val host = settingsGraphFrom(R.id.navigationSettingsFragment)

        fun current() = host.childFragmentManager.primaryNavigationFragment
        rowWithText(current()!!, R.string.screens_settings_navigation_terms).performClick()
        idleUntil { (current() as? NavConsentFragment)?.viewModel?.progressVisibility?.value == View.INVISIBLE }

        val page = current() as NavConsentFragment
        assertEquals("Use my position for navigation.", page.requireView().findViewById<TextView>(R.id.navConsentDescription)!!.text.toString().trim())
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.navConsentSubmitButton)!!.visibility)
    }

    @Test
    fun navigationPrivacyRowOpensThePrivacyPolicyPage() {
        ApplicationProvider.getApplicationContext<MainApplication>()
        val host = settingsGraphFrom(R.id.navigationSettingsFragment)

        fun current() = host.childFragmentManager.primaryNavigationFragment!!
        rowWithText(current(), R.string.privacy_policy_info).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(current() is PrivacyPolicyFragment)
        val webView = current().requireView().findViewById<WebView>(R.id.webView)!!
        assertEquals(UrlRepository.PRIVACY_POLICY_URL, shadowOf(webView).lastLoadedUrl)
    }

    private fun settingsGraphFrom(startDestination: Int): NavHostFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.navigation_graph_settings)
        graph.setStartDestination(startDestination)
        host.navController.graph = graph
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    private fun rowWithText(fragment: Fragment, text: Int): View {
        val wanted = fragment.getString(text)
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == wanted -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(fragment.requireView())!!
    }
}
