/*
 * Drives a signed-in app against a local backend server, opens the navigation settings through the
 * settings tab's entry, and walks three settings screens inside an activity built from the
 * recorded intent. The helpers search Compose content. composeRoot looks by reflection for the
 * first view that exposes a semantics owner. find, findToggle and findSelected then search its
 * unmerged semantics tree. click, toggle and radioSelected climb from a text node to the node that
 * can act or report state. click and toggle idle the main looper before searching and after
 * acting, so assertions see the new state. The activity, the app and the server are torn down in
 * nested finally blocks.
 */
package com.pelverix.bikeapp.navigation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelverix.bikeapp.navigation.state.MapStyle
import com.pelverix.bikeapp.navigation.state.MileageUnit
import com.pelverix.bikeapp.navigation.state.NaviState
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.fragment.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The navigation settings, opened from the app's settings tab as a rider does: each settings screen changes its
 * setting, and the unit system chosen there is the app's own unit setting (the rider's profile, which the app's
 * settings show and which outlives a restart); the units screen marks the profile's unit from the start that signs in.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationSettingsActivityTest {

    private fun composeRoot(view: View): SemanticsNode? {
        // A view whose class has no getSemanticsOwner throws here, and runCatching turns that into
        // null so the search goes on; the first view found depth first wins, the given view before
        // any child.
        runCatching { view.javaClass.getMethod("getSemanticsOwner").invoke(view) }.getOrNull()?.let { owner ->
            return owner.javaClass.getMethod("getUnmergedRootSemanticsNode").invoke(owner) as SemanticsNode
        }
        // Children are tried in index order and the first non-null result is returned; a leaf view
        // without an owner ends at null.
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Matches only a node whose Text entries include one exactly equal to text; otherwise searches
     * children in order, so the first match in depth-first pre-order is returned.
     */
    private fun SemanticsNode.find(text: String): SemanticsNode? {
        if (config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return this
        return children.firstNotNullOfOrNull { it.find(text) }
    }

    /** Clicks the nearest clickable node around the given text. */
    private fun View.click(text: String) {
        // Idling first lets pending composition lay out the nodes before the search.
        shadowOf(Looper.getMainLooper()).idle()
        var node = composeRoot(this)?.find(text) ?: throw AssertionError("no \"$text\" on screen")
        // A text node is often not clickable itself, so parents are climbed until one carries
        // OnClick, such as the row or button around the label; reaching the root without one
        // fails.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: throw AssertionError("\"$text\" is not clickable")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Twenty rounds of idle plus a 10 ms sleep also run work that reaches the main looper
        // while other threads finish.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /** Flips the switch in the row that holds the given text. */
    private fun View.toggle(text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        var row = composeRoot(this)?.find(text) ?: throw AssertionError("no \"$text\" on screen")
        var switch: SemanticsNode? = null
        // The loop moves to the parent before each search, so the search begins with the text
        // node's parent; for a row holding a label and a switch, the label's parent is the row and
        // findToggle finds the switch among its children.
        while (switch == null) {
            row = row.parent ?: throw AssertionError("no switch by \"$text\"")
            switch = row.findToggle()
        }
        // The switch is flipped through its OnClick action; a toggleable node without OnClick
        // makes the [] lookup throw.
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    private fun SemanticsNode.findToggle(): SemanticsNode? =
        if (config.getOrNull(SemanticsProperties.ToggleableState) != null) this
        else children.firstNotNullOfOrNull { it.findToggle() }

    /** Whether the radio button in the row that holds the given text is selected. */
    private fun View.radioSelected(text: String): Boolean {
        // There is no idle here; it relies on the preceding click having idled.
        var row = composeRoot(this)?.find(text) ?: throw AssertionError("no \"$text\" on screen")
        // The climb stops at the first ancestor whose subtree has any Selected value, and that
        // value is returned even when it is false.
        while (true) {
            row = row.parent ?: throw AssertionError("no radio button by \"$text\"")
            row.findSelected()?.let { return it }
        }
    }

    /**
     * A node's own Selected value, even false, is returned before its children are searched; the
     * result is null only when no node in the subtree has the property.
     */
    private fun SemanticsNode.findSelected(): Boolean? =
        config.getOrNull(SemanticsProperties.Selected) ?: children.firstNotNullOfOrNull { it.findSelected() }

    /**
     * The timeout is in milliseconds: two minutes for the whole walk.
     */
    @Test(timeout = 120000)
    fun eachSettingsScreenChangesItsSettingAndTheUnitIsTheAppsOwn() {
        val server = GarageBackendServer().startServer()
        try {
            val main = AppStartSteps.signedInOnTheGarage("navsettings@example.com")
            val profiles = GlobalContext.get().get<UserProfileRepository>()
            // A new profile starts at 0; after Imperial is chosen the test waits for 1, so here 0
            // is metric and 1 is imperial.
            assertEquals(0, profiles.getUserOrCreate().unitSystem)

            // the settings tab's navigation entry opens the navigation settings
            main.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)!!.selectedItemId = R.id.navigation_graph_settings
            val tab = AppStartSteps.tabHost(main, R.id.navigation_graph_settings)
            AppStartSteps.step("settings screen") { tab.childFragmentManager.primaryNavigationFragment is SettingsFragment }
            val settings = tab.childFragmentManager.primaryNavigationFragment!!.requireView()
            settings.findViewById<View>(R.id.navSettings)!!.performClick()
            // performClick does not run the started activity; the shadow records the intent, which
            // is then built by hand.
            val intent = shadowOf(main.application).nextStartedActivity
            assertEquals(NavigationSettingsActivity::class.java.name, intent.component?.className)
            // setup brings the activity up to resumed and visible, so its Compose content exists
            // before the first click.
            val controller = Robolectric.buildActivity(NavigationSettingsActivity::class.java, intent).setup()
            try {
                val activity = controller.get()
                // Starting from the decor view lets the helpers find Compose content anywhere in
                // the window.
                val root = activity.window.decorView

                root.click("Units")
                // the rider's unit (a new profile's: metric) is marked
                assertTrue(root.radioSelected("Metric"))
                root.click("Imperial")
                assertEquals(MileageUnit.IMPERIAL, NaviState.current.settings.mileageUnit)
                // kept where the app keeps its unit setting: the rider's profile, which the app's settings show
                AppStartSteps.step("imperial in the profile") { profiles.getUserOrCreate().unitSystem == 1 }
                // The picker is read from the settings fragment's view that was captured before
                // the activity opened.
                val picker = settings.findViewById<View>(R.id.unitsSpinner)!!.findViewById<NumberPicker>(R.id.itemSpinnerList)!!
                AppStartSteps.step("the app's settings show imperial") { picker.value == 1 }
                // Going back returns to the settings list, so the next entry's text can be found.
                activity.onBackPressedDispatcher.onBackPressed()

                root.click("Light dark mode")
                root.click("Dark")
                assertEquals(MapStyle.Dark, NaviState.current.settings.mapStyle)
                activity.onBackPressedDispatcher.onBackPressed()

                // The current value is read first, so the test holds whatever the default is.
                val before = NaviState.current.settings.showSpeedLimit
                root.click("Speedometer")
                root.toggle("Show speedlimit")
                assertEquals(!before, NaviState.current.settings.showSpeedLimit)
            } finally {
                // The settings activity is taken down before the app is closed and the server
                // stopped.
                controller.pause().stop().destroy()
            }
        } finally {
            AppStartSteps.closeTheApp()
            server.stop()
        }
    }
}
