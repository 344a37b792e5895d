/*
 * Pairing from the garage, as a rider does: the backend garage holds a bike with a CUO that is not
 * paired yet; its garage page's connection indicator claims it and opens the pairing screen, which
 * scans and lists the stand-in CUO in the phone's Bluetooth range by its name. Tapping it pairs it
 * through the app's own Bluetooth client and key managers: the CUO answers the bike's VIN, the
 * screen shows the pairing's success and the garage keeps the unit. A CUO that refuses the app ends
 * the pairing with the connection-failed dialog naming the refusal.
 */
package com.veldanix.bikeapp.services.bikelink

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.bikeapp.ui.AppStartSteps.step
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.standin.StandInCuo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BikesInRange

@RunWith(RobolectricTestRunner::class)
class PairingScreenTest {
    private val backend = GarageBackendServer().startServer()

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        backend.stop()
    }

    @Test
    fun aRiderPairsTheCuoOfTheirBikeFromTheGaragePage() {
        val vin = "VBKTEST0000000061"
        val address = "AA:BB:CC:DD:EE:71"
        val (activity, texts) = pairFromTheGarage("pairing@example.com", vin, address, StandInCuo(mapOf("vin" to vin.toByteArray()), "CUO 4711")) {
            it.getString(R.string.pairing_success)
        }
        assertTrue(texts.toString(), activity.getString(R.string.success) in texts)
        val garage = GlobalContext.get().get<GarageEntryRepository>()
        waitFor("the garage keeps the unit") { garage.getEntriesSortedByCreation()?.any { it.vin == vin && it.deviceId == address } == true }
    }

    @Test
    fun aUnitThatRefusesTheAppShowsTheConnectionError() {
        val vin = "VBKTEST0000000062"
        val refusing = StandInCuo(mapOf("vin" to vin.toByteArray()), "CUO 4711").apply { refuseApps = true }
        val (_, texts) = pairFromTheGarage("pairing-refused@example.com", vin, "AA:BB:CC:DD:EE:72", refusing) {
            it.getString(R.string.connection_failed)
        }
        // the dialog names the refusal: the unit did not accept the app's authentication
        assertEquals(texts.toString(), true, texts.any { "authenticationFailed" in it })
    }

    /**
     * The rider signs in with their CUO bike in the backend garage, the stand-in [unit] is in range at [address]; the
     * rider taps the bike's connection indicator, then the unit listed by the pairing screen; the screens' texts once
     * one holds the text [expected] names.
     */
    private fun pairFromTheGarage(
        mail: String, vin: String, address: String, unit: StandInCuo, expected: (MainActivity) -> String,
    ): Pair<MainActivity, List<String>> {
        val model = BikeModel().apply { articleId = "A-PAIR"; articleDescription = "Adventure 890" }
        val activity = AppStartSteps.signedInWithBikes(mail, BackendBike(model, nickname = "Weekend", vin = vin, connectivityUnit = "CUO"))
        BikesInRange.put(address, unit)

        val page = page(activity)
        step("the bike's unit to pair") { page.requireViewById<TextView>(R.id.connIndicatorText).text == activity.getString(R.string.bluetooth_label_not_connected) }
        page.requireViewById<View>(R.id.connIndicatorClickableArea).performClick()
        val garage = AppStartSteps.tab(activity, R.id.navigation_graph_garage)
        waitFor("the pairing screen") { garage.currentDestination?.id == R.id.bluetoothPairingFragment }
        waitFor("the unit in the list") { unitRow() != null }
        unitRow()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the pairing's end") { texts().any { expected(activity) in it } }
        return activity to texts()
    }

    /**
     * The pairing screen's spinners are infinite animations (each frame asks for the next one), so while it shows, the
     * main looper is never idled: a bounded number of its tasks runs between checks, for at most 20 s.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            repeat(50) { shadowOf(Looper.getMainLooper()).runOneTask() }
            if (condition()) return
            Thread.sleep(5)
        }
        throw AssertionError("not reached: $what; screen: ${texts()}")
    }

    /** The garage's first page (the rider's bike), laid out. */
    private fun page(activity: MainActivity): View {
        val pager = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage).childFragmentManager.primaryNavigationFragment!!
            .requireView().requireViewById<ViewPager2>(R.id.garageViewPager)
        fun shown() = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView
        step("the bike's page") { shown() != null }
        return shown()!!
    }

    private fun unitRow(): SemanticsNode? =
        nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && "CUO 4711" in textsOf(it) }

    private fun texts(): List<String> = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun textsOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::textsOf)

    /** The semantics nodes of every compose root in every window: the screen's and its dialogs'. */
    @Suppress("UNCHECKED_CAST")
    private fun nodes(): List<SemanticsNode> {
        val windows = Class.forName("android.view.WindowManagerGlobal").let { g ->
            g.getDeclaredField("mViews").apply { isAccessible = true }.get(g.getMethod("getInstance").invoke(null)) as List<View>
        }
        // nothing draws here, so the layout (the lazy list's items) is brought up to date first
        return windows.toList().flatMap { composeRoots(it) }
            .flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
