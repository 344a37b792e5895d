package com.veldanix.bikeapp.ui.fragment.compose

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonObject
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.click
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.idle
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.idleUntil
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.nodes
import com.veldanix.bikeapp.ui.fragment.SettingsFragment
import com.veldanix.bikeapp.viewmodel.SettingsViewModel
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Settings -> developer options (the settings graph's action, as SettingsFragment takes it; the DeveloperOptions
 * flag that gates the click is off in this build, so the test begins behind it): "Delete purchases" drops the
 * rider's purchases in the payment backend and says so; when the backend cannot be reached it says they were not
 * deleted.
 */
@RunWith(RobolectricTestRunner::class)
class DeveloperOptionsTest {

    private val server = GarageBackendServer().startServer()
    private val rider = "rider-dev-${System.nanoTime()}"
    private var controller: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        idle()
        server.stop()
    }

    @Test
    fun deletePurchasesDropsTheRidersPurchasesInTheBackend() {
        signedInRiderWithOnePurchase()

        val view = openDeveloperOptions()
        click(nodes(view), "Delete purchases")
        idleUntil { server.purchases.getValue(rider).isEmpty() && ShadowToast.getTextOfLatestToast() != null }

        assertTrue(server.purchases.getValue(rider).isEmpty())
        assertEquals("Purchases successfully deleted", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aDeletionTheBackendDoesNotTakeIsReportedAsNotDone() {
        signedInRiderWithOnePurchase()
        val view = openDeveloperOptions()
        server.stop()

        click(nodes(view), "Delete purchases")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Purchases not deleted", ShadowToast.getTextOfLatestToast())
        assertEquals(1, server.purchases.getValue(rider).size)
    }

    private fun signedInRiderWithOnePurchase() {
        val koin = GlobalContext.get()
        koin.get<RealmPersistence>().initializeRealm2(rider)
        val profiles = koin.get<UserProfileRepository>()
        val profile = profiles.getUserOrCreate()
        profiles.getRealm()!!.executeTransaction {
            profile.accessToken = rider
            profile.tokenExpiration = Date(System.currentTimeMillis() + 3_600_000)
        }
        server.purchases[rider] = java.util.Collections.synchronizedList(
            mutableListOf(JsonObject().apply { addProperty("productLabel", "navigation"); addProperty("isValid", true) })
        )
    }

    /** The settings tab, then its developer options event, which SettingsFragment turns into the graph's action. */
    private fun openDeveloperOptions(): View {
        controller = GraphScreenSteps.themedActivity()
        val host = NavHostFragment.create(R.navigation.navigation_graph_settings)
        controller!!.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        settings.getViewModel<SettingsViewModel>().developerOptionsEvent.call()
        idle()
        assertEquals(R.id.developerOptionsFragment, host.navController.currentDestination?.id)
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }
}
