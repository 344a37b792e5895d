package com.veldanix.bikeapp.ui.fragment

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.AppSettings
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.resolver.datamodel.Images
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Roadside assistance terms: the garage's roadside entry of a bike whose service is active but whose
 * terms are not accepted opens the terms; accepting them starts the request and is kept for the next
 * time, declining them starts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class RoadsideAssistanceTermsTest {

    @Test
    fun acceptedTermsStartTheRequestAndAreKept() {
        val backend = GarageBackendServer().startServer()
        try {
            val activity = termsFromTheGarage("rsa-terms@example.com")
            (shown(activity, R.id.rsaConsentCheckBox) as CheckBox).performClick()
            shown(activity, R.id.rsaConsentConfirmButton)!!.performClick()
            startAssistanceShown(activity)
            assertTrue(GlobalContext.get().get<AppSettings>().rsaTermsAndConditionsAccepted)

            // back in the garage, the roadside entry now starts the request at once
            val garage = AppStartSteps.tab(activity, R.id.navigation_graph_garage)
            garage.popBackStack(R.id.garageFragment, false)
            AppStartSteps.openPlugin(activity, R.string.garage_action_rsa)
            startAssistanceShown(activity)
        } finally {
            AppStartSteps.closeTheApp()
            backend.stop()
        }
    }

    @Test
    fun declinedTermsStartNoRequest() {
        val backend = GarageBackendServer().startServer()
        try {
            val activity = termsFromTheGarage("rsa-declined@example.com")
            shown(activity, R.id.rsaConsentConfirmButton)!!.performClick()
            val garage = AppStartSteps.tab(activity, R.id.navigation_graph_garage)
            AppStartSteps.step("back in the garage") { garage.currentDestination?.id == R.id.garageFragment }
            assertFalse(GlobalContext.get().get<AppSettings>().rsaTermsAndConditionsAccepted)
        } finally {
            AppStartSteps.closeTheApp()
            backend.stop()
        }
    }

    /** Signed in, with a bike whose roadside service (Austria) is active: its roadside entry opens the terms. */
    private fun termsFromTheGarage(mail: String): MainActivity {
        val activity = AppStartSteps.signedInOnTheGarage(mail)
        AppStartSteps.addBike(
            BikeModel().apply { articleId = "A-RSA"; articleDescription = "Tourer 2024"; images = Images() },
            GarageEntry(bikeId = "b-rsa", articleId = "A-RSA", name = "Tourer", vin = "VBKTEST0000000001",
                roadSideAssistanceType = "RSA", roadsideAssistanceCountryCode = "AT"),
        )
        AppStartSteps.openPlugin(activity, R.string.garage_action_rsa)
        AppStartSteps.step("terms") { shown(activity, R.id.rsaConsentConfirmButton) != null }
        assertFalse((shown(activity, R.id.rsaConsentCheckBox) as CheckBox).isChecked)
        return activity
    }

    private fun startAssistanceShown(activity: MainActivity) = AppStartSteps.step("start assistance") {
        (shown(activity, R.id.rsaPhoneNumber) as? TextView)?.text?.toString() == "0043 000 000 001"
    }

    private fun shown(activity: MainActivity, id: Int): View? =
        AppStartSteps.allViews(activity.window.decorView).firstOrNull { it.id == id && it.isShown }
}
