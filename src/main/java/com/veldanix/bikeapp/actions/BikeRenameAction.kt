/*
 * Sends one change of a garage bike to the backend: a new nickname, VIN, DCN or connectivity unit,
 * or the claim of a Bluetooth unit whose address becomes the bike's device id. The local garage
 * entry takes the change first; the bike update request then carries the entry's other fields as
 * they are stored.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.BikeRepository
import com.veldanix.bikeapp.repo.realm.GarageEntriesRepository
import com.veldanix.bikeapp.repo.realm.RealmStore
import com.veldanix.bikeapp.services.backend.BackendClient
import com.veldanix.mob.type.ConnectivityUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BikeRenameAction(
    private val realmStore: RealmStore,
    private val garageEntriesRepository: GarageEntriesRepository,
    bikeRepository: BikeRepository,
    private val backendClient: BackendClient,
    private val logger: AppLogger?,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    companion object {
        private const val LOG_TAG = "[BikeRenameAction]"
    }

    /** A field left null keeps the bike's stored value. */
    data class DeviceClaim(
        val garageDeviceId: String? = null,
        val nickname: String? = null,
        val vin: String? = null,
        val dcn: Double? = null,
        val connectivityUnit: ConnectivityUnit? = null,
    )

    data class BikeRenameRequest(
        val claim: DeviceClaim,
    )

    fun rename(bikeId: String, request: BikeRenameRequest) = updateBike(bikeId, request)

    /**
     * Does nothing for a bike id that no garage entry holds.
     */
    fun updateBike(bikeId: String, request: BikeRenameRequest) {
        val entry = garageEntriesRepository.findByBikeId(bikeId) ?: return
        garageEntriesRepository.getRealm()?.executeTransaction {
            request.claim.garageDeviceId?.let { entry.deviceId = it }
            request.claim.nickname?.let { entry.name = it }
            request.claim.vin?.let { entry.vin = it }
            request.claim.dcn?.let { entry.deliveryCertificateNumber = it }
            request.claim.connectivityUnit?.let { entry.connectivityUnit = it.rawValue() }
        }
        val nickname = entry.name
        val vin = entry.vin
        val dcn = entry.deliveryCertificateNumber
        val existing = entry.existing
        val isFavorite = entry.isFavorite
        val deviceId = entry.deviceId
        val connectivityUnit = entry.connectivityUnitType
        scope.launch {
            val token = realmStore.fetchAuthToken().authToken
            val garageId = realmStore.getGarageId()
            if (token == null || garageId == null) {
                logger?.error("$LOG_TAG no token or garage id, bike $bikeId not updated")
                return@launch
            }
            backendClient.updateBike(
                token = token,
                bikeId = bikeId,
                garageId = garageId,
                nickname = nickname,
                vin = vin,
                dcn = dcn,
                existing = existing,
                isFavorite = isFavorite,
                bluetoothDeviceId = deviceId,
                connectivityUnit = connectivityUnit
            ).onFailure {
                logger?.error("$LOG_TAG update of bike $bikeId failed: ${it.message}")
            }
        }
    }
}
