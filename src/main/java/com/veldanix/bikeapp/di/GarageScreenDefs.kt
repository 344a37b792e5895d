/*
 * Koin definitions of the actions the Compose garage (MainAppFragment.createGarageView) and the
 * bike settings screen take from Koin. A change of a bike's device id, VIN, DCN or connectivity
 * unit goes through BikeRenameAction (the garage entry, then the backend bike); claiming and
 * unclaiming go to the garage entry (PairingCompletionHandler, which also logs a claimed CUO to
 * the riding coach); auto-connect to the BLE auto-connection service. The service booklet switch
 * sets the bike's "serviceBooklet" property in the backend, then the bike's service booklet state.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.actions.AutoConnectAction
import com.veldanix.bikeapp.actions.BikeRenameAction
import com.veldanix.bikeapp.actions.BluetoothAddressAction
import com.veldanix.bikeapp.actions.ChangeCuTypeAction
import com.veldanix.bikeapp.actions.ChangeDcnAction
import com.veldanix.bikeapp.actions.ChangeDeviceIdAction
import com.veldanix.bikeapp.actions.ChangeVinAction
import com.veldanix.bikeapp.actions.ClaimCuAction
import com.veldanix.bikeapp.actions.ServiceBookletAction
import com.veldanix.bikeapp.actions.SetAutoLoggingAction
import com.veldanix.bikeapp.actions.SyncAction
import com.veldanix.bikeapp.actions.SyncSessionAction
import com.veldanix.bikeapp.actions.UnclaimAction
import com.veldanix.bikeapp.actions.UnclaimBikeAction
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.RealmStore
import com.veldanix.bikeapp.services.BleAutoconnectionService
import com.veldanix.bikeapp.services.backend.BackendClient
import com.veldanix.mob.type.ConnectivityUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.dsl.module

// One field of a bike, sent as BikeRenameAction sends a nickname.
private fun BikeRenameAction.change(bikeId: String, claim: BikeRenameAction.DeviceClaim): Result<Unit> =
    runCatching { updateBike(bikeId, BikeRenameAction.BikeRenameRequest(claim)) }

internal val garageScreenModule = module {
    single<ChangeDeviceIdAction> { DeviceCommandActionsFactory(this, it) }
    single<SetAutoLoggingAction> { SetAutoLoggingActionFactory(this, it) }
    single<UnclaimBikeAction> { GarageEntryActionsFactory(this, it) }
    single<ClaimCuAction> {
        ClaimCuAction(
            PairingCompletionHandler(this),
            getOrNull<AppLogger>(),
            get(),
        )
    }
    single<ChangeDcnAction> {
        val rename = get<BikeRenameAction>()
        ChangeDcnAction(object : ChangeDcnAction.ChangeDcnBackend {
            override suspend fun changeDcn(bikeId: String, dcn: Double): Result<Unit> =
                rename.change(bikeId, BikeRenameAction.DeviceClaim(dcn = dcn))
        }, getOrNull<AppLogger>())
    }
    single<ChangeCuTypeAction> {
        val rename = get<BikeRenameAction>()
        ChangeCuTypeAction(object : ChangeCuTypeAction.ChangeCuTypeBackend {
            override fun changeCuType(bikeId: String, cuType: ConnectivityUnit): Result<Unit> =
                rename.change(bikeId, BikeRenameAction.DeviceClaim(connectivityUnit = cuType))
        }, getOrNull<AppLogger>())
    }
    single<ChangeVinAction> {
        val rename = get<BikeRenameAction>()
        ChangeVinAction { bikeId, vin -> rename.change(bikeId, BikeRenameAction.DeviceClaim(vin = vin)) }
    }
    // The VIN dialog hands each confirmed value to execute; it becomes the app's VIN entry. A log
    // download runs in the riding coach's sync session action, where one is bound.
    single<SyncAction> {
        object : SyncAction {
            override fun execute(value: String) = AppContainer.instance().vinState().set(value)

            override fun cancelLogDownload() {
                getOrNull<SyncSessionAction>()?.cancelSync()
            }
        }
    }
    single<UnclaimAction> {
        val unclaim = get<UnclaimBikeAction>()
        UnclaimAction { bikeId -> unclaim.unclaimBike(bikeId) }
    }
    single<BluetoothAddressAction> {
        val changeDeviceId = get<ChangeDeviceIdAction>()
        BluetoothAddressAction { bikeId, address -> changeDeviceId.changeDeviceId(bikeId, address) }
    }
    single<ServiceBookletAction> {
        val realmStore = get<RealmStore>()
        val backendClient = get<BackendClient>()
        val scope = CoroutineScope(Dispatchers.Main + Job())
        ServiceBookletAction { bikeId, enabled ->
            val serviceBooklet = AppContainer.instance.getBikes().firstOrNull { it.id == bikeId }?.serviceBooklet
                ?: return@ServiceBookletAction
            serviceBooklet.errorState.startLoading()
            scope.launch {
                val token = realmStore.fetchAuthToken().authToken
                val garageId = AppContainer.instance.getGarageId()
                if (token == null || garageId == null) {
                    serviceBooklet.errorState.reportError(AppErrors.ErrorCodes.updateBikeAuthenticationFailed())
                    return@launch
                }
                backendClient.updateBikeProperty(token, bikeId, garageId, "serviceBooklet", enabled.toString())
                    .onSuccess {
                        serviceBooklet.set(enabled)
                        serviceBooklet.errorState.reportSuccess()
                    }
                    .onFailure { serviceBooklet.errorState.reportError(AppErrors.ErrorCodes.updateBikeFailed(), it) }
            }
        }
    }
    single<AutoConnectAction> {
        val autoconnection = get<BleAutoconnectionService>()
        AutoConnectAction { _, enabled -> if (enabled) autoconnection.enableAutoconnect() else autoconnection.cancelReconnects() }
    }
}
