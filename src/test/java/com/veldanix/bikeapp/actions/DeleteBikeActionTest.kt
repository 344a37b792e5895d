package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.services.backend.GarageService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Removing a bike from the garage: gone in the backend stand-in, in the rider's Realm and in the garage list. */
@RunWith(RobolectricTestRunner::class)
class DeleteBikeActionTest {

    private val server = GarageBackendServer().startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aRemovedBikeIsGoneFromBackendStoreAndGarage() = runBlocking {
        val service = GarageService(GlobalContext.get().get(), null)
        val added = service.addBikeInBackend("rider-del", "", "Duke", "A100", "VBKTEST0000000031").getOrThrow()
        GlobalContext.get().get<LoginEventNotifier>().customerIdEvents.value = "rider-del"
        val entries = GlobalContext.get().get<GarageEntryRepository>()
        val entry = GarageEntry(bikeId = added._id, articleId = "A100").also { entries.addGarageEntry("rider-del", it) }
        val bike = Bike().apply { id = added._id; garageEntryId = entry._id }
        AppContainer.register(AppContainer().also { it.getBikes().add(bike); it.setGarageId(added.garageId) })

        DeleteBikeAction(
            authenticate = { Result.success("rider-del") },
            deleteBikeInBackend = { token, garageId, bikeId -> service.deleteBikeInBackend(token, garageId, bikeId).map { } },
            deleteBikeLocally = { id -> entries.findById(id)?.let { entries.deleteBike("rider-del", it) } },
            logger = null,
            coroutineScope = this,
        ).deleteBike(added._id).join()

        assertTrue(server.garages.getValue("rider-del").bikes.isEmpty())
        assertNull(entries.findByBikeId(added._id))
        assertTrue(AppContainer.instance.getBikes().isEmpty())
        assertEquals(null, bike.deleteState.error)
    }
}
