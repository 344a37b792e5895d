package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.BillingPeriod
import com.veldanix.bikeapp.SubscriptionState
import com.veldanix.bikeapp.ui.compose.consents.ContinueTestTag
import com.veldanix.bikeapp.ui.fragment.compose.RidingCoachFragment
import com.veldanix.mobsdk.DeviceParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.veldanix.bikeapp.backend.GarageBackendServer
import androidx.preference.PreferenceManager
import com.veldanix.bikeapp.actions.welcomeShownKey
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService
import com.veldanix.bikeapp.ui.AppStartSteps
import org.koin.core.context.GlobalContext

/**
 * The riding coach's steps: for an unpaid rider, the garage's riding coach entry opens the subscription
 * offer; with a plan, the automatic logging step follows, and the main step's finish closes the riding
 * coach; the intro, once finished, is stored as seen.
 */
@RunWith(RobolectricTestRunner::class)
class RidingCoachSubscriptionOfferTest {

    private var controller: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A paying rider (set by the test only) whose bike's automatic logging is not set up: the
     * riding coach asks for it, and Continue hands the choice on to the bike, whose logging unit
     * here offers no such setting, so the bike reports the failure.
     */
    @Test
    fun paidRidersContinueOnTheAutoLoggingStepGoesToTheBike() {
        val app = AppContainer().also { AppContainer.register(it) }
        val bike = Bike().apply {
            id = "bike-1"
            deviceParams = DeviceParams("cuo-1")
            gpsStatus()!!.enabled = true
        }
        app.currentBike = bike
        app.getBikeStore().getBikeStates().add(bike)
        app.setServiceBookletIntroSeen(true)
        app.formState().setAccepted(true)
        app.plans().set(SubscriptionState(BillingPeriod.ANNUALLY))

        val host = openRidingCoachScreen { controller = it }
        val activity = host.requireActivity()

        val continueButton = {
            (host.childFragmentManager.primaryNavigationFragment as? RidingCoachFragment)?.view?.let { semanticsNodes(it) }.orEmpty()
                .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == ContinueTestTag }
        }
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (continueButton() != null) break
        }
        continueButton()!!.config[SemanticsActions.OnClick].action!!.invoke()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (bike.settings().appState().errorState.error != null) break
        }
        assertTrue("auto-logging not handed to the bike", bike.settings().appState().errorState.error != null)
    }

    /**
     * A rider who has not seen the intro finishes it: it is stored as seen under the key the app's
     * start loads (welcomeShownKey), and the riding coach goes on to its next step.
     */
    @Test
    fun finishingTheIntroStoresItAsSeen() {
        val app = AppContainer().also { AppContainer.register(it) }
        app.currentBike = Bike().apply {
            id = "bike-1"
            deviceParams = DeviceParams("cuo-1")
            gpsStatus()!!.enabled = true
        }
        app.getBikeStore().getBikeStates().add(app.currentBike!!)
        app.formState().setAccepted(true)

        val host = openRidingCoachScreen { controller = it }
        val activity = host.requireActivity()

        val intro = activity.getString(R.string.riding_coach_intro_first_detail_header)
        val continueText = activity.getString(R.string.rider_button_continue)
        fun nodes() = (host.childFragmentManager.primaryNavigationFragment as? RidingCoachFragment)?.view
            ?.let { semanticsNodes(it, merged = true) }.orEmpty()
        fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        step("intro shown") { nodes().any { intro in texts(it) } }
        nodes().first { continueText in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        step("next step") {
            (host.childFragmentManager.primaryNavigationFragment as? RidingCoachFragment)?.view
                ?.let(::semanticsTags).orEmpty().contains(SubscriptionOfferTestTag)
        }
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(welcomeShownKey, false))
        assertTrue(app.isOnboarded())
    }

    /**
     * From the app's start: signed in, one CUO bike with track logging in the garage; the garage
     * page's riding coach entry opens the riding coach, which offers the subscription to an unpaid
     * rider (the billing stand-in answers unpaid).
     */
    @Test
    fun theGaragesRidingCoachEntryOpensTheSubscriptionOfferForAnUnpaidRider() {
        val server = GarageBackendServer().startServer()
        try {
            val activity = openRidingCoachFromTheGarage("coach@example.com", paid = false)
            var tags = emptyList<String>()
            step("subscription offer") {
                tags = semanticsTags(activity.window.decorView)
                SubscriptionOfferTestTag in tags
            }
            assertTrue("subscription offer not shown: $tags", SubscriptionOfferTestTag in tags)
        } finally {
            AppStartSteps.closeTheApp()
            server.stop()
        }
    }

    /**
     * From the app's start: a paying rider's riding coach opens on its main step; its finish ends
     * the coaching session the garage entry started and closes the riding coach, back to the garage.
     */
    @Test
    fun finishOnTheMainStepFromTheAppsStartClosesTheRidingCoach() {
        val server = GarageBackendServer().startServer()
        try {
            val activity = openRidingCoachFromTheGarage("finish@example.com")
            val coach = GlobalContext.get().get<RidingCoachService>()
            fun destination() = AppStartSteps.tab(activity, R.id.navigation_graph_garage).currentDestination?.id
            step("the riding coach open") { destination() == R.id.ridingCoachFragment && coach.activeArticleId == "A-RC" }
            activity.tapButton(activity.getString(R.string.rider_finish))
            step("the riding coach closed") { destination() != R.id.ridingCoachFragment }
            assertEquals(null, coach.activeArticleId)
        } finally {
            AppStartSteps.closeTheApp()
            server.stop()
        }
    }

    private fun semanticsNodes(view: View, merged: Boolean = false): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged)
        is ViewGroup -> (0 until view.childCount).flatMap { semanticsNodes(view.getChildAt(it), merged) }
        else -> emptyList()
    }
}
