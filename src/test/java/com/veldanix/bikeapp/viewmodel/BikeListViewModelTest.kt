package com.veldanix.bikeapp.viewmodel

import android.os.Looper
import com.google.gson.JsonObject
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.backend.GarageService
import com.veldanix.bikeapp.services.backend.GarageService.AddBikeState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The bike list: adding a bike by its VIN (one the backend knows, one it does not), and the search and year filter. */
@RunWith(RobolectricTestRunner::class)
class BikeListViewModelTest {

    private lateinit var server: GarageBackendServer
    private val rider = "rider-list-${System.nanoTime()}"
    private lateinit var viewModel: BikeListViewModel

    @Before
    fun setUp() = runBlocking {
        server = GarageBackendServer().startServer()
        server.models["A100"] = JsonObject().apply {
            addProperty("articleId", "A100"); addProperty("vin", "VBKTEST0000000001"); addProperty("segment", "Naked Bike")
            addProperty("brand", "1"); addProperty("articleDescription", "Duke 390"); addProperty("appEnabled", true)
        }
        // the catalogue of the app's brand
        listOf(Triple("B1", "Duke 390", 2024), Triple("B2", "Adventure 890", 2023), Triple("B3", "Duke 125", 2023)).forEach { (id, name, year) ->
            server.models[id] = JsonObject().apply {
                addProperty("articleId", id); addProperty("brand", "RVX"); addProperty("articleDescription", name); addProperty("modelYear", year)
            }
        }
        loadKoinModules(garageScreensModule)
        val koin = GlobalContext.get()
        koin.get<RealmPersistence>().initializeRealm2(rider)
        val profiles = koin.get<UserProfileRepository>()
        val garageId = GarageService(profiles, null).addBikeInBackend(token = rider, garageId = "", articleId = "A200").getOrThrow().garageId
        val profile = profiles.getUserOrCreate()
        profiles.getRealm()!!.executeTransaction {
            profile.customerId = rider
            profile.accessToken = rider
            profile.tokenExpiration = Date(System.currentTimeMillis() + 3_600_000)
            profile.lastUpdated = Date()
            profile.garageId = garageId
        }
        viewModel = koin.get()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun search(text: String): BikeListViewModel.VinCheckState {
        idleUntil { viewModel.bikes.size == 3 }   // the catalogue has loaded
        val states = mutableListOf<BikeListViewModel.VinCheckState>()
        viewModel.vinCheckState().observeForever { states.add(it) }
        viewModel.vinFieldExposed().editedText.value = text
        runBlocking { viewModel.applySearchText(text) }
        idleUntil { states.any { it.status != BikeListViewModel.VinCheckState.VinCheckStatus.Loading } }
        return states.last()
    }

    @Test
    fun aKnownVinShowsItsBikeWhichIsThenAddedToTheGarage() {
        assertEquals(BikeListViewModel.VinCheckState.VinCheckStatus.Succeeded, search("vbktest0000000001").status)
        val bike = viewModel.bikesLiveDataExposed.value!!.single()
        assertEquals("A100", bike.articleId)

        val added = mutableListOf<AddBikeState>()
        viewModel.addBikeStateExposed().observeForever { added.add(it) }
        viewModel.onBikeSelected(bike)
        idleUntil { added.any { it.status != AddBikeState.AddBikeStatus.Loading } }

        assertEquals(AddBikeState.AddBikeStatus.Succeeded, added.last().status)
        val entry = GlobalContext.get().get<GarageEntryRepository>().getAllEntries()!!.single()
        assertEquals("VBKTEST0000000001", entry.vin)
        val garage = runBlocking { GlobalContext.get().get<BikeServiceRepository>().fetchGarage(rider).get() }
        assertTrue(garage.bikes()!!.any { it.bike()!!._id() == entry.bikeId && it.bike()!!.vin() == "VBKTEST0000000001" })
    }

    @Test
    fun searchAndYearFilterNarrowTheCatalogue() {
        idleUntil { viewModel.bikes.size == 3 }

        runBlocking { viewModel.applySearchText("duke") }
        assertEquals(setOf("Duke 390", "Duke 125"), viewModel.bikesLiveDataExposed.value!!.map { it.articleDescription }.toSet())

        viewModel.modelFilter.value = "2023"   // the filter screen writes the chosen year here
        viewModel.filterBikes()
        assertEquals(listOf("Duke 125"), viewModel.bikesLiveDataExposed.value!!.map { it.articleDescription })
    }

    @Test
    fun anUnknownVinFailsTheCheckWithNotFound() {
        val state = search("VBKTEST0000000999")

        assertEquals(BikeListViewModel.VinCheckState.VinCheckStatus.Failed, state.status)
        assertTrue(state.error is BikeListViewModel.VinCheckState.NotFound)
    }
}
