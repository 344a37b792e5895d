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
import com.veldanix.mobsdk.transport.ble.bluetoothleclient.BluetoothLEManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.UUID

val DiscoverConnectivityUnitActionDef: Scope.(ParametersHolder) -> DiscoverConnectivityUnitAction = {
    DiscoverConnectivityUnitAction(
        discoverCu = object : DiscoverConnectivityUnitAction.DiscoverCu {
            override fun startScan(listener: BluetoothLEManager.Listener) {
                BluetoothLEManager.stopScan()
                if (!BluetoothLEManager.listeners.contains(listener)) {
                    BluetoothLEManager.listeners.add(listener)
                }
                BluetoothLEManager.scan(null, UUID.fromString("71ced1ac-0000-44f5-9454-806ff70b3e02"), 0) {}
            }
        },
        stopDiscoverCu = object : DiscoverConnectivityUnitAction.StopDiscoverCu {
            override fun invoke() = BluetoothLEManager.stopScan()
        },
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
        deleteBikeInBackend = { token, garageId, bikeId -> garageService.deleteBikeInBackend(token, garageId, bikeId).map { } },
        deleteBikeLocally = { garageEntryId ->
            garageEntries.findById(garageEntryId)?.let { garageEntries.deleteBike(AppContainer.instance().getUserId() ?: "", it) }
        },
        logger = getOrNull<AppLogger>(),
    )
}
