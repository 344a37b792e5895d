/*
 * Records a pairing result for the BLE id in the garage repository and may notify the riding
 * coach; both services are resolved from the Koin scope per call.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.ClaimCuAction.ClaimCuHandler
import com.veldanix.bikeapp.repo.realm.GarageEntriesRepository
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService
import com.veldanix.mobsdk.DeviceType
import org.koin.core.scope.Scope

class PairingCompletionHandler(
    private val scope: Scope
) : ClaimCuHandler {
    override suspend fun claim(bikeId: String, bleId: String, paired: Boolean, deviceType: DeviceType?) {
        val garageRepo = scope.get<GarageEntriesRepository>()
        garageRepo.setClaimed(bleId, paired)
        // Only a successful CUO pairing sends the event; unpairing or a null device type stops
        // after the repository update.
        if (paired && deviceType == DeviceType.CUO) {
            val ridingCoach: RidingCoachService = scope.get()
            ridingCoach.logEvent(bikeId, eventName = "rc_cuo_paired_success")
        }
    }
}
