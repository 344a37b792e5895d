package com.veldanix.bikeapp.ui.fragment

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import com.renletra.profile.idleUntil
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.actions.LoadDealersIfNotDoneAction
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.backend.customerservice.ServiceNowServer
import com.veldanix.bikeapp.backend.dealers.DealerServer
import com.veldanix.bikeapp.model.dealerservice.getPreferredDealer
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.MainApplication
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The dealer list, from the app's start: a rider without a preferred dealer who sends a customer service request
 * picks a dealer from the list, and the request is filed with that dealer; the profile's dealer row opens the list,
 * and the picked dealer is stored and shown; the dealers are asked for near the rider when she is in her country.
 */
@RunWith(RobolectricTestRunner::class)
class DealerListJobTest {

    @get:Rule
    val temp = TemporaryFolder()

    private val dealers = DealerServer().startServer()
        .add(dealer("d-linz", "S-100", "Moto Linz", "Linz", 48.3069, 14.2858))
        .add(dealer("d-wien", "S-200", "Moto Wien", "Wien", 48.2082, 16.3738))
    private val tickets = ServiceNowServer().startServer()
    private val backend = GarageBackendServer().startServer()
    private val earlierWindows = windows()

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        dealers.stop()
        tickets.stop()
        backend.stop()
    }

    @Test
    fun aRequestWithoutPreferredDealerIsFiledWithThePickedDealer() {
        val values = temp.newFile("remote-config.properties").apply { writeText("customerServiceCountries=DEU,AUT,CHE\n") }
        System.setProperty(FirebaseRemoteConfig.VALUES_PROPERTY, values.path)
        try {
            val activity = AppStartSteps.signedInOnTheGarage("dealer-cs@example.com")
            if (!WorkManager.isInitialized()) WorkManager.initialize(activity, Configuration.Builder().build())
            val tabs = activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)!!
            tabs.selectedItemId = R.id.navigation_graph_settings
            idleUntil { activity.findViewById<View>(R.id.customerServiceButton)?.isShown == true }
            val entry = activity.findViewById<View>(R.id.customerServiceButton)!!
            val settings = Navigation.findNavController(entry)
            entry.performClick()
            idleUntil { settings.currentDestination?.id == R.id.customerServiceFragment }

            activity.findViewById<AutoCompleteTextView>(R.id.autoCompleteCategory)!!.run { onItemClickListener.onItemClick(null, this, 0, 0) }
            activity.findViewById<EditText>(R.id.subject)!!.setText("App closes")
            activity.findViewById<EditText>(R.id.description)!!.setText("The app closes when I open the garage.")
            activity.findViewById<CheckBox>(R.id.termsCheckbox)!!.performClick()
            idleUntil { activity.findViewById<View>(R.id.sendRequestButton)!!.isEnabled }
            activity.findViewById<View>(R.id.sendRequestButton)!!.performClick()

            idleUntil { settings.currentDestination?.id == R.id.dealerListFragment }
            pick("Moto Wien", settings)
            idleUntil(10_000) { settings.currentDestination?.id == R.id.uploadedRequestSuccessDialog }
            assertEquals("S-200", tickets.tickets.values.single()["dealerID"].asString)
        } finally {
            System.clearProperty(FirebaseRemoteConfig.VALUES_PROPERTY)
        }
    }

    @Test
    fun theProfilesDealerRowStoresAndShowsThePickedDealer() {
        val activity = AppStartSteps.signedInOnTheGarage("dealer-profile@example.com")
        activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)!!.selectedItemId = R.id.navigation_graph_profile
        idleUntil { activity.findViewById<View>(R.id.selectPrefferedDealer)?.isShown == true }
        val row = activity.findViewById<TextView>(R.id.selectPrefferedDealer)!!
        val profile = Navigation.findNavController(row)
        row.performClick()
        idleUntil { profile.currentDestination?.id == R.id.dealerListFragment }
        pick("Moto Linz", profile)
        idleUntil { profile.currentDestination?.id == R.id.profileFragment }

        idleUntil { activity.findViewById<TextView>(R.id.selectPrefferedDealer)?.text?.toString() == "Moto Linz" }
        val stored = GlobalContext.get().get<UserProfileRepository>().getUserProfile()!!.getPreferredDealer()
        assertEquals("d-linz", stored?.id)
    }

    @Test
    @Config(shadows = [AustrianGeocoder::class])
    fun dealersAreAskedForNearTheRiderOnlyInHerCountry() {
        AppStartSteps.signedInOnTheGarage("dealer-near@example.com")
        val load = GlobalContext.get().get<LoadDealersIfNotDoneAction>()
        val list = AppContainer.instance.dealers

        // in Linz (her country, AUT): the dealers near her, nearest first, with their distances
        list.items.clear()
        list.loadState.reset()
        load.loadDealersIfNotDone(location(48.30, 14.29))
        idleUntil { list.loadState.isRetryable() }
        assertEquals(listOf("d-linz", "d-wien"), list.items.map { it.value?.id })
        assertTrue(list.items[0].value!!.distance < 2_000f)
        assertEquals(155_000f, list.items[1].value!!.distance, 5_000f)

        // in Munich (abroad): her country's whole list, without distances
        list.loadState.reset()
        load.loadDealersIfNotDone(location(48.14, 11.58))
        idleUntil { list.loadState.isRetryable() && list.items.all { it.value?.distance == 0f } }
        assertEquals(setOf("d-linz", "d-wien"), list.items.map { it.value?.id }.toSet())
    }

    /** On the dealer list: taps the dealer's row, then the select button of the dealer's sheet, and waits to leave the list. */
    private fun pick(name: String, nav: NavController) {
        idleUntil(10_000) { clickable { texts(it).contains(name) } != null }
        click(clickable { texts(it).contains(name) }!!)
        val select = ApplicationProvider.getApplicationContext<MainApplication>().getString(R.string.select)
        idleUntil { clickable { n -> texts(n).any { it.equals(select, ignoreCase = true) } && n.config.getOrNull(SemanticsProperties.Disabled) == null } != null }
        click(clickable { n -> texts(n).any { it.equals(select, ignoreCase = true) } }!!)
        idleUntil { nav.currentDestination?.id != R.id.dealerListFragment }
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun clickable(match: (SemanticsNode) -> Boolean): SemanticsNode? =
        nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && match(it) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /** The merged semantics nodes of every compose root in every window opened by this test (the screen's, its sheets' and dialogs'). */
    private fun nodes(): List<SemanticsNode> = (windows() - earlierWindows.toSet()).flatMap(::composeRoots)
        .flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { g ->
        (g.getDeclaredField("mViews").apply { isAccessible = true }.get(g.getMethod("getInstance").invoke(null)) as List<View>).toList()
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun location(latitude: Double, longitude: Double) = Location("test").apply {
        this.latitude = latitude
        this.longitude = longitude
    }

    private fun dealer(id: String, sapNumber: String, name: String, town: String, latitude: Double, longitude: Double) = JsonObject().apply {
        addProperty("id", id)
        addProperty("sapNumber", sapNumber)
        addProperty("name", name)
        addProperty("country", "AT")
        addProperty("town", town)
        addProperty("street", "Hauptstrasse 1")
        addProperty("postcode", "4020")
        addProperty("geoCodeLatitude", latitude)
        addProperty("geoCodeLongitude", longitude)
        addProperty("brand", "RVX")
        // the product offer of this (simulated) build's dealers: LoadDealersIfNotDoneAction keeps only those
        addProperty("productOfferIds", "1000000000")
    }
}

/** The platform geocoder for these tests: positions east of longitude 13 lie in Austria, the others in Germany. */
@Implements(Geocoder::class)
class AustrianGeocoder {
    @Implementation
    @Suppress("unused")
    protected fun __constructor__(context: Context, locale: Locale) {
    }

    @Implementation
    @Suppress("unused")
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.ROOT).apply { countryCode = if (longitude > 13.0) "AT" else "DE" })
}
