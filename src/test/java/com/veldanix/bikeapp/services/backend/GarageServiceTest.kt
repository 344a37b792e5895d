package com.veldanix.bikeapp.services.backend

import com.veldanix.bikeapp.backend.GarageBackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A rider's bike added by VIN, renamed, marked favourite and removed through GarageService, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GarageServiceTest {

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
    fun addRenameAndDeleteABike() = runBlocking {
        val service = GarageService(GlobalContext.get().get(), null)

        val added = service.addBikeInBackend(
            token = "rider-1", garageId = "", nickname = "  ", articleId = "A100", vin = "VBKTEST0000000001"
        ).getOrThrow()
        val garage = server.garages.getValue("rider-1")
        assertEquals(garage.id, added.garageId)
        assertEquals("VBKTEST0000000001", added.vin)
        // a blank nickname is left out of the input
        assertTrue(garage.bikes.getValue(added._id).get("nickname").isJsonNull)

        service.updateBike("rider-1", added._id, added.garageId, "Weekend", added.vin, null, true, true, null, null)
            .getOrThrow()
        assertEquals("Weekend", garage.bikes.getValue(added._id).get("nickname").asString)
        // marked favourite in the same update
        assertTrue(garage.bikes.getValue(added._id).get("isFavorite").asBoolean)

        assertEquals(200, service.deleteBikeInBackend("rider-1", added.garageId, added._id).getOrThrow().status)
        assertTrue(garage.bikes.isEmpty())
        // a bike that is gone cannot be renamed: the backend's error becomes a failure
        assertTrue(service.updateBike("rider-1", added._id, added.garageId, "x", null, null, null, null, null, null).isFailure)
    }
}
