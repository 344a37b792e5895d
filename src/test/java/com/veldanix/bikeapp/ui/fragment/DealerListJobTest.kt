package com.veldanix.bikeapp.ui.fragment

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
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
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.renletra.profile.idleUntil
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.backend.dealers.DealerServer
import com.veldanix.bikeapp.model.dealerservice.getPreferredDealer
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.MainApplication
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The dealer list, from the app's start: the profile's dealer row opens the list, which loads again near the
 * phone's position (in the rider's country) and lists the nearest dealer first, each with its distance; the dealer
 * picked becomes the rider's preferred dealer.
 */
@RunWith(RobolectricTestRunner::class)
class DealerListJobTest {

    private val dealers = DealerServer().startServer()
        .add(DealerListSteps.dealer("d-linz", "S-100", "Moto Linz", "Linz", 48.3069, 14.2858))
        .add(DealerListSteps.dealer("d-wien", "S-200", "Moto Wien", "Wien", 48.2082, 16.3738))
    private val backend = GarageBackendServer().startServer()

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        dealers.stop()
        backend.stop()
    }

    @Test
    @Config(shadows = [AustrianGeocoder::class])
    fun theDealersNearThePhoneAreListedNearestFirstAndOneIsChosen() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // the host: the phone is a few km north-east of Vienna, and the app may use its position
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(true)
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 48.25; longitude = 16.40; time = System.currentTimeMillis()
            })
        }
        val steps = DealerListSteps()
        val activity = AppStartSteps.signedInOnTheGarage("dealer-near@example.com")
        activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)!!.selectedItemId = R.id.navigation_graph_profile
        idleUntil { activity.findViewById<View>(R.id.selectPrefferedDealer)?.isShown == true }
        val row = activity.findViewById<TextView>(R.id.selectPrefferedDealer)!!
        val profile = Navigation.findNavController(row)
        row.performClick()
        idleUntil { profile.currentDestination?.id == R.id.dealerListFragment }

        // nearest first, each with its distance, sorted by distance
        AppStartSteps.step("the dealers near the phone") {
            steps.rows(listOf("Moto Linz", "Moto Wien")).map { it.take(2) } == listOf(listOf("5 km", "Moto Wien"), listOf("157 km", "Moto Linz"))
        }
        assertTrue(steps.nodes().any { DealerListSteps.texts(it) == listOf(app.getString(R.string.distance)) })

        // the farther one's sheet shows its own distance; it is chosen
        steps.pick("Moto Linz", profile) { sheet -> assertTrue(sheet.toString(), sheet.any { it.endsWith("Linz (157 km)") }) }
        idleUntil { profile.currentDestination?.id == R.id.profileFragment }
        idleUntil { activity.findViewById<TextView>(R.id.selectPrefferedDealer)?.text?.toString() == "Moto Linz" }
        assertEquals("d-linz", GlobalContext.get().get<UserProfileRepository>().getUserProfile()!!.getPreferredDealer()?.id)
    }
}

/** The dealer list's rows and sheet as a rider reaches them, and the dealers the dealer stand-in keeps. */
class DealerListSteps {
    private val earlierWindows = windows()

    /** The texts of the list's rows (distance, name, address) that show one of [names], in their order on the screen. */
    fun rows(names: List<String>): List<List<String>> =
        nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .map(::texts).filter { texts -> texts.size > 1 && texts.any { it in names } }

    /**
     * On the dealer list: taps the dealer's row, hands the texts of the dealer's sheet to [sheet], then taps its
     * select button and waits to leave the list.
     */
    fun pick(name: String, nav: NavController, sheet: (List<String>) -> Unit = {}) {
        idleUntil(10_000) { clickable { texts(it).contains(name) } != null }
        click(clickable { texts(it).contains(name) }!!)
        val select = ApplicationProvider.getApplicationContext<MainApplication>().getString(R.string.select)
        fun selectButton() = clickable { n -> texts(n).any { it.equals(select, ignoreCase = true) } && n.config.getOrNull(SemanticsProperties.Disabled) == null }
        idleUntil { selectButton() != null }
        sheet(nodes().flatMap(::texts))
        click(selectButton()!!)
        idleUntil { nav.currentDestination?.id != R.id.dealerListFragment }
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun clickable(match: (SemanticsNode) -> Boolean): SemanticsNode? =
        nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && match(it) }

    /** The views of the windows opened since these steps began (the screen's, its sheets' and dialogs'). */
    fun windowViews(): List<View> = windows() - earlierWindows.toSet()

    /** The merged semantics nodes of every compose root in [windowViews]. */
    fun nodes(): List<SemanticsNode> = windowViews().flatMap(::composeRoots)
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

    companion object {
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

        /** A dealer of the app's brand in Austria, as the dealer service keeps it. */
        fun dealer(id: String, sapNumber: String, name: String, town: String, latitude: Double, longitude: Double) = JsonObject().apply {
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
}

/** The host's geocoder for these tests: positions east of longitude 13 lie in Austria, the others in Germany. */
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
