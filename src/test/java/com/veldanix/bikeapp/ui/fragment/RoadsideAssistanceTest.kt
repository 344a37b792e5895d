package com.veldanix.bikeapp.ui.fragment

import android.os.Looper
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.RatingBar
import androidx.preference.PreferenceManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.veldanix.bikeapp.repo.AppSettings
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.resolver.datamodel.Images
import androidx.appcompat.app.AppCompatActivity
import app.rsa.RsaCategories
import com.google.gson.JsonObject
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.backend.cases.CaseServer
import com.veldanix.bikeapp.di.roadsideAssistanceModule
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.CaseRepository
import com.veldanix.bikeapp.ui.customviews.AppEditTextLayout
import com.veldanix.bikeapp.viewmodel.RoadsideRequestViewModel
import java.time.Duration
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.veldanix.bikeapp.util.isReviewActive
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Roadside assistance: a request (tire, phone) from the garage's roadside entry is sent to the backend as a case; once help is on its way the case opens in progress; a finished case's review is sent and shown submitted; a too short phone number keeps the request back. */
@RunWith(RobolectricTestRunner::class)
class RoadsideAssistanceTest {

    /**
     * From the app's start: signed in, a bike with an active roadside service whose terms are
     * accepted; its roadside entry opens start assistance (the country's number), the request form
     * sends a tire case from the phone's position, the processing screen waits until the provider
     * dispatches help, then the case is shown in progress.
     */
    @Test
    fun theGaragesRoadsideEntrySendsARequestThatIsShownInProgress() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val backend = GarageBackendServer().startServer()
        val server = CaseServer(backend).startServer()
        try {
            val main = AppStartSteps.signedInOnTheGarage("rsa@example.com")
            // the rider's bike with an active roadside service in Austria, its terms accepted
            AppStartSteps.addBike(
                BikeModel().apply { articleId = "A-RSA"; articleDescription = "Tourer 2024"; images = Images() },
                GarageEntry(
                    bikeId = "b-rsa", articleId = "A-RSA", name = "Tourer", vin = "VBKTEST0000000001",
                    roadSideAssistanceType = "RSA", roadsideAssistanceCountryCode = "AT"
                ),
            )
            val koin = GlobalContext.get()
            koin.get<AppSettings>().rsaTermsAndConditionsAccepted = true
            // the phone's position, which the app may use
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val locations = shadowOf(app.getSystemService(LocationManager::class.java))
            locations.setLocationEnabled(true)
            locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 48.21; longitude = 16.37; time = System.currentTimeMillis()
            })

            fun shown(id: Int): View? = AppStartSteps.allViews(main.window.decorView).firstOrNull { it.id == id && it.isShown }
            AppStartSteps.openPlugin(main, R.string.garage_action_rsa)

            AppStartSteps.step("start assistance with the country's number", 30_000) {
                (shown(R.id.rsaPhoneNumber) as? TextView)?.text?.toString() == "0043 000 000 001"
            }
            shown(R.id.rsaRequestButton)!!.performClick()

            AppStartSteps.step("request form", 30_000) { shown(R.id.rsaSendButton) != null }
            (shown(R.id.rsaCategoryGroup) as RadioGroup).getChildAt(RsaCategories.CATEGORY_TIRE).performClick()
            (shown(R.id.rsaPhoneInput) as EditText).setText("+43 660 1234567")
            (shown(R.id.rsaDescriptionInput) as EditText).setText("Rear tire flat")
            shown(R.id.rsaSendButton)!!.performClick()

            AppStartSteps.step("case sent", 30_000) { server.cases.isNotEmpty() }
            val case = server.cases.values.single()
            assertEquals("Tire", case.input["category"].asJsonObject["category"].asString)
            assertEquals("+43 660 1234567", case.input["contact"].asJsonObject["phoneNumber"].asString)
            assertEquals("VBKTEST0000000001", case.input["vehicle"].asJsonObject["vin"].asString)
            AppStartSteps.step("processing the case", 30_000) { (shown(R.id.rsaCaseNumber) as? TextView)?.text?.toString() == case.id }

            // The provider sends a patrol: the processing screen moves on to the case in progress.
            server.dispatch(case.id, "RsaInProgress", JsonObject().apply {
                addProperty("CompanyName", "Pannenhilfe Wien")
                add("RealtimePosition", JsonObject().apply { addProperty("Latitude", 48.25); addProperty("Longitude", 16.40) })
            })
            val inProgress = app.getString(R.string.rsa_status_in_progress)
            AppStartSteps.step("case in progress", 30_000) { (shown(R.id.statusText) as? TextView)?.text?.toString() == inProgress }
        } finally {
            AppStartSteps.closeTheApp()
            server.stop()
            backend.stop()
        }
    }

    /**
     * From the app's start: a bike with an active roadside service whose finished case still awaits
     * its review (stored by the case in progress); its roadside entry opens the review, whose stars
     * and comment are sent as the case's feedback, then the review-submitted notice shows and back
     * leaves for the garage, the review no longer pending.
     */
    @Test
    fun aReviewSentFromTheGaragesRoadsideEntryIsShownSubmitted() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val backend = GarageBackendServer().startServer()
        val server = CaseServer(backend).startServer()
        try {
            val main = AppStartSteps.signedInOnTheGarage("rsa-review@example.com")
            AppStartSteps.addBike(
                BikeModel().apply { articleId = "A-RSA"; articleDescription = "Tourer 2024"; images = Images() },
                GarageEntry(
                    bikeId = "b-rsa-review", articleId = "A-RSA", name = "Tourer", vin = "VBKTEST0000000002",
                    roadSideAssistanceType = "RSA", roadsideAssistanceCountryCode = "AT"
                ),
            )
            GlobalContext.get().get<AppSettings>().rsaTermsAndConditionsAccepted = true
            val case = CaseServer.Case("case-done", "rider", JsonObject())
            server.cases[case.id] = case
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("RSA_CASE_REVIEW_ID", case.id).putString("RSA_CASE_REVIEW_TIMESTAMP", DateTime().toString()).commit()

            fun shown(id: Int): View? = AppStartSteps.allViews(main.window.decorView).firstOrNull { it.id == id && it.isShown }
            AppStartSteps.openPlugin(main, R.string.garage_action_rsa)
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
            assertFalse("a sent review opens again from the garage", isReviewActive())
            main.onBackPressedDispatcher.onBackPressed()
            AppStartSteps.step("garage") { AppStartSteps.tab(main, R.id.navigation_graph_garage).currentDestination?.id == R.id.garageFragment }
        } finally {
            AppStartSteps.closeTheApp()
            server.stop()
            backend.stop()
        }
    }

    @Test
    fun aTooShortPhoneNumberKeepsTheRequestFromBeingSent() {
        val koin = GlobalContext.get()
        if (koin.getOrNull<CaseRepository>() == null) loadKoinModules(roadsideAssistanceModule)
        koin.get<RealmPersistence>().initializeRealm2("rider-rsa-phone-${System.nanoTime()}")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val request by activity.viewModel<RoadsideRequestViewModel> { parametersOf("no-such-entry") }
        var submitted = false
        var phoneError: String? = null
        request.submitEvent.observe(activity) { submitted = true }
        request.phoneErrorEvent.observe(activity) { phoneError = it }
        request.selectedIndex = RsaCategories.CATEGORY_ENGINE
        request.phoneField.editedText.value = "0660 12"
        request.submit()
        idle()
        assertFalse("request sent with a 6-digit phone number", submitted)
        assertEquals("0660 12", phoneError)
        assertEquals(AppEditTextLayout.Mode.ERROR, request.phoneField.mode.value)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}
