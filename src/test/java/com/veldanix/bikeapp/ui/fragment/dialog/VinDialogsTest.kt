package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonObject
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.backend.GarageService
import com.veldanix.bikeapp.ui.fragment.BikeListDirections
import com.veldanix.bikeapp.viewmodel.garageDialogsModule
import com.veldanix.bikeapp.viewmodel.garageScreensModule
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The VIN dialogs of adding a bike: a model that needs its VIN asks for it; a VIN the backend knows adds the bike, an unknown one shows why. */
@RunWith(RobolectricTestRunner::class)
class VinDialogsTest {

    private val server = GarageBackendServer().startServer()

    @After
    fun tearDown() {
        server.stop()
    }

    private lateinit var host: NavHostFragment
    private val dialogView get() = host.childFragmentManager.fragments.last().requireView()
    private val garage get() = GlobalContext.get().get<GarageEntryRepository>()

    /** Signs the rider in with a backend garage and opens the enter-VIN dialog for model A100, as the bike list does. */
    private fun openVinEnterDialog() {
        server.models["A100"] = JsonObject().apply {
            addProperty("articleId", "A100"); addProperty("vin", "VBKTEST0000000001"); addProperty("segment", "Naked Bike")
            addProperty("brand", "1"); addProperty("articleDescription", "Duke 390"); addProperty("appEnabled", true)
        }
        loadKoinModules(listOf(garageScreensModule, garageDialogsModule))
        val rider = "rider-vin-${System.nanoTime()}"
        val koin = GlobalContext.get()
        koin.get<RealmPersistence>().initializeRealm2(rider)
        val profiles = koin.get<UserProfileRepository>()
        val garageId = runBlocking { GarageService(profiles, null).addBikeInBackend(token = rider, garageId = "", articleId = "A200") }.getOrThrow().garageId
        val profile = profiles.getUserOrCreate()
        profiles.getRealm()!!.executeTransaction {
            profile.customerId = rider
            profile.accessToken = rider
            profile.tokenExpiration = Date(System.currentTimeMillis() + 3_600_000)
            profile.lastUpdated = Date()
            profile.garageId = garageId
        }
        AppContainer.register(AppContainer())
        AppContainer.instance.setGarageId(garageId)   // what the garage sync keeps for the signed-in rider
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.Theme_App_Screens) }.setup().get()
        host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.navigation.navigation_graph_garage)
            .apply { setStartDestination(R.id.bikeListFragment) }
        // what the bike list does for an on-road model chosen without a VIN
        host.navController.navigate(BikeListDirections.toVinMissing("A100"))
        idle()
        assertEquals(R.id.vinMissingDialogFragment, host.navController.currentDestination?.id)
        dialogView.requireViewById<View>(R.id.confirmationButton).performClick()
        idle()
        assertEquals(R.id.vinEnterDialogFragment, host.navController.currentDestination?.id)
    }

    private fun submit(vin: String) {
        dialogView.requireViewById<EditText>(R.id.vinInput).setText(vin)
        dialogView.requireViewById<View>(R.id.confirmationButton).performClick()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theVinEnteredForTheChosenModelAddsTheBike() {
        openVinEnterDialog()
        submit("VBKTEST0000000001")
        idleUntil { garage.getAllEntries()!!.isNotEmpty() }
        assertEquals(listOf("VBKTEST0000000001"), garage.getAllEntries()!!.map { it.vin })
    }

    @Test
    fun aVinTheBackendDoesNotKnowShowsWhyAndAddsNothing() {
        openVinEnterDialog()
        submit("VBKTEST0000000999")
        val invalid = dialogView.context.getString(R.string.addbike_list_invalid_vin)
        idleUntil { dialogView.requireViewById<TextView>(R.id.vinErrorText).text.toString() == invalid }
        assertEquals(invalid, dialogView.requireViewById<TextView>(R.id.vinErrorText).text.toString())
        assertEquals(0, garage.getAllEntries()!!.size)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}
