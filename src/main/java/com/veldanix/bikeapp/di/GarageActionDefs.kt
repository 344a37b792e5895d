/*
 * Koin single definitions of the garage's pairing actions that MainAppFragment resolves:
 * PairCuAction pairs through the unit's connection service and reads the phone's bonded devices,
 * DiscoverConnectivityUnitAction scans for connectivity units over BLE (the scan BleScanStarter
 * and BleScanStopper run) and disconnects through the connection service; DeleteBikeAction
 * removes a bike in the backend and in the rider's Realm.
 */
package com.veldanix.bikeapp.di

import android.bluetooth.BluetoothManager
import android.content.Context
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.actions.DeleteBikeAction
import com.veldanix.bikeapp.actions.DiscoverConnectivityUnitAction
import com.veldanix.bikeapp.actions.PairCuAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.backend.GarageService
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getConnectionService
import com.veldanix.mobsdk.transport.ble.bluetoothleclient.BluetoothLEManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.UUID

val PairCuActionDef: Scope.(ParametersHolder) -> PairCuAction = {
    val bluetoothManager = androidContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    PairCuAction(
        initiatePairing = object : PairCuAction.InitiatePairing {
            override fun pair(deviceParams: DeviceParams, bccuAuthEnabled: Boolean?) {
                getConnectionService(deviceParams)?.connect()
            }
        },
        getPairedDevices = object : PairCuAction.GetPairedDevices {
            @Suppress("MissingPermission")
            override fun invoke(): List<String> = bluetoothManager.adapter?.bondedDevices?.map { it.address } ?: emptyList()
        },
        removeBond = object : PairCuAction.RemoveBond {
            // BluetoothDevice.removeBond is not public API, so it is called reflectively.
            @Suppress("MissingPermission")
            override fun invoke(deviceId: String): Boolean =
                bluetoothManager.adapter?.bondedDevices?.firstOrNull { it.address == deviceId }
                    ?.let { it.javaClass.getMethod("removeBond").invoke(it) as Boolean } ?: false
        },
        logger = getOrNull<AppLogger>(),
    )
}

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
