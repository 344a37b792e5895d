package com.veldanix.bikeapp.repo

import com.google.gson.JsonObject
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.repo.impl.BikeServiceRepositoryImpl
import com.veldanix.bikeapp.services.backend.BackendEndpoint
import com.veldanix.bikeapp.services.backend.GarageService
import com.veldanix.mob.resolver.Resolver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The garage as GarageViewModel.loadGarage fetches it: the rider's bikes, each with its model, from the backend. */
@RunWith(RobolectricTestRunner::class)
class GarageListTest {

    private lateinit var server: GarageBackendServer

    @Before
    fun setUp() {
        server = GarageBackendServer().startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun theRidersBikesAreListedWithTheirModels() = runBlocking {
        server.models["A100"] = JsonObject().apply { addProperty("articleId", "A100"); addProperty("brand", "1") }
        val service = GarageService(GlobalContext.get().get(), null)
        val first = service.addBikeInBackend(token = "rider-g", garageId = "", nickname = "Weekend", articleId = "A100").getOrThrow()
        service.addBikeInBackend(token = "rider-g", garageId = first.garageId, articleId = "A200", vin = "VBKTEST0000000002")
        service.addBikeInBackend(token = "other-rider", garageId = "", articleId = "A300")

        val repository: BikeServiceRepository = BikeServiceRepositoryImpl(Resolver(BackendEndpoint.graphqlUrl, BackendEndpoint.url))
        val garage = repository.fetchGarage("rider-g").get()

        assertEquals(first.garageId, garage._id())
        val bikes = garage.bikes()!!
        assertEquals(listOf("Weekend", null), bikes.map { it.nickname() })
        assertEquals(listOf("A100", null), bikes.map { it.bike()!!.bikeModel()?.articleId() })
        assertEquals(listOf(null, "VBKTEST0000000002"), bikes.map { it.bike()!!.vin() })
    }

    @Test
    fun aPairedBikesUnitAndUploadedEngineSettingsComeBackInTheGarage() = runBlocking {
        val service = GarageService(GlobalContext.get().get(), null)
        val repository: BikeServiceRepository = BikeServiceRepositoryImpl(Resolver(BackendEndpoint.graphqlUrl, BackendEndpoint.url))
        val added = service.addBikeInBackend(token = "rider-p", garageId = "", articleId = "A100", deviceId = "AA:BB:CC:00:11:22").getOrThrow()
        // a phone that signs in again finds the unit the bike was paired with
        assertEquals("AA:BB:CC:00:11:22", repository.fetchGarage("rider-p").get().bikes()!!.single().bike()!!.bluetoothDeviceId())

        service.updateBikeWithEngineSettings(
            "rider-p", added._id, added.garageId, null, null, null, false, false, "AA:BB:CC:00:11:22",
            "[]", "[]", "{}", "[]", "{}", null
        ).getOrThrow()
        // the garage sync reads the engine settings back from the bike's properties
        assertEquals(
            listOf("engineMaps", "suspensionSettings", "suspensionSag", "engineMapHistory", "lastUploadedEngineMap"),
            repository.fetchGarage("rider-p").get().bikes()!!.single().bike()!!.properties()!!.map { it.key() }
        )
    }
}
