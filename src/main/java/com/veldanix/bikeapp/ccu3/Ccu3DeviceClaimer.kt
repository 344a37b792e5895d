/*
 * Watches the garage entries together with CCU3 units found over Bluetooth and links each
 * unclaimed entry whose bike model supports CCU3 to a nearby unit whose name matches the model's
 * expected Bluetooth name. Every emission of either flow re-runs the matching against the latest
 * values of both. A match is claimed by flagging the entry locally first and then sending the
 * unit's address in a bike update request.
 */
package com.veldanix.bikeapp.ccu3

import android.annotation.SuppressLint
import com.veldanix.bikeapp.actions.BikeRenameAction
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntriesRepository
import com.veldanix.bikeapp.services.GarageEntriesStore
import com.veldanix.bikeapp.util.supportsCcu3
import com.pelverix.navigation.ccu.ccu3.Ccu3BleDiscoveryService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import timber.log.Timber

@SuppressLint("MissingPermission")
class Ccu3DeviceClaimer(
    private val garageEntriesService: GarageEntriesStore,
    private val garageEntriesRepository: GarageEntriesRepository,
    private val bikeModelDataRepository: BikeModelDataRepository,
    private val ccu3BleDiscoveryService: Ccu3BleDiscoveryService,
    private val bikeModelRepository: BikeModelDataRepository,
    private val syncService: BikeRenameAction,
    private val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Main)
) {
    /**
     * Each call launches another collector in scope, which defaults to the main thread.
     */
    fun observeAndClaim() {
        scope.launch {
            // combine emits nothing until both flows have produced a value, then emits the latest
            // pair whenever either one changes.
            combine(garageEntriesService.garageEntries, ccu3BleDiscoveryService.discoveredDevices) { garageEntries, ccu3Devices ->
                garageEntries to ccu3Devices
            }.collect { (garageEntries, ccu3Devices) ->
                if (ccu3Devices.isEmpty()) {
                    // no ccu3s nearby
                    return@collect
                }

                // An entry whose model data can't be found counts as unsupported and is dropped
                // here.
                val supportedGarageEntries = garageEntries.filter {
                    bikeModelRepository.getByArticleId(it.articleId)
                        ?.supportsCcu3() == true
                }

                val unclaimedSupportedEntries = supportedGarageEntries.filter { !it.isClaimed }

                unclaimedSupportedEntries.forEach { garageEntry ->
                    val bikeModelData = bikeModelDataRepository.getByArticleId(garageEntry.articleId)
                    if (bikeModelData != null) {
                        // If several nearby units advertise the same expected name, the first one
                        // in the discovered list is claimed.
                        val ccu3Device =
                            ccu3Devices.firstOrNull { ccu3 -> ccu3.deviceName == bikeModelData.bluetoothDeviceName }
                        if (ccu3Device != null) {
                            claimDevice(
                                garageEntryId = garageEntry._id,
                                deviceName = ccu3Device.deviceName,
                                deviceAddress = ccu3Device.deviceAddress,
                            )
                        }
                    } else {
                        Timber.w("could not get bike model data from garage entry ${garageEntry._id}")
                    }
                }
            }
        }
    }

    /**
     * deviceAddress is sent as the garageDeviceId in the claim request.
     */
    fun claimDevice(
        garageEntryId: String,
        deviceName: String,
        deviceAddress: String,
    ) {
        Timber.d("claiming $deviceName to $garageEntryId (garageDeviceId=$deviceAddress)")
        // mark the entry as claimed before syncing
        garageEntriesRepository.setClaimed(garageEntryId, isClaimed = true)

        // The entry is read back after setting the flag, and nothing is sent if it is missing or
        // no longer valid.
        garageEntriesRepository.findById(garageEntryId)?.let { garageEntry ->
            if (garageEntry.isValid) {
                // bikeId must be non-null here; a null throws after the entry has already been
                // flagged as claimed.
                syncService.updateBike(
                    bikeId = garageEntry.bikeId!!,
                    // claim device
                    request = BikeRenameAction.BikeRenameRequest(
                        claim = BikeRenameAction.DeviceClaim(
                            garageDeviceId = deviceAddress,
                        ),
                    ),
                )
            }
        }
    }
}
