package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.services.backend.GarageService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Renaming a garage bike: the nickname rules, and a valid name reaches the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChangeBikeNicknameActionTest {

    private val server = GarageBackendServer().startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun renameKeepsTheNicknameRules() = runBlocking {
        val service = GarageService(GlobalContext.get().get(), null)
        val added = service.addBikeInBackend("rider-1", "", "Duke", "A100", "VBKTEST0000000002").getOrThrow()
        val duke = Bike().apply { id = "other"; nickname.value = "Duke" }
        val bike = Bike().apply { id = added._id; garageEntryId = added.garageId }
        AppContainer.register(AppContainer().also { it.getBikeStore().getBikeStates().addAll(listOf(duke, bike)) })
        val action = ChangeBikeNicknameAction(object : ChangeBikeNicknameAction.NicknameChanger {
            override fun changeNickname(bikeId: String, nickname: String) = runBlocking {
                service.updateBike("rider-1", bikeId, bike.garageEntryId, nickname, null, null, null, null, null, null)
                    .getOrThrow()
                Unit
            }
        }, null)
        val stored = { server.garages.getValue("rider-1").bikes.getValue(added._id).get("nickname").asString }

        action.changeNickname(added._id, "duke")
        assertEquals(AppErrors.nicknameAlreadyUsed(), bike.nickname.status.error?.error)
        action.changeNickname(added._id, "A".repeat(ChangeBikeNicknameAction.MAX_NICKNAME_LENGTH + 1))
        assertEquals("Duke", stored())

        action.changeNickname(added._id, "Weekend")
        assertNull(bike.nickname.status.error)
        assertEquals("Weekend", stored())
    }
}
