/*
 * Holds the bike's connection, identity and telemetry values as Compose snapshot state, so any
 * composable reading a property recomposes when it is reassigned. Nullable properties start as
 * null until a value is set, while connectionState starts at DISCONNECTED and loggedIn at false.
 */
package com.veldanix.bikeapp

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.veldanix.bikeapp.ui.compose.global.HeartRateUiState
import com.veldanix.mob.ConnectionError
import com.veldanix.mob.services.BikeErrors
import com.veldanix.mob.services.BikeType
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.services.DTCs
import com.veldanix.mobsdk.DeviceParams

class BikeStateHolder {
    var deviceParams: DeviceParams? by mutableStateOf(null)
    var connectionState: ConnectionState by mutableStateOf(ConnectionState.DISCONNECTED)

    var connectionError: ConnectionError? by mutableStateOf(null)

    var screenMode: HeartRateUiState by mutableStateOf(HeartRateUiState.NONE)

    var statusText: String? by mutableStateOf(null)

    var detailText: String? by mutableStateOf(null)

    var serialNumber: String? by mutableStateOf(null)

    var speed: Double? by mutableStateOf(null)

    var bikeName: String? by mutableStateOf(null)

    /** The VIN the bike reported through the unit, once it did (AppStateSyncService waits for it). */
    var vin: String? by mutableStateOf(null)

    var busy: Boolean? by mutableStateOf(null)

    var bikeType: BikeType? by mutableStateOf(null)

    var errorCode: Int? by mutableStateOf(null)

    var temperature: Double? by mutableStateOf(null)

    var voltage: Double? by mutableStateOf(null)

    var pressure: Double? by mutableStateOf(null)

    var loggedIn: Boolean by mutableStateOf(false)

    /**
     * Both error sources sit in one state object, so a new Pair updates them together and readers
     * never see one side changed without the other.
     */
    var errors: Pair<BikeErrors?, DTCs?> by mutableStateOf(Pair(null, null))

}
