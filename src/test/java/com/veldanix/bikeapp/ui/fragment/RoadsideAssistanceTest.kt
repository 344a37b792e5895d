package com.veldanix.bikeapp.ui.fragment

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.rsa.RsaCategories
import com.google.gson.JsonObject
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.backend.cases.CaseServer
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.resolver.datamodel.Images
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Roadside assistance, from the app's start, for a bike of the rider's garage in the backend with a roadside service
 * in Austria: its roadside entry asks for the terms, then opens the start of assistance (the country's number); the
 * request form keeps back a request without a phone number, and sends the rider's one as a case from the phone's
 * position; the case is shown while the provider processes it, in progress once help is dispatched, and its review
 * is sent once it is finished.
 */
@RunWith(RobolectricTestRunner::class)
class RoadsideAssistanceTest {

    @Test
    fun aRequestIsKeptShownInProgressDispatchedAndReviewed() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val backend = GarageBackendServer().startServer()
        val server = CaseServer(backend).startServer()
        try {
            // the host: the phone is in Vienna, and the app may use its position
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            shadowOf(app.getSystemService(LocationManager::class.java)).apply {
                setLocationEnabled(true)
                setProviderEnabled(LocationManager.GPS_PROVIDER, true)
                setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = 48.21; longitude = 16.37; time = System.currentTimeMillis()
                })
            }
            val main = AppStartSteps.signedInWithBikes("rsa@example.com", roadsideBike("VBKTEST0000000001"))
            fun shown(id: Int): View? = shown(main, id)
            AppStartSteps.openPlugin(main, R.string.garage_action_rsa)
            acceptTheTerms(main)
            shown(R.id.rsaRequestButton)!!.performClick()

            AppStartSteps.step("request form", 30_000) { shown(R.id.rsaSendButton) != null }
            (shown(R.id.rsaCategoryGroup) as RadioGroup).getChildAt(RsaCategories.CATEGORY_TIRE).performClick()
            (shown(R.id.rsaDescriptionInput) as EditText).setText("Rear tire flat")
            shown(R.id.rsaSendButton)!!.performClick()
            val phoneInvalid = app.getString(R.string.rsa_phone_invalid)
            AppStartSteps.step("the missing phone number's error") { (shown(R.id.rsaPhoneInput) as EditText).error?.toString() == phoneInvalid }
            assertTrue("a request without a phone number was sent", server.cases.isEmpty())
            (shown(R.id.rsaPhoneInput) as EditText).setText("+43 660 1234567")
            shown(R.id.rsaSendButton)!!.performClick()

            AppStartSteps.step("case sent", 30_000) { server.cases.isNotEmpty() }
            val case = server.cases.values.single()
            assertEquals("Tire", case.input["category"].asJsonObject["category"].asString)
            assertEquals("+43 660 1234567", case.input["contact"].asJsonObject["phoneNumber"].asString)
            assertEquals("VBKTEST0000000001", case.input["vehicle"].asJsonObject["vin"].asString)
            assertEquals(48.21, case.input["rsaDetails"].asJsonObject["location"].asJsonObject["latitude"].asDouble, 1e-6)
            AppStartSteps.step("processing the case", 30_000) { (shown(R.id.rsaCaseNumber) as? TextView)?.text?.toString() == case.id }

            // the provider dispatches a patrol: the case is shown in progress
            server.dispatch(case.id, "RsaInProgress", JsonObject().apply {
                addProperty("CompanyName", "Pannenhilfe Wien")
                add("RealtimePosition", JsonObject().apply { addProperty("Latitude", 48.25); addProperty("Longitude", 16.40) })
            })
            val inProgress = app.getString(R.string.rsa_status_in_progress)
            AppStartSteps.step("case in progress", 30_000) { (shown(R.id.statusText) as? TextView)?.text?.toString() == inProgress }

            // the patrol has helped: the finished case asks for its review, which is sent as the case's feedback
            server.dispatch(case.id, "RsaSuccesfull")
            AppStartSteps.step("review", 30_000) { shown(R.id.rsaReviewSubmitButton) != null }
            (shown(R.id.rsaReviewRatingBar) as RatingBar).rating = 4f
            (shown(R.id.rsaReviewCommentInput) as EditText).setText("Quick help")
            shown(R.id.rsaReviewSubmitButton)!!.performClick()
            val submitted = app.getString(R.string.rsa_review_submitted_title)
            AppStartSteps.step("review submitted", 30_000) {
                AppStartSteps.allViews(main.window.decorView).any { it is TextView && it.isShown && it.text.toString() == submitted }
            }
            assertEquals(4, case.feedback!!["rating"].asJsonObject["rating"].asInt)
            assertEquals("Quick help", case.feedback!!["rating"].asJsonObject["comment"].asString)
        } finally {
            AppStartSteps.closeTheApp()
            server.stop()
            backend.stop()
        }
    }

    companion object {
        /** A bike of the rider's garage in the backend with an active roadside service in Austria. */
        fun roadsideBike(vin: String) = BackendBike(
            BikeModel().apply { articleId = "A-RSA"; articleDescription = "Tourer 2024"; images = Images() },
            nickname = "Tourer", vin = vin, typeOfRoadSideAssistance = "RSA", roadsideAssistanceCountryCode = "AT",
            roadsideAssistanceServiceEndDate = "2099-12-31T00:00:00.000+0000",
        )

        /** On the roadside terms: accepts them, and waits for the start of assistance with the country's number. */
        fun acceptTheTerms(activity: MainActivity) {
            AppStartSteps.step("terms") { shown(activity, R.id.rsaConsentConfirmButton) != null }
            (shown(activity, R.id.rsaConsentCheckBox) as CheckBox).performClick()
            shown(activity, R.id.rsaConsentConfirmButton)!!.performClick()
            startAssistanceShown(activity)
        }

        fun startAssistanceShown(activity: MainActivity) = AppStartSteps.step("start assistance with the country's number", 30_000) {
            (shown(activity, R.id.rsaPhoneNumber) as? TextView)?.text?.toString() == "0043 000 000 001"
        }

        fun shown(activity: MainActivity, id: Int): View? =
            AppStartSteps.allViews(activity.window.decorView).firstOrNull { it.id == id && it.isShown }
    }
}
