package com.veldanix.bikeapp.viewmodel

import android.os.Looper
import com.google.gson.JsonObject
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.impl.BikeServiceRepositoryImpl
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.backend.BackendEndpoint
import com.veldanix.bikeapp.services.backend.GarageService
import com.veldanix.bikeapp.ui.customviews.AppEditTextLayout
import com.veldanix.mob.resolver.Resolver
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The VIN dialog of a garage bike: a VIN the backend knows is set on the bike; an unknown one shows the error. */
@RunWith(RobolectricTestRunner::class)
class SubmitVinViewModelTest {

    private lateinit var server: GarageBackendServer
    private lateinit var viewModel: SubmitVinViewModel
    private lateinit var bikeId: String
    /** A rider of his own per test: the per-user Realm outlives a test. */
    private val rider = "rider-vin-${System.nanoTime()}"
    private val garage: GarageEntryRepository get() = GlobalContext.get().get()

    @Before
    fun setUp() = runBlocking {
        server = GarageBackendServer().startServer()
        server.models["A100"] = JsonObject().apply {
            addProperty("articleId", "A100"); addProperty("vin", "VBKTEST0000000001")
            addProperty("brand", "1"); addProperty("articleDescription", "Duke 390"); addProperty("appEnabled", true)
        }
        val koin = GlobalContext.get()
        koin.get<RealmPersistence>().initializeRealm2(rider)
        val profiles = koin.get<UserProfileRepository>()
        val service = GarageService(profiles, null)
        val bike = service.addBikeInBackend(token = rider, garageId = "", articleId = "A100").getOrThrow()
        bikeId = bike._id
        // the signed-in rider: his token, still valid, and his garage
        val profile = profiles.getUserOrCreate()
        profiles.getRealm()!!.executeTransaction {
            profile.accessToken = rider
            profile.tokenExpiration = Date(System.currentTimeMillis() + 3_600_000)
            profile.lastUpdated = Date()
            profile.garageId = bike.garageId
        }
        garage.addGarageEntry(rider, GarageEntry(bikeId = bike._id, articleId = "A100"))
        viewModel = SubmitVinViewModel(
            garage.findByBikeId(bike._id)!!._id, "A100", garage,
            BikeServiceRepositoryImpl(Resolver(BackendEndpoint.graphqlUrl, BackendEndpoint.url)),
            profiles, koin.get(), service, null, ""
        )
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun submit(vin: String) {
        viewModel.vinInput.value = vin
        val job: Job = viewModel.submitVin()
        val end = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aKnownVinIsSetOnTheBike() {
        val submitted = mutableListOf<String>()
        viewModel.vinSubmitEvent.observeForever { submitted += it }
        submit("vbktest0000000001")

        assertEquals(listOf("VBKTEST0000000001"), submitted)
        assertEquals("VBKTEST0000000001", server.garages.getValue(rider).bikes.getValue(bikeId).get("vin").asString)
        assertEquals("VBKTEST0000000001", garage.findByBikeId(bikeId)!!.vin)
    }

    @Test
    fun anUnknownVinShowsTheError() {
        var invalid = 0
        viewModel.invalidVinEvent.observeForever { invalid++ }
        submit("VBKTEST0000000999")

        assertEquals(1, invalid)
        assertEquals(AppEditTextLayout.Mode.ERROR, viewModel.inputFieldState.mode.value)
        assertNull(garage.findByBikeId(bikeId)!!.vin)
    }
}
