package com.pelverix.bikeapp.navigation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pelverix.bikeapp.navigation.di.navModule
import com.pelverix.bikeapp.navigation.state.AppStateSyncService
import com.pelverix.bikeapp.navigation.state.MapStyle
import com.pelverix.bikeapp.navigation.state.MileageUnit
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.data.PmagNavigationData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The navigation settings screens, from NavigationSettingsActivity as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class NavigationSettingsActivityTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        PmagNavigationData.defaultSource = PmagNavigationData.defaultSource ?: "test"
        if (runCatching { PmagNavigationData.default }.isFailure) PmagNavigationData.initDefault(PmagNavigationData(app))
        // MainApplication has started Koin; the navigation module joins it as the app loads it.
        loadKoinModules(navModule)
    }

    private fun composeRoot(view: View): SemanticsNode? {
        runCatching { view.javaClass.getMethod("getSemanticsOwner").invoke(view) }.getOrNull()?.let { owner ->
            return owner.javaClass.getMethod("getUnmergedRootSemanticsNode").invoke(owner) as SemanticsNode
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun SemanticsNode.find(text: String): SemanticsNode? {
        if (config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return this
        return children.firstNotNullOfOrNull { it.find(text) }
    }

    /** Clicks the nearest clickable node around the given text. */
    private fun View.click(text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        var node = composeRoot(this)?.find(text) ?: throw AssertionError("no \"$text\" on screen")
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: throw AssertionError("\"$text\" is not clickable")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /** Flips the switch in the row that holds the given text. */
    private fun View.toggle(text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        var row = composeRoot(this)?.find(text) ?: throw AssertionError("no \"$text\" on screen")
        var switch: SemanticsNode? = null
        while (switch == null) {
            row = row.parent ?: throw AssertionError("no switch by \"$text\"")
            switch = row.findToggle()
        }
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    private fun SemanticsNode.findToggle(): SemanticsNode? =
        if (config.getOrNull(SemanticsProperties.ToggleableState) != null) this
        else children.firstNotNullOfOrNull { it.findToggle() }

    @Test(timeout = 60000)
    fun eachSettingsScreenChangesItsSetting() {
        GlobalContext.get().get<AppStateSyncService>().sync()
        val activity = Robolectric.buildActivity(NavigationSettingsActivity::class.java).setup().get()
        val root = activity.window.decorView

        root.click("Units")
        root.click("Imperial")
        assertEquals(MileageUnit.IMPERIAL, NaviState.current.settings.mileageUnit)
        activity.onBackPressedDispatcher.onBackPressed()

        root.click("Light dark mode")
        root.click("Dark")
        assertEquals(MapStyle.Dark, NaviState.current.settings.mapStyle)
        activity.onBackPressedDispatcher.onBackPressed()

        val before = NaviState.current.settings.showSpeedLimit
        root.click("Speedometer")
        root.toggle("Show speedlimit")
        assertEquals(!before, NaviState.current.settings.showSpeedLimit)
    }
}
