/*
 * Walks one signed-in session through the settings graph's legal pages and checks what each page
 * shows, with a local garage backend started first and stopped at the end. LegalSettingsSteps
 * signs in and opens the legal settings page. The local page, bound and open helpers forward to
 * it, so each open clicks a row and waits until the named fragment is the settings host's primary
 * navigation fragment and has a view. Between branches the test pops the settings nav controller
 * and waits for the earlier page before reading its views, because page() returns whichever
 * fragment is primary at that moment. The request helper builds the requests used to probe the
 * licence page's link handling.
 */
package com.veldanix.bikeapp.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.repo.UrlRepository
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.bikeapp.ui.fragment.GeneralAppSettingsFragment
import com.veldanix.bikeapp.ui.fragment.GeneralConsentFragment
import com.veldanix.bikeapp.ui.fragment.LegalSettingsFragment
import com.veldanix.bikeapp.ui.fragment.LicenseInformationFragment
import com.veldanix.bikeapp.ui.fragment.NavConsentFragment
import com.veldanix.bikeapp.ui.fragment.NavigationSettingsFragment
import com.veldanix.bikeapp.ui.fragment.PrivacyPolicyFragment
import com.veldanix.bikeapp.viewmodel.LicenseInformationViewModel
import com.veldanix.databinding.FragmentGeneralConsentBinding
import com.veldanix.databinding.FragmentSettingsLegalBinding
import com.veldanix.databinding.FragmentSettingsNavigationBinding
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.resolver.datamodel.Images
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.KClass

/**
 * From the app's start, the settings tab → legal: the general app settings open the signed-in rider's marketing
 * consent and the licence page (whose outside links go to another app); the navigation settings (listed for a bike
 * that offers navigation) open the rider's navigation consent and the privacy policy page.
 */
@RunWith(RobolectricTestRunner::class)
class LegalPagesTest {

    /**
     * The bike has navigation available, so the legal settings list the navigation row that the
     * last branch opens.
     */
    @Test
    fun legalConsentAndLicencePagesOpenFromTheSettingsTab() {
        // Started before LegalSettingsSteps signs in. The finally block closes the app and then
        // stops the server, even when an assertion or a step fails.
        val server = GarageBackendServer().startServer()
        try {
            val steps = LegalSettingsSteps(
                "legal@example.com",
                BackendBike(
                    BikeModel().apply { articleId = "A-NAV"; articleDescription = "Tourer 2024"; images = Images(); plugins.navigation.available = true },
                    nickname = "Tourer", vin = "VBKTEST0000000002",
                ),
            )
            val activity = steps.activity
            val settings = steps.settings
            // These forwards re-read the steps object on each call, so every lookup sees the page
            // that is current at that moment.
            fun page(): Fragment? = steps.page()
            fun <T : ViewDataBinding> bound(): T = steps.bound()
            fun open(next: KClass<out Fragment>, row: View) = steps.open(next, row)
            // LegalSettingsSteps' init has already opened the legal settings, so the first binding
            // read here is FragmentSettingsLegalBinding.
            open(GeneralAppSettingsFragment::class, bound<FragmentSettingsLegalBinding>().generalAppButton)

            open(GeneralConsentFragment::class, page()!!.requireView().findViewById<View>(R.id.consentButton)!!)
            val consent = bound<FragmentGeneralConsentBinding>()
            // Waits until the checkbox is shown before reading its label and state.
            AppStartSteps.step("marketing consent") { consent.cbMarketingTermsConditions.isShown }
            assertEquals("Send me news and offers by e-mail.", consent.cbMarketingText.text.toString().trim())
            // A newly signed-in rider starts with marketing consent unticked.
            assertFalse(consent.cbMarketingTermsConditions.isChecked)

            // popBackStack with no arguments removes only the consent page, which leaves the
            // general app settings on top.
            settings.navController.popBackStack()
            AppStartSteps.step("general app settings") { page() is GeneralAppSettingsFragment && page()!!.view != null }
            open(LicenseInformationFragment::class, page()!!.requireView().findViewById<View>(R.id.licenseButton)!!)
            val licence = page()!!.requireView().findViewById<WebView>(R.id.webView)!!
            // The WebView shadow records the last URL loaded, so this checks that the page loaded
            // the view model's licence URL.
            assertEquals(LicenseInformationViewModel.LICENSE_URL, shadowOf(licence).lastLoadedUrl)
            val client = shadowOf(licence).webViewClient
            // False lets the WebView load the licence URL itself. True for any other URL means the
            // client handled it, and the next lines check that it did so by starting an activity.
            assertFalse(client.shouldOverrideUrlLoading(licence, request(LicenseInformationViewModel.LICENSE_URL)))
            assertTrue(client.shouldOverrideUrlLoading(licence, request("https://example.org/licence")))
            // generateSequence drains every recorded activity start until the first null, so an
            // earlier start cannot hide the VIEW intent.
            val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
            assertTrue(started.any { it.action == Intent.ACTION_VIEW && it.dataString == "https://example.org/licence" })

            // Popping to legalSettingsFragment with inclusive false removes both the licence page
            // and the general app settings, and keeps the legal settings page on top.
            settings.navController.popBackStack(R.id.legalSettingsFragment, false)
            AppStartSteps.step("legal settings") { page() is LegalSettingsFragment && page()!!.view != null }
            // The row must be visible. That depends on the bike's navigation plugin being
            // available.
            open(NavigationSettingsFragment::class, bound<FragmentSettingsLegalBinding>().navigationButton.also { assertTrue(it.isShown) })
            open(NavConsentFragment::class, bound<FragmentSettingsNavigationBinding>().termsButton)
            AppStartSteps.step("navigation consent") {
                // Polls until the description holds the expected text, so the check cannot run
                // before the page has filled it in.
                page()!!.requireView().findViewById<TextView>(R.id.navConsentDescription)!!.text.toString().trim() == "Use my position for navigation."
            }
            assertTrue(page()!!.requireView().findViewById<View>(R.id.navConsentSubmitButton)!!.isShown)

            settings.navController.popBackStack()
            // The navigation settings page must be primary again before its binding is read for
            // the privacy row.
            AppStartSteps.step("navigation settings") { page() is NavigationSettingsFragment && page()!!.view != null }
            open(PrivacyPolicyFragment::class, bound<FragmentSettingsNavigationBinding>().privacyButton)
            assertEquals(UrlRepository.PRIVACY_POLICY_URL, shadowOf(page()!!.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        } finally {
            AppStartSteps.closeTheApp()
            server.stop()
        }
    }

    /**
     * A main-frame GET with a user gesture and no headers. Only the URL varies between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
