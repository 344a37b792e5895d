package com.veldanix.bikeapp.ui.fragment

import android.widget.CheckBox
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.repo.AppSettings
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.fragment.RoadsideAssistanceTest.Companion.acceptTheTerms
import com.veldanix.bikeapp.ui.fragment.RoadsideAssistanceTest.Companion.roadsideBike
import com.veldanix.bikeapp.ui.fragment.RoadsideAssistanceTest.Companion.shown
import com.veldanix.bikeapp.ui.fragment.RoadsideAssistanceTest.Companion.startAssistanceShown
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Roadside assistance terms, from the app's start, for a bike of the rider's garage in the backend whose roadside
 * service is active: its roadside entry opens the terms; declining them starts nothing and is not kept; accepting
 * them starts the request and is kept, so the entry then starts the request at once.
 */
@RunWith(RobolectricTestRunner::class)
class RoadsideAssistanceTermsTest {

    @Test
    fun declinedTermsStartNothingAndAcceptedTermsAreKept() {
        val backend = GarageBackendServer().startServer()
        try {
            val activity = AppStartSteps.signedInWithBikes("rsa-terms@example.com", roadsideBike("VBKTEST0000000002"))
            val garage = AppStartSteps.tab(activity, R.id.navigation_graph_garage)
            AppStartSteps.openPlugin(activity, R.string.garage_action_rsa)
            AppStartSteps.step("terms") { shown(activity, R.id.rsaConsentConfirmButton) != null }
            assertFalse((shown(activity, R.id.rsaConsentCheckBox) as CheckBox).isChecked)
            shown(activity, R.id.rsaConsentConfirmButton)!!.performClick()
            AppStartSteps.step("back in the garage") { garage.currentDestination?.id == R.id.garageFragment }
            assertFalse(GlobalContext.get().get<AppSettings>().rsaTermsAndConditionsAccepted)

            AppStartSteps.openPlugin(activity, R.string.garage_action_rsa)
            acceptTheTerms(activity)
            assertTrue(GlobalContext.get().get<AppSettings>().rsaTermsAndConditionsAccepted)
            garage.popBackStack(R.id.garageFragment, false)
            AppStartSteps.openPlugin(activity, R.string.garage_action_rsa)
            startAssistanceShown(activity)
        } finally {
            AppStartSteps.closeTheApp()
            backend.stop()
        }
    }
}
