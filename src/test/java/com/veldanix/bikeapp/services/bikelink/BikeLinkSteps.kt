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
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.bikeapp.ui.AppStartSteps.step
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.standin.StandInBccu
import com.veldanix.mob.standin.StandInUnit
import com.veldanix.mobsdk.AndroidBleClientRegistry
import com.veldanix.mobsdk.bccu.BCcuClient
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import start.BikesInRange

/**
 * The bike link from the launcher: the rider's bike in the backend garage, its stand-in unit put in the phone's
 * Bluetooth range (the host's join), paired from the garage page through the app's own client and key managers.
 */
object BikeLinkSteps {

    /**
     * The rider signs in with [bike] in the backend garage, the stand-in [unit] is in range at [address]; the rider
     * taps the bike's connection indicator, then the unit the pairing screen lists by its name; returns once a screen
     * shows the text [expected] names.
     */
    fun pairFromTheGarage(
        mail: String, bike: BackendBike, address: String, unit: StandInUnit, expected: (MainActivity) -> String,
    ): MainActivity {
        val activity = AppStartSteps.signedInWithBikes(mail, bike)
        BikesInRange.put(address, unit)

        val page = page(activity)
        step("the bike's unit to pair") { page.requireViewById<TextView>(R.id.connIndicatorText).text == activity.getString(R.string.bluetooth_label_not_connected) }
        page.requireViewById<View>(R.id.connIndicatorClickableArea).performClick()
        val garage = AppStartSteps.tab(activity, R.id.navigation_graph_garage)
        waitOnScreen("the pairing screen") { garage.currentDestination?.id == R.id.bluetoothPairingFragment }
        waitOnScreen("the unit in the list") { unitRow(unit.name) != null }
        unitRow(unit.name)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitOnScreen("the pairing's end") { texts().any { expected(activity) in it } }
        return activity
    }

    /** The rider closes the pairing's success dialog: the pairing screen leaves, the garage shows again. */
    fun closeThePairing(activity: MainActivity) {
        tap(activity.getString(R.string.button_close))
        val garage = AppStartSteps.tab(activity, R.id.navigation_graph_garage)
        waitOnScreen("the garage again") { garage.currentDestination?.id == R.id.garageFragment && texts().none { activity.getString(R.string.pairing_success) in it } }
    }

    /**
     * The rider's bike, whose paired [unit] the backend garage holds at [address], in range; the rider taps its connection
     * indicator on the garage page, which shows it connected through the app's own client and key managers.
     */
    fun connectFromTheGarage(activity: MainActivity, address: String, unit: StandInUnit) {
        BikesInRange.put(address, unit)
        val page = page(activity)
        val label = page.requireViewById<TextView>(R.id.connIndicatorText)
        step("the unit to connect") { label.text == activity.getString(R.string.bluetooth_label_not_connected) }
        page.requireViewById<View>(R.id.connIndicatorClickableArea).performClick()
        step("the unit shown as connected") { label.text == activity.getString(R.string.bluetooth_label_connected) }
    }

    /** The garage's first page (the rider's bike), laid out. */
    fun page(activity: MainActivity): View {
        val pager = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage).childFragmentManager.primaryNavigationFragment!!
            .requireView().requireViewById<ViewPager2>(R.id.garageViewPager)
        fun shown() = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView
        step("the bike's page") { shown() != null }
        return shown()!!
    }

    /**
     * The pairing screen's spinners are infinite animations (each frame asks for the next one), so while it shows, the
     * main looper is never idled: a bounded number of its tasks runs between checks, for at most 20 s.
     */
    fun waitOnScreen(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            repeat(50) { shadowOf(Looper.getMainLooper()).runOneTask() }
            if (condition()) return
            Thread.sleep(5)
        }
        throw AssertionError("not reached: $what; screen: ${texts()}; the connectivity library's last log lines:\n" +
            ShadowLog.getLogsForTag("MobSdk").takeLast(30).joinToString("\n") { it.msg })
    }

    /** The rider taps the compose element (of any screen or dialog shown) that holds [text]. */
    fun tap(text: String) {
        waitOnScreen("\"$text\" to tap") { clickable(text) != null }
        clickable(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun clickable(text: String): SemanticsNode? =
        nodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in textsOf(it) }

    private fun unitRow(name: String): SemanticsNode? =
        nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && name in textsOf(it) }

    /** The texts of every compose screen and dialog shown. */
    fun texts(): List<String> = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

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

    /** [bike] in range as the bCCU at [address], its client (the app's own) connected and authenticated. */
    fun connectBccu(address: String, bike: StandInBccu): BCcuClient {
        BikesInRange.put(address, bike)
        val client = AndroidBleClientRegistry.bccuClient(address)
        client.connect()
        waitFor("the bCCU connected") { client.connectionStatus.value.connectionState == ConnectionState.CONNECTED }
        return client
    }

    /** Runs the main looper until [condition] holds, for at most about 10 s. */
    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what; the connectivity library's last log lines:\n" +
            ShadowLog.getLogsForTag("MobSdk").takeLast(30).joinToString("\n") { it.msg })
    }
}
