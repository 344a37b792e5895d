package com.veldanix.bikeapp.util

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.BrilabexEventHandler
import com.brilabex.navi.BrilabexEventHandlerRegistry
import com.brilabex.navi.BrilabexService
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.splashscreen.SplashScreenActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.step
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.ui.fragment.NavChooseAPlanFragment
import com.veldanix.bikeapp.ui.fragment.NavRoutes
import com.veldanix.bikeapp.util.tbt.NavigationSessionHandler
import com.veldanix.mob.resolver.datamodel.BikeModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The navigation plan chooser, from the launcher, for a signed-in rider whose garage the backend stand-in holds.
 * Its way in from the garage card meets the bike's navigation licence check, which the licence stand-in refuses
 * (MbNavigationJobsTest); behind it the garage opens the chooser as it does once only the plan is missing, to go on
 * into the older navigation module. Picking a plan there first needs the navigation terms accepted on the navigation
 * preparation's terms screen, which the tree does not hold; behind the purchase the module is started as the chooser
 * starts it once a plan is bought: its splash screen shows the engine's licence refusal, its buttons readable.
 * From the settings, the chooser shows the plan the rider's Play account owns, loaded at the app's start.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationPurchaseLaunchJobTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private lateinit var server: GarageBackendServer

    @Before
    fun setUp() {
        server = GarageBackendServer().startServer()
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

    private fun shownChooser(host: androidx.fragment.app.Fragment): View? =
        (host.childFragmentManager.primaryNavigationFragment as? NavChooseAPlanFragment)?.view?.takeIf { it.isShown }

    @Test
    fun behindTheChecksTheChooserLeadsIntoTheModule() {
        val main = AppStartSteps.signedInWithBikes("nav-plan@example.com", AppStartSteps.BackendBike(
            BikeModel().apply { articleId = "A-TBT"; articleDescription = "Tourer 2019"; plugins.navigation.nav = "TBT" },
            vin = "VBKTBT00000000001", connectivityUnit = "CCU2", id = "b-tbt",
        ))

        // behind the licence check: the garage opens the plan chooser for the module (GarageFragment.navigateOnceToRcm)
        val garage = AppStartSteps.tabHost(main, R.id.navigation_graph_garage)
        garage.navController.navigate(NavRoutes.actions.rcmNaviSetup())
        step("the plan chooser") { shownChooser(garage) != null }

        // behind the purchase: the module, started as the chooser starts it once a plan is bought
        val koin = GlobalContext.get()
        val entry = koin.get<GarageEntryRepository>().findByBikeId("b-tbt")!!._id
        SplashScreenLauncher.startFromActivity(main, koin.get<BrilabexLogger>(), koin.get<BrilabexEventHandler>(), MainActivity::class.java.name, entry)
        val started = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == SplashScreenActivity::class.java.name }

        // the module's splash screen: the engine refuses the placeholder licence
        controllers += Robolectric.buildActivity(SplashScreenActivity::class.java, started).setup()
        step("the licence refusal") { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(com.brilabex.navi.R.string.sdk_error_message),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // its restart and close buttons read on the dialog's background
        val background = dialog.context.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground)).run { getColor(0, 0).also { recycle() } }
        listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).map(dialog::getButton).forEach { button ->
            assertTrue("${button.text} reads", ColorUtils.calculateContrast(button.currentTextColor, background or 0xFF000000.toInt()) >= 3.0)
        }
    }

    @Test
    fun theChooserShowsThePlanThePlayAccountOwnsWithoutAPick() {
        // the rider's Play account bought the navigation (basic and premium) before, on this phone's account
        PlayStore.owns(PlayStore.sells("nav_basic", "inapp", 29_990_000, "EUR"))
        PlayStore.owns(PlayStore.sells("nav_premium_monthly", "subs", 9_990_000, "EUR", "P1M"))
        val main = AppStartSteps.signedInOnTheGarage("nav-owner@example.com")

        main.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)!!.selectedItemId = R.id.navigation_graph_settings
        val settings = AppStartSteps.tabHost(main, R.id.navigation_graph_settings)
        fun purchases() = settings.childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(R.id.purchasesTitle)
        step("the settings") { purchases()?.isShown == true }
        purchases()!!.performClick()

        step("the rider's plan") {
            shownChooser(settings)?.findViewById<TextView>(R.id.textViewActualPlanText)
                ?.takeIf { it.isShown }?.text?.toString() == app.getString(R.string.navigation_choose_a_plan_actual_plan_premium)
        }
        assertEquals(app.getString(R.string.navigation_choose_a_plan_change_plan),
            shownChooser(settings)!!.findViewById<TextView>(R.id.buttonPremium)!!.text.toString())
    }
}
