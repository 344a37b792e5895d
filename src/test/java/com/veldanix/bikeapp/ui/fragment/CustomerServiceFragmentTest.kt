package com.veldanix.bikeapp.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.WorkManager
import android.widget.TextView
import com.veldanix.R
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.ui.customviews.AppEditTextLayout
import java.util.Date
import com.veldanix.bikeapp.backend.customerservice.ServiceNowServer
import com.veldanix.bikeapp.di.customerServiceModule
import com.veldanix.bikeapp.di.errorDialogModule
import com.veldanix.bikeapp.ui.fragment.dialog.GenericErrorDialogFragment
import com.veldanix.bikeapp.model.dealerservice.Dealer
import com.veldanix.bikeapp.model.dealerservice.setPreferredDealer
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.CuoDebugLogService
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings -> customer service (the settings tab opens it for a rider of a listed country: DealerListJobTest): a filled-in request is filed as a ticket; an empty subject keeps it from being sent; an unknown VIN shows the error; a failed ticket shows the error dialog. */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceFragmentTest {

    private lateinit var server: ServiceNowServer
    private lateinit var backend: GarageBackendServer
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        server = ServiceNowServer().startServer()
        backend = GarageBackendServer().startServer()
        val koin = GlobalContext.get()
        if (koin.getOrNull<CuoDebugLogService>() == null) loadKoinModules(customerServiceModule)
        val rider = "rider-cs-${System.nanoTime()}"
        koin.get<RealmPersistence>().initializeRealm2(rider)
        val profiles = koin.get<UserProfileRepository>()
        val profile = profiles.getUserOrCreate()
        profiles.getRealm()!!.executeTransaction {
            profile.setPreferredDealer(Dealer(sapNumber = "D42", name = "Moto Linz"))
            profile.accessToken = rider
            profile.tokenExpiration = Date(System.currentTimeMillis() + 3_600_000)
            profile.lastUpdated = Date()
        }
        koin.get<GarageEntryRepository>().addGarageEntry(rider, GarageEntry(bikeId = "bike-1", articleId = "A100"))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply {
            get().setTheme(R.style.Theme_App_Screens)
        }.setup().get()
        if (!WorkManager.isInitialized()) WorkManager.initialize(activity, Configuration.Builder().build())
        host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.setGraph(host.navController.navInflater.inflate(R.navigation.navigation_graph_settings).apply {
            setStartDestination(R.id.customerServiceFragment)
        }, null)
        idle()
    }

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        server.stop()
        backend.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun <T : View> view(id: Int): T = host.childFragmentManager.primaryNavigationFragment!!.requireView().requireViewById<T>(id)

    private fun fillIn(subject: String) {
        view<AutoCompleteTextView>(R.id.autoCompleteCategory).run { onItemClickListener.onItemClick(null, this, 0, 0) }
        view<EditText>(R.id.subject).setText(subject)
        view<EditText>(R.id.description).setText("The app closes when I open the garage.")
        view<CheckBox>(R.id.termsCheckbox).performClick()
        idle()
    }

    @Test
    fun aFilledInRequestIsFiledAsTicket() {
        fillIn("App closes")
        val send = view<Button>(R.id.sendRequestButton)
        assertTrue(send.isEnabled)
        send.performClick()
        for (i in 0 until 250) {
            idle()
            if (host.navController.currentDestination?.id == R.id.uploadedRequestSuccessDialog) break
            Thread.sleep(20)
        }

        assertEquals(R.id.uploadedRequestSuccessDialog, host.navController.currentDestination?.id)
        val ticket = server.tickets.values.single()
        assertEquals("D42", ticket["dealerID"].asString)
        assertEquals("customer_service_category_app", ticket["issue"].asJsonObject["issueType"].asString)
        assertEquals("App closes", ticket["issue"].asJsonObject["subject"].asString)
    }

    @Test
    fun anEmptySubjectKeepsTheRequestFromBeingSent() {
        fillIn("")
        assertFalse(view<Button>(R.id.sendRequestButton).isEnabled)
        view<EditText>(R.id.subject).setText("App closes")
        idle()
        assertTrue(view<Button>(R.id.sendRequestButton).isEnabled)
    }

    @Test
    fun anUnknownVinShowsTheError() {
        view<AutoCompleteTextView>(R.id.autoCompleteCategory).run { onItemClickListener.onItemClick(null, this, 1, 1) }
        view<AutoCompleteTextView>(R.id.autoCompleteBike).run { onItemClickListener.onItemClick(null, this, 0, 0) }
        val vin = view<AppEditTextLayout>(R.id.vinEditText)
        vin.editText.setText("VBKTEST0000000999")
        val message = vin.context.getString(R.string.addbike_list_invalid_vin)
        var shown: TextView? = null
        for (i in 0 until 250) {
            idle()
            shown = texts(vin).firstOrNull { it.text.toString() == message && it.isShown }
            if (shown != null) break
            Thread.sleep(20)
        }

        assertTrue("VIN error not shown", shown != null)
        assertFalse(view<Button>(R.id.sendRequestButton).isEnabled)
    }

    @Test
    fun aFailedTicketShowsTheErrorDialog() {
        loadKoinModules(errorDialogModule)
        server.stop()
        fillIn("App closes")
        view<Button>(R.id.sendRequestButton).performClick()
        val message = host.requireContext().getString(R.string.profile_error_generic)
        var dialog: GenericErrorDialogFragment? = null
        for (i in 0 until 250) {
            idle()
            dialog = host.childFragmentManager.fragments.filterIsInstance<GenericErrorDialogFragment>().firstOrNull()
            if (dialog?.view?.let(::texts).orEmpty().any { it.text.toString() == message }) break
            Thread.sleep(20)
        }

        assertTrue("error dialog not shown", dialog?.view?.let(::texts).orEmpty().any { it.text.toString() == message })
        texts(dialog!!.requireView()).first { it is Button && it.text.toString() == host.requireContext().getString(R.string.button_ok) }.performClick()
        idle()
        assertEquals(R.id.customerServiceFragment, host.navController.currentDestination?.id)
    }

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
