/*
 * Turns several flows into UI state for one garage entry, which is picked out by garageEntryId.
 * The state covers the ride duration text, a speed value that falls back to "-", a navigation
 * event and a Bluetooth status derived from the entry's ready status. Each stream is collected in
 * its own coroutine in viewModelScope, started from init, so all of them stop together when the
 * view model is cleared. onCcuDeviceConnected saves the device and links it to the garage entry,
 * then refreshes the view data and applies the vehicle status, in that order.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.model.impl.AppBikeData
import com.veldanix.bikeapp.model.realm.CcuDevice
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.util.BluetoothStatus
import com.veldanix.bikeapp.util.DeviceParamsFactory
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.services.base.params.VehicleStatus
import com.veldanix.mobsdk.DeviceParams
import com.pelverix.bikeapp.navigation.sync.ReadyStatus
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class BikeViewModel : ViewModel() {

    init {

        viewModelScope.launch {
            durationMinutesFromStart.collect {
                if(it != null)
                {
                    // Dividing by 60.0 gives a Double, so 90 becomes "1.5" and 60 becomes "1.0".
                    durationText = (it / 60.0).toString()
                } else {
                    durationText = ""
                }

            }
        }

        viewModelScope.launch {
            speedFlow.collect { value ->
                val speed = value?.second
                // clear old pending job and launch a new one to clear the LiveData if no value arrives
                pendingClearJob?.cancel()
                // Each new emission cancels the previous timer, so "-" is posted only after five
                // seconds with no further value; a null speed posts "-" at once.
                pendingClearJob = viewModelScope.launch {
                    delay(5000)
                    rideValue.postValue("-")
                }
                // The speed is rounded to the nearest whole number, so 42.6 is shown as "43".
                rideValue.postValue(speed?.roundToInt()?.toString() ?: "-")
            }
        }

        viewModelScope.launch {
            /**
             * Determines whether our entry is paired and reachable
             */
            val entryConnected: () -> Boolean? = {
                AppComponent.garage().bikes().find { entry ->
                    entry.id == garageEntryId
                }?.run { isPaired && isReachable }
            }

            // On a true emission the entry is looked up again by garageEntryId. The event fires
            // only if the entry exists and isConnected is false; a missing entry is ignored.
            connectionFlow(entryConnected).collect { value ->
                if (value) {
                    // Navigate to the settings page if the entry is not connected
                    val entry = AppComponent.garage().bikes().find { entry ->
                        entry.id == garageEntryId
                    }
                    if (entry != null) {
                        if (!entry.isConnected) {
                            navigationEvent.postCall()
                        }
                    }
                }
            }
        }

        // Collect the state of our entry and update view if necessary
        viewModelScope.launch {
            // mapNotNull drops emissions that hold no state for this entry, and
            // distinctUntilChangedBy lets a state through only when its readyStatus differs from
            // the last one.
            garageEntryStates
                .mapNotNull { states -> states.firstOrNull { it.garageEntryId == garageEntryId } }
                .distinctUntilChangedBy { it.readyStatus }
                .collect { value ->
                    updateReadyStatus(value.readyStatus)

                    // The when covers every ReadyStatus; NotSupported and NotClaimed both map to
                    // UNSUPPORTED.
                    val btState = when (value.readyStatus) {
                        ReadyStatus.NotSupported -> BluetoothStatus.UNSUPPORTED
                        ReadyStatus.NotInRange -> BluetoothStatus.OUT_OF_RANGE
                        ReadyStatus.NotClaimed -> BluetoothStatus.UNSUPPORTED
                        ReadyStatus.Ready -> BluetoothStatus.NEARBY
                        ReadyStatus.ConnectivityDisabled -> BluetoothStatus.BLUETOOTH_DISABLED
                    }

                    // Notify updated Bluetooth state, if it changed
                    if (featureFlags.isEnabled(FeatureFlag.Ccu3AppBikeSync)) {
                        logger?.info("(${garageEntry?.articleId}) BT state ${btState.name} (CCU3; readyStatus=${value.readyStatus})")
                        if (readyStatusLiveData.value != btState) {
                            // The value is written only when it differs, so observers are not
                            // notified again for the same status. The direct assignment works
                            // because viewModelScope runs on the main thread.
                            readyStatusLiveData.value = btState
                        }
                    } else if (value.readyStatus == ReadyStatus.NotClaimed) {
                        // Appbike sync is not enabled, so always allow the user to tap to connect
                        logger?.debug("AppBikeSync is disabled, showing tap to connect")
                        // With the flag off, only NotClaimed changes the LiveData, which is forced
                        // to SUPPORTED; other statuses leave it unchanged.
                        readyStatusLiveData.value = BluetoothStatus.SUPPORTED
                    }
                }
        }
    }

    /**
     * Maps every bike model emission to the device parameters of the given entry
     */
    private fun deviceParamsFlow(bikeModels: Flow<BikeModel>, entry: GarageEntry): Flow<DeviceParams> =
        bikeModels.map { _ -> DeviceParamsFactory.create(entry, featureFlags.enabledFlags.value) }

    /**
     * Stores the connected device and links it to our garage entry
     */
    fun onCcuDeviceConnected(device: CcuDevice, status: VehicleStatus) {
        viewModelScope.launch {
            val deviceId = device._id
            // The device is saved before the transaction that stores its id on the entry. If realm
            // is null the transaction is skipped, but the view data is still refreshed.
            ccuDeviceRepository.save(device)
            realmProvider.realm?.executeTransaction {
                // garageEntry must be set before this method is called.
                garageEntry!!.deviceId = deviceId
                garageEntry!!.isReallyConnected = true
            }
            // This runs after the transaction, so the view data sees the new deviceId and
            // connection flag.
            updateViewData(garageEntry)
            onVehicleStatus(status)
        }
    }

    /**
     * Prefers the explicit image URL and falls back to the front image of the bike data
     */
    private fun bikeImageUrl(source: LiveData<Pair<AppBikeData?, String?>>): LiveData<String?> =
        source.map {
            // An empty string counts as missing, so a pair of (data, "") falls back to
            // frontImageHref; if both are missing the result is null.
            if (!it.second.isNullOrEmpty()) {
                it.second
            } else {
                it.first?.frontImageHref
            }
        }

}
