package com.pelverix.bikeapp.navigation

import android.os.Looper
import com.pelverix.bikeapp.navigation.di.navModule
import com.pelverix.bikeapp.navigation.localActions.SetGlobalRouteOptionsAction
import com.pelverix.bikeapp.navigation.state.AppStateSyncService
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.core.navi.RoutingProvider
import com.pelverix.navigation.data.PmagNavigationData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The map navigation's jobs through navModule as the app loads it: the actions the screens take
 * from Koin, on the navigation engine and data module behind them.
 */
@RunWith(RobolectricTestRunner::class)
class NavModuleJobsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        PmagNavigationData.defaultSource = PmagNavigationData.defaultSource ?: "test"
        if (runCatching { PmagNavigationData.default }.isFailure) PmagNavigationData.initDefault(PmagNavigationData(app))
        // MainApplication has started Koin; the navigation module joins it as the app loads it.
        loadKoinModules(navModule)
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test(timeout = 60000)
    fun navModuleStartsTheNavigationServices() {
        app.activateNavModule()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, get<RoutingProvider>().voiceInstructionVolume)
    }

    @Test(timeout = 60000)
    fun routeOptionSettingIsStoredAndReachesTheNavigationState() {
        get<AppStateSyncService>().sync()
        get<SetGlobalRouteOptionsAction>().avoidFerries(true)
        waitFor("avoid ferries set") { NaviState.current.settings.avoidFerries }
        assertTrue(NaviState.current.settings.avoidFerries)
    }
}
