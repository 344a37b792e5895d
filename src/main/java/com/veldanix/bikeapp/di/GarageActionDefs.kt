/*
 * Koin single definitions of the garage's pairing actions that MainAppFragment resolves:
 * DiscoverConnectivityUnitAction scans for connectivity units over BLE (the scan BleScanStarter
 * and BleScanStopper run) and disconnects through the connection service; DeleteBikeAction
 * removes a bike in the backend and in the rider's Realm.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.actions.DeleteBikeAction
import com.veldanix.bikeapp.actions.DiscoverConnectivityUnitAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.backend.GarageService
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getConnectionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DiscoverConnectivityUnitActionDef: Scope.(ParametersHolder) -> DiscoverConnectivityUnitAction = {
    DiscoverConnectivityUnitAction(
        discoverCu = BleScanStarter,
        stopDiscoverCu = BleScanStopper,
        disconnectBike = object : DiscoverConnectivityUnitAction.DisconnectBike {
            override fun disconnect(deviceParams: DeviceParams) {
                getConnectionService(deviceParams)?.disconnectService()
            }
        },
        logger = getOrNull<AppLogger>(),
    )
}

/** DeleteBikeAction as the bike settings' remove button runs it: the rider's token, GarageService and the rider's Realm. */
val DeleteBikeActionDef: Scope.(ParametersHolder) -> DeleteBikeAction = {
    val profiles = get<UserProfileRepository>()
    val garageService = get<GarageService>()
    val garageEntries = get<GarageEntryRepository>()
    DeleteBikeAction(
        authenticate = { profiles.fetchAccessToken() },
        // An object, not a lambda: a SAM-converted suspend lambda that returns Result hands its caller the boxed Result
        // when it resumes after suspending (ClassCastException in DeleteBikeAction, the delete stayed loading).
        deleteBikeInBackend = object : DeleteBikeAction.BackendBikeDeleter {
            override suspend fun deleteBike(token: String, garageId: String, bikeId: String): Result<Unit> =
                garageService.deleteBikeInBackend(token, garageId, bikeId).map { }
        },
        deleteBikeLocally = { garageEntryId ->
            garageEntries.findById(garageEntryId)?.let { garageEntries.deleteBike(AppContainer.instance().getUserId() ?: "", it) }
        },
        logger = getOrNull<AppLogger>(),
    )
}
