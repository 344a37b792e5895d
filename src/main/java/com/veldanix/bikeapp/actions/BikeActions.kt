/*
 * Actions on the rider's garage bikes that screens start and may cancel. fetchServiceHistory
 * fetches, with the rider's token, the service history of every garage entry that has a backend
 * bike id (the dealers' entries and the rider's own) and keeps each list, newest first, under that
 * bike id in serviceHistory (Compose state), which the service booklet lists. A failed token or
 * fetch leaves the entry's last list in place.
 */
package com.veldanix.bikeapp.actions

import androidx.compose.runtime.mutableStateMapOf
import com.github.kittinunf.result.Result
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.mob.GetServiceHistoryForBikeQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BikeActions(
    private val bikeServiceRepository: BikeServiceRepository,
    private val userProfileRepository: UserProfileRepository,
    private val garageEntryRepository: GarageEntryRepository,
    private val logger: AppLogger? = null,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
) {
    val serviceHistory = mutableStateMapOf<String, List<GetServiceHistoryForBikeQuery.Data1>>()

    fun fetchServiceHistory(): Job = scope.launch {
        val bikeIds = garageEntryRepository.getAllEntries()?.mapNotNull { it.bikeId } ?: return@launch
        if (bikeIds.isEmpty()) return@launch
        val tokenResult = userProfileRepository.fetchAuthToken()
        val token = tokenResult.authToken
        if (tokenResult.hasError || token == null) {
            logger?.error("$TAG no token for the service history: ${tokenResult.error}")
            return@launch
        }
        for (bikeId in bikeIds) {
            // the dealers' entries and the rider's own (manual) ones
            val entries = listOf(false, true).map { isManual ->
                when (val result = bikeServiceRepository.fetchServiceHistory(token, bikeId, isManual)) {
                    is Result.Success -> result.value
                    is Result.Failure -> {
                        logger?.error("$TAG service history of $bikeId failed: ${result.error}")
                        null
                    }
                }
            }
            if (entries.all { it != null }) serviceHistory[bikeId] = entries.flatMap { it!! }.sortedByDescending { it.date() }
        }
    }

    /** Keeps a reload of one kind (manual or not) of the bike's entries in its history, beside those of the other kind. */
    fun keepServiceHistory(bikeId: String, isManual: Boolean, entries: List<GetServiceHistoryForBikeQuery.Data1>) {
        serviceHistory[bikeId] = (serviceHistory[bikeId].orEmpty().filter { (it.isManual() == true) != isManual } + entries)
            .sortedByDescending { it.date() }
    }

    companion object {
        private const val TAG = "[BikeActions]"
    }
}
