/*
 * Holds app-wide state as Compose snapshot state, so composables that read any field recompose
 * when it changes. The lists are observable lists changed in place, while the other fields change
 * by assignment. findBikeByDeviceParams checks the current device parameters against the bikes
 * held by the app container. reset returns every field to its starting value.
 */
package com.veldanix.bikeapp

import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mobsdk.DeviceParams

import com.veldanix.bikeapp.services.CuoDataService
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.bikeapp.state.EntryState

@StabilityInferred(parameters = 0)
class BikeAppState {
    val connectivityUnits: SnapshotStateList<ConnectivityUnit> = mutableStateListOf()
    /**
     * Declared var, so a new list may be assigned here; reset clears whichever list is current in
     * place.
     */
    var pairs = mutableStateListOf<Pair<String, String>>()
    var deviceParams by mutableStateOf<DeviceParams?>(null)
    var connected by mutableStateOf(false)
    var busy by mutableStateOf(false)
    var selectedVin by mutableStateOf<String?>(null)
    var stateHolder by mutableStateOf(AppErrorState())
    var services: EntryState<CuoDataService.ServiceItem> by mutableStateOf(EntryState())
    var bikeModels: EntryState<BikeModel> by mutableStateOf(EntryState())
    var selectedIndex by mutableStateOf<Int?>(null)

    // First known bike whose device parameters match the current ones, or null.
    fun findBikeByDeviceParams() = AppContainer.Companion.instance().connectedCus().firstOrNull {
        // Uses the equals of DeviceParams; while deviceParams is null, this picks the first bike
        // whose own parameters are also null.
        it.deviceParams == deviceParams
    }

    fun reset() {
        connectivityUnits.clear()
        pairs.clear()
        deviceParams = null
        connected = false
        busy = false
        selectedVin = null
        // These three are reset on their current objects rather than replaced, so the same
        // instances stay assigned.
        stateHolder.reset()
        services.reset()
        bikeModels.reset()
        selectedIndex = null
    }
}
