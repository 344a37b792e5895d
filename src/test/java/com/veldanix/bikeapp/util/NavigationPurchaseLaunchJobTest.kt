package com.veldanix.bikeapp.util

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.BrilabexEventHandlerRegistry
import com.brilabex.navi.BrilabexService
import com.brilabex.navi.splashscreen.SplashScreenActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.services.LicenseCheckResult
import com.veldanix.bikeapp.services.OnboardingStateMachine
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.step
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.ui.fragment.NandAttentionFragment
import com.veldanix.bikeapp.ui.fragment.NavChooseAPlanFragment
import com.veldanix.bikeapp.ui.fragment.NavConsentForNaviPreparationFragment
import com.veldanix.bikeapp.ui.fragment.NavWelcomeFragment
import com.veldanix.bikeapp.util.tbt.NavigationSessionHandler
import com.veldanix.mob.resolver.datamodel.BikeModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import start.PlayStore

/**
 * The navigation's preparation and its plans, from the launcher, for a signed-in rider whose garage the backend
 * stand-in holds; the Play Store stand-in sells the plans and takes no payment, so a test puts the purchase into the
 * rider's Play account. The garage card's way in meets the bike's navigation licence check, which the licence
 * stand-in refuses (MbNavigationJobsTest). The preparation's test begins behind it: the rider closes the refusal,
 * and the check's good answer is handed to the preparation where the check hands over the server's reply
 * (OnboardingStateMachine.onLicenseCheckResult, as GarageViewModel does); from there by taps: the welcome, the NAND
 * attention of a model that has it, the terms, the plan chooser with the store's price (again each time the rider goes
 * back and taps the card again), the purchase, and the older navigation module as the chooser starts it once a plan
 * is bought: its splash screen shows the engine's licence refusal, its buttons readable.
 * From the settings: a plan with its price, the terms, the Play Store's purchase flow; and the plan the rider's Play
 * account owns, loaded at the app's start.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationPurchaseLaunchJobTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private lateinit var server: GarageBackendServer

    @Before
    fun setUp() {
        server = GarageBackendServer().startServer()
        PlayStore.sells("nav_basic", "inapp", 29_990_000, "EUR")
        PlayStore.sells("nav_premium_monthly", "subs", 9_990_000, "EUR", "P1M")
    }

    @After
    fun tearDown() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
        NavigationSessionHandler.disconnectAll()
        AppStartSteps.closeTheApp()
        // a Compose frame left queued when the test ends would stop Compose's static dispatcher for the later tests
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        BrilabexService.setDisconnectCallbck {}
        BrilabexEventHandlerRegistry.setHandler(null)
        server.stop()
    }

    /** The view of the tab's screen when it is a [T] and shown. */
    private inline fun <reified T : Fragment> shown(host: Fragment): View? =
        (host.childFragmentManager.primaryNavigationFragment as? T)?.view?.takeIf { it.isShown }

    private fun shownChooser(host: Fragment): View? = shown<NavChooseAPlanFragment>(host)

    /** The terms once their text is loaded, with the check box still empty; their check box is ticked. */
    private fun acceptTheTerms(host: Fragment): View {
        step("the terms") { shown<NavConsentForNaviPreparationFragment>(host)?.findViewById<View>(R.id.navConsentSubmitButton)?.isShown == true }
        val terms = shown<NavConsentForNaviPreparationFragment>(host)!!
        assertFalse("accepted with the check box empty", terms.findViewById<View>(R.id.navConsentSubmitButton)!!.isEnabled)
        terms.findViewById<View>(R.id.navConsentCheckBox)!!.performClick()
        step("the terms ticked") { terms.findViewById<View>(R.id.navConsentSubmitButton)!!.isEnabled }
        return terms.findViewById(R.id.navConsentSubmitButton)!!
    }

    @Test
    fun behindTheLicenceCheckThePreparationLeadsThroughItsStepsIntoTheModule() {
        val main = AppStartSteps.signedInWithBikes("nav-plan@example.com", AppStartSteps.BackendBike(
            BikeModel().apply {
                articleId = "A-NAND"; articleDescription = "Tourer 2024"; plugins.navigation.available = true
                plugins.wifiConfigService.bluetoothDeviceName = "null" // a model with the NAND attention (AppBikeData.supportsNand)
            },
            vin = "VBKNAND0000000001", id = "b-nand",
        ))
        val garage = AppStartSteps.tabHost(main, R.id.navigation_graph_garage)

        // the garage card's licence check: the licence stand-in refuses it, and the rider closes the refusal
        fun throughTheLicenceCheck() {
            AppStartSteps.openPlugin(main, R.string.garage_action_service_ccu_navigation)
            fun closeButton() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { AppStartSteps.allViews(it) }
                ?.firstOrNull { it is Button && it.text == app.getString(R.string.button_ok) && it.isShown }
            step("the licence refusal") { closeButton() != null }
            closeButton()!!.performClick()
            // behind the licence check: its good answer, handed to the navigation preparation where the check hands
            // over the server's reply (GarageViewModel.startLicenseRequest); the app's own instance of it, from its Koin
            GlobalContext.get().get<OnboardingStateMachine>().onLicenseCheckResult(LicenseCheckResult.OK)
        }
        throughTheLicenceCheck()

        step("the welcome") { shown<NavWelcomeFragment>(garage) != null }
        shown<NavWelcomeFragment>(garage)!!.findViewById<View>(R.id.navWelcomeContinueButton)!!.performClick()

        step("the NAND attention") { shown<NandAttentionFragment>(garage) != null }
        shown<NandAttentionFragment>(garage)!!.findViewById<View>(R.id.navNandCheckbox)!!.performClick()
        shown<NandAttentionFragment>(garage)!!.findViewById<View>(R.id.navNandConfirmButton)!!.performClick()

        acceptTheTerms(garage).performClick()

        val premium = app.getString(R.string.navigation_choose_a_plan_premium_button_label, formatCurrency(9.99, "EUR"))
        fun premiumButton() = shownChooser(garage)?.findViewById<TextView>(R.id.buttonPremium)?.takeIf { it.isShown }
        step("the premium plan with its price") { premiumButton()?.text?.toString() == premium }
        // the rider goes back to the garage and taps the card again, twice: each time the chooser opens again
        repeat(2) { time ->
            step("back on the garage") {
                (garage.navController.currentDestination?.id == R.id.garageFragment).also { if (!it) main.onBackPressedDispatcher.onBackPressed() }
            }
            throughTheLicenceCheck()
            step("the chooser again (${time + 2})") { premiumButton()?.text?.toString() == premium }
        }
        // the rider buys it: the store takes no payment, the rider's Play account owns it
        PlayStore.owns("nav_premium_monthly")
        premiumButton()!!.performClick()

        // the navigation, as the chooser opens it once a plan is bought: the older navigation module's splash screen
        var started: Intent? = null
        step("the navigation module started") {
            started = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == SplashScreenActivity::class.java.name }
            started != null
        }

        // the module's splash screen: the engine refuses the placeholder licence
        controllers += Robolectric.buildActivity(SplashScreenActivity::class.java, started).setup()
        step("the engine's licence refusal") { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(com.brilabex.navi.R.string.sdk_error_message),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // its restart and close buttons read on the dialog's background
        val background = dialog.context.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground)).run { getColor(0, 0).also { recycle() } }
        listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).map(dialog::getButton).forEach { button ->
            assertTrue("${button.text} reads", ColorUtils.calculateContrast(button.currentTextColor, background or 0xFF000000.toInt()) >= 3.0)
        }
    }

    /** The settings tab of [main], on its Purchases entry, which is tapped. */
    private fun openPurchases(main: MainActivity): Fragment {
        main.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)!!.selectedItemId = R.id.navigation_graph_settings
        val settings = AppStartSteps.tabHost(main, R.id.navigation_graph_settings)
        step("the settings") { purchases(settings)?.isShown == true }
        purchases(settings)!!.performClick()
        return settings
    }

    private fun purchases(settings: Fragment) = settings.childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(R.id.purchasesTitle)

    @Test
    fun fromTheSettingsAPlanWithItsPriceGoesThroughTheTermsToThePlayStore() {
        val main = AppStartSteps.signedInOnTheGarage("nav-buyer@example.com")
        val settings = openPurchases(main)

        val basic = app.getString(R.string.navigation_choose_a_plan_basic_button_label, formatCurrency(29.99, "EUR"))
        fun basicButton() = shownChooser(settings)?.findViewById<TextView>(R.id.buttonBasic)?.takeIf { it.isShown }
        step("the basic plan with its price") { basicButton()?.text?.toString() == basic }
        basicButton()!!.performClick()

        val accept = acceptTheTerms(settings)
        // the rider buys it in the Play Store's purchase flow: the store takes no payment, the rider's Play account owns it
        PlayStore.owns("nav_basic")
        accept.performClick()
        // the purchase flow answers with the owned plan: the chooser closes, back on the settings
        step("back on the settings") { purchases(settings)?.isShown == true }
    }

    @Test
    fun theChooserShowsThePlanThePlayAccountOwnsWithoutAPick() {
        // the rider's Play account bought the navigation (basic and premium) before, on this phone's account
        PlayStore.owns("nav_basic")
        PlayStore.owns("nav_premium_monthly")
        val settings = openPurchases(AppStartSteps.signedInOnTheGarage("nav-owner@example.com"))

        step("the rider's plan") {
            shownChooser(settings)?.findViewById<TextView>(R.id.textViewActualPlanText)
                ?.takeIf { it.isShown }?.text?.toString() == app.getString(R.string.navigation_choose_a_plan_actual_plan_premium)
        }
        assertEquals(app.getString(R.string.navigation_choose_a_plan_change_plan),
            shownChooser(settings)!!.findViewById<TextView>(R.id.buttonPremium)!!.text.toString())
    }
}
