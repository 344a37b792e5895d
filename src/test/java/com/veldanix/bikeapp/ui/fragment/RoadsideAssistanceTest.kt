package com.veldanix.bikeapp.ui.fragment

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import app.rsa.RsaCategories
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.backend.cases.CaseServer
import com.veldanix.bikeapp.di.roadsideAssistanceModule
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.CaseRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.ui.customviews.AppEditTextLayout
import com.veldanix.bikeapp.util.AndroidGeocoder
import com.veldanix.bikeapp.viewmodel.RoadsideRequestViewModel
import com.veldanix.bikeapp.viewmodel.RsaCaseViewModel
import com.veldanix.databinding.FragmentRsaAssistanceInProgressBinding
import java.time.Duration
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Roadside assistance: a request (tire, phone) is sent to the backend as a case; once help is on its way the case opens in progress; a too short phone number keeps the request back. */
@RunWith(RobolectricTestRunner::class)
class RoadsideAssistanceTest {

    @Test
    fun aRequestIsSentAndShownInProgress() {
        val backend = GarageBackendServer().startServer()
        val server = CaseServer(backend).startServer()
        try {
            val koin = GlobalContext.get()
            if (koin.getOrNull<CaseRepository>() == null) loadKoinModules(roadsideAssistanceModule)
            val rider = "rider-rsa-${System.nanoTime()}"
            koin.get<RealmPersistence>().initializeRealm2(rider)
            val profiles = koin.get<UserProfileRepository>()
            val profile = profiles.getUserOrCreate()
            profiles.getRealm()!!.executeTransaction {
                profile.firstName = "Anna"
                profile.lastName = "Berger"
                profile.accessToken = rider
                profile.tokenExpiration = Date(System.currentTimeMillis() + 3_600_000)
                profile.lastUpdated = Date()
            }
            koin.get<GarageEntryRepository>().saveEntry(
                GarageEntry(_id = "entry-rsa", articleId = "A100", vin = "VBKTEST0000000001", roadsideAssistanceCountryCode = "AT")
            )
            val controller = Robolectric.buildActivity(AppCompatActivity::class.java).apply {
                get().setTheme(R.style.Theme_App_Screens)
            }.setup()
            val activity = controller.get()

            // The request screen's view model: tire, a phone number, sent from the rider's position.
            val request by activity.viewModel<RoadsideRequestViewModel> { parametersOf("entry-rsa") }
            var submitted = false
            request.submitEvent.observe(activity) { submitted = true }
            request.phoneField.editedText.value = "+43 660 1234567"
            request.selectedIndex = RsaCategories.CATEGORY_TIRE
            request.description.value = "Rear tire flat"
            request.submit()
            idle()
            assertTrue("request not accepted", submitted)
            val caseId = MutableLiveData<String?>()
            request.submitRoadsideRequest(caseId, LatLng(48.21, 16.37), AndroidGeocoder(activity, Locale.US))
            waitFor { caseId.value != null }
            val case = server.cases.getValue(caseId.value!!)
            assertEquals("Tire", case.input["category"].asJsonObject["category"].asString)
            assertEquals("+43 660 1234567", case.input["contact"].asJsonObject["phoneNumber"].asString)
            assertEquals("VBKTEST0000000001", case.input["vehicle"].asJsonObject["vin"].asString)

            // The provider sends a patrol; the rider's cases then select this one as in progress.
            server.dispatch(case.id, "RsaInProgress", JsonObject().apply {
                addProperty("CompanyName", "Pannenhilfe Wien")
                add("RealtimePosition", JsonObject().apply { addProperty("Latitude", 48.25); addProperty("Longitude", 16.40) })
            })
            val cases by activity.viewModel<RsaCaseViewModel>()
            var selected: String? = null
            cases.caseSelectedEvent.observe(activity) { selected = it }
            cases.loadCases(null)
            waitFor { selected != null }
            assertEquals(case.id, selected)
            assertTrue(cases.hasLocation())
            cases.caseId = selected

            val host = NavHostFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
            host.navController.setGraph(host.navController.navInflater.inflate(R.navigation.navigation_graph_garage).apply {
                setStartDestination(R.id.assistanceInProgressFragment)
            }, bundleOf("caseId" to selected))
            val binding = { DataBindingUtil.getBinding<FragmentRsaAssistanceInProgressBinding>(host.childFragmentManager.primaryNavigationFragment!!.requireView())!! }
            val inProgress = activity.getString(R.string.rsa_status_in_progress)
            waitFor { binding().statusText.text.toString() == inProgress }
            assertEquals(inProgress, binding().statusText.text.toString())
            controller.pause()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        } finally {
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

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 250) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }
}
