package com.veldanix.bikeapp.ui.fragment

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.backend.GarageService
import com.veldanix.bikeapp.ui.adapter.BikeListAdapter
import com.veldanix.bikeapp.ui.customviews.AppEditTextLayout
import com.veldanix.bikeapp.util.DateUtils2
import com.veldanix.bikeapp.viewmodel.garageScreensModule
import com.google.android.material.chip.Chip
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

/** The add-bike screens of the garage: the model search with its filter screen, and adding a bike by its VIN. */
@RunWith(RobolectricTestRunner::class)
class BikeListScreensTest {

    private lateinit var server: GarageBackendServer
    private val rider = "rider-screens-${System.nanoTime()}"
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        server = GarageBackendServer().startServer()
        server.models["A100"] = JsonObject().apply {
            addProperty("articleId", "A100"); addProperty("vin", "VBKTEST0000000001"); addProperty("segment", "Naked Bike")
            addProperty("brand", "1"); addProperty("articleDescription", "Duke 390"); addProperty("appEnabled", true)
        }
        // the catalogue of the app's brand
        listOf(
            listOf("B1", "Duke 390", 2024, "Naked"), listOf("B2", "Adventure 890", 2023, "Travel"),
            listOf("B3", "Duke 125", 2023, "Naked"), listOf("B4", "Duke 790", 2023, "Sport"),
        ).forEach { (id, name, year, segment) ->
            server.models[id as String] = JsonObject().apply {
                addProperty("articleId", id); addProperty("brand", "RVX"); addProperty("articleDescription", name as String)
                addProperty("modelYear", year as Int); addProperty("segment", segment as String)
            }
        }
        loadKoinModules(garageScreensModule)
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
        // the garage graph, entered at the bike list (the garage's add-bike action leads there)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_App_Screens)   // MainActivity's theme, whose garage tab hosts this graph
        val activity = controller.setup().get()
        host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.navigation.navigation_graph_garage)
            .apply { setStartDestination(R.id.bikeListFragment) }
        idleUntil { rows().size == 4 }   // the catalogue has loaded
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    private fun view() = host.childFragmentManager.primaryNavigationFragment?.view
    private fun destination() = host.navController.currentDestination?.id

    private fun rows(): List<String> {
        if (destination() != R.id.bikeListFragment) return emptyList()
        val list = view()?.findViewById<RecyclerView>(R.id.bikeListRecyclerView) ?: return emptyList()
        return (list.adapter as? BikeListAdapter)?.items?.map { it.articleDescription ?: "" } ?: emptyList()
    }

    private fun type(text: String) {
        view()!!.requireViewById<AppEditTextLayout>(R.id.vinEditText).editText.setText(text)
    }

    @Test
    fun searchThenFilterByYearAndSegmentNarrowTheModels() {
        type("duke")
        idleUntil { rows().size == 3 }
        assertEquals(setOf("Duke 390", "Duke 125", "Duke 790"), rows().toSet())

        view()!!.requireViewById<TextView>(R.id.filterButton).performClick()
        idleUntil { view()?.findViewById<TextView>(R.id.autoCompleteYear) != null }   // the filter screen is shown
        val filter = view()!!
        filter.requireViewById<TextView>(R.id.autoCompleteYear).text = "2023"
        val segments = filter.requireViewById<RecyclerView>(R.id.bikeListRecyclerView)
        idleUntil { segments.adapter?.itemCount == 3 && segments.childCount > 0 }
        (0 until segments.childCount).map { segments.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.articleDescriptionTextView).text == "Naked" }.performClick()
        filter.requireViewById<TextView>(R.id.showResultsButton).performClick()

        idleUntil { rows() == listOf("Duke 125") }
        assertEquals(listOf("Duke 125"), rows())
        assertEquals("Naked", view()!!.requireViewById<Chip>(R.id.segmentFilterChip).text.toString())
        assertEquals("2023", view()!!.requireViewById<Chip>(R.id.yearFilterChip).text.toString())
    }

    @Test
    fun aKnownVinShowsItsBikeWhichIsAddedToTheGarage() {
        type("vbktest0000000001")
        idleUntil { rows() == listOf("Duke 390") && destination() == R.id.bikeListFragment }
        view()!!.requireViewById<RecyclerView>(R.id.bikeListRecyclerView).getChildAt(0).performClick()
        view()!!.requireViewById<TextView>(R.id.addBikeButton).performClick()

        val garage = GlobalContext.get().get<GarageEntryRepository>()
        idleUntil { garage.getAllEntries()!!.isNotEmpty() && destination() == R.id.bikeListFragment }
        val entry = garage.getAllEntries()!!.single()
        assertEquals("VBKTEST0000000001", entry.vin)
        val backend = runBlocking { GlobalContext.get().get<BikeServiceRepository>().fetchGarage(rider).get() }
        assertTrue(backend.bikes()!!.any { it.bike()!!._id() == entry.bikeId && it.bike()!!.vin() == "VBKTEST0000000001" })
        // the garage sync compares the entry's updatedAt with the backend's: both sides start equal
        assertEquals(DateUtils2.parseDate(backend.bikes()!!.single { it.bike()!!._id() == entry.bikeId }.bike()!!.updatedAt()), entry.updatedAt)
    }

    @Test
    fun anUnknownVinShowsTheErrorDialog() {
        type("VBKTEST0000000999")
        idleUntil { destination() == R.id.genericErrorDialog }
        assertEquals(R.id.genericErrorDialog, destination())
        assertEquals(0, GlobalContext.get().get<GarageEntryRepository>().getAllEntries()!!.size)
    }
}
