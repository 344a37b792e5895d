package com.veldanix.bikeapp.actions

import com.github.kittinunf.result.Result
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.ServiceRecord
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.mob.GetServiceHistoryForBikeQuery
import com.veldanix.mob.type.OperationDurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Editing a service booklet entry: a rider's own entry is sent in full, a dealer's entry only gets its comment. */
@RunWith(RobolectricTestRunner::class)
class UpdateServiceBookletEntryActionTest {

    @Test
    fun aRidersEntryIsUpdatedInFullAndADealersEntryOnlyInItsComment() {
        val previous = AppContainer.instance
        AppContainer.register(AppContainer().also { it.getBikes().add(Bike().apply { id = "bike-1" }) })
        val fullUpdates = mutableListOf<Pair<String, OperationDurationUnit>>()
        val comments = mutableListOf<Pair<String, String>>()
        val action = UpdateServiceBookletEntryAction(
            authenticate = { UserProfileRepository.AuthResult("token", false) },
            updateEntryInBackend = object : UpdateServiceBookletEntryAction.BackendEntryUpdater {
                override suspend fun updateInBackend(token: String, bikeId: String, entry: ServiceRecord, operationDurationUnit: OperationDurationUnit): Result<Unit, Throwable> {
                    fullUpdates += entry.id to operationDurationUnit
                    return Result.success(Unit)
                }
            },
            addOrUpdateCommentOnEntryInBackend = object : UpdateServiceBookletEntryAction.BackendCommentUpdater {
                override suspend fun updateComment(token: String, bikeId: String, entryId: String, comment: String): Result<Unit, Throwable> {
                    comments += entryId to comment
                    return Result.success(Unit)
                }
            },
            loadServiceHistoryAction = object : ServiceHistoryStore {
                override suspend fun load(bikeId: String, isManual: Boolean): List<GetServiceHistoryForBikeQuery.Data1> = emptyList()
            },
            logger = null,
            coroutineScope = CoroutineScope(Dispatchers.Unconfined),
        )

        val own = ServiceRecord(id = "own-1", work = "Oil change", mileage = "5000", mileageUnit = "miles", editable = true)
        val ownState = EntryState(own)
        action.updateEntry("bike-1", ownState, own.copy().apply { work = "Oil and filter" })
        val dealers = ServiceRecord(id = "dealer-1", work = "Inspection", editable = false)
        val dealerState = EntryState(dealers)
        action.updateEntry("bike-1", dealerState, dealers.copy().apply { comment = "Chain adjusted too" })

        assertEquals(listOf("own-1" to OperationDurationUnit.MILES), fullUpdates)
        assertEquals(listOf("dealer-1" to "Chain adjusted too"), comments)
        assertTrue(ownState.errorState.isSuccess() && dealerState.errorState.isSuccess())
        AppContainer.register(previous)
    }
}
