/*
 * Scan and pair a bike from the pairing screen: the garage graph's pairing destination scans for
 * CUO units, the unit the phone sees is listed by its name, and tapping it pairs the stand-in CUO
 * behind that address: the CUO reads the bike's VIN and the screen shows the pairing's success.
 * A CUO that refuses the app's certificate ends the pairing with the connection-failed dialog.
 * The screen's spinners are infinite animations (each frame asks for the next one), so the test
 * never idles the main looper: it runs a bounded number of its tasks between checks.
 */
package com.veldanix.bikeapp.services.bikelink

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
import androidx.navigation.fragment.NavHostFragment
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.services.AppStateSyncService
import com.veldanix.bikeapp.ui.fragment.compose.BluetoothPairingFragmentArgs
import com.veldanix.mob.standin.StandInCuo
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mobsdk.transport.ble.bluetoothleclient.BluetoothLEManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import start.BikesInRange

@RunWith(RobolectricTestRunner::class)
class PairingScreenTest {
    private val vin = "VBKTEST0000000061"
    private var controller: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        // end the composition before the next test: Compose's main dispatcher is static
        controller?.pause()?.stop()?.destroy()
        runTasks()
    }

    @Test
    fun aScannedUnitIsListedAndTappingItPairsIt() {
        val texts = pairOnScreen("AA:BB:CC:DD:EE:71", StandInCuo(mapOf("vin" to vin.toByteArray()), "CUO 4711")) {
            activity().getString(R.string.pairing_success) in it
        }
        assertTrue(texts.toString(), activity().getString(R.string.success) in texts)
    }

    @Test
    fun aUnitRefusingThePairingShowsTheConnectionError() {
        val refusing = StandInCuo(name = "CUO 4711").apply { refuseApps = true }
        val texts = pairOnScreen("AA:BB:CC:DD:EE:72", refusing) { shown ->
            shown.any { activity().getString(R.string.connection_failed) in it }
        }
        // the dialog names the refusal: the unit did not accept the app's authentication
        assertTrue(texts.toString(), texts.any { "authenticationFailed" in it })
    }

    private fun activity() = controller!!.get()

    /**
     * The rider's CUO bike, the pairing screen for it, the stand-in [unit] at [address] seen by the scan and tapped;
     * the screen's texts once [done].
     */
    private fun pairOnScreen(address: String, unit: StandInCuo, done: (List<String>) -> Boolean): List<String> {
        val koin = GlobalContext.get()
        val rider = "rider-$address"
        koin.get<LoginEventNotifier>().customerIdEvents.value = rider
        val garage = koin.get<GarageEntryRepository>()
        val entry = GarageEntry(bikeId = "b-$address", vin = vin, articleId = "A-P", connectivityUnit = "CUO").also { garage.addGarageEntry(rider, it) }
        // a fresh process: the rider's bike is the app state's only one
        AppContainer.register(AppContainer().also { state ->
            state.getBikes().add(Bike().apply {
                id = "b-$address"; garageEntryId = entry._id; vinState.set(vin); connectivityUnit().set(ConnectivityUnit.CUO)
            })
        })
        koin.get<AppStateSyncService>()
        // a fresh process: no scan listeners of earlier tests
        BluetoothLEManager.listeners.clear()

        BikesInRange.bluetoothOn()

        controller = Robolectric.buildActivity(AppCompatActivity::class.java).apply {
            get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup()
        val host = NavHostFragment()
        activity().supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.navigation_graph_garage).apply {
            setStartDestination(R.id.bluetoothPairingFragment)
        }
        host.navController.setGraph(graph, BluetoothPairingFragmentArgs(entry._id).toBundle())

        // the unit comes in range while the screen scans
        waitFor("the scan") { activity().getString(R.string.how_to_pair_searching) in texts() }
        BikesInRange.put(address, unit)

        waitFor("the unit in the list") { unitRow() != null }
        unitRow()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the pairing's end") { done(texts()) }
        return texts()
    }

    /** The main looper's next tasks, at most [count] (the clock moves to each task's time). */
    private fun runTasks(count: Int = 50) = repeat(count) { shadowOf(Looper.getMainLooper()).runOneTask() }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            runTasks()
            if (condition()) return
            Thread.sleep(5)
        }
        throw AssertionError("timed out waiting for $what; screen: ${texts()}, units: ${AppContainer.instance.bikeAppState().pairs}")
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
