/*
 * One bike of the signed-in rider's garage as the screens and actions see it: the garage entry it
 * stands for, its bike model and the connectivity unit's device it is bound to. The fields are
 * Compose snapshot state, so a screen that reads them recomposes when an action changes them.
 */
package com.veldanix.bikeapp

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mobsdk.DeviceParams

class Bike {
    var id: String by mutableStateOf("")
    var garageEntryId: String by mutableStateOf("")
    var model: BikeModel by mutableStateOf(BikeModel())
    var deviceParams: DeviceParams? by mutableStateOf(null)
    var firmwareUpdateAvailable: Boolean by mutableStateOf(false)

    /** The state of the requests an action runs on this bike (a CUO command, a sync). */
    val errorState: AppErrorState = AppErrorState()

    /** The bike's nickname, as the garage edits it, with the state of its update. */
    val nickname: EntryState<String> = EntryState("")

    private val dcnState = EntryState<Double>()

    /** The bike's DCN (CUO device number), with the state of its update. */
    fun dcn(): EntryState<Double> = dcnState

    private val connectivityUnitState = EntryState<ConnectivityUnit>()

    /** The bike's connectivity unit type, with the state of its update. */
    fun connectivityUnit(): EntryState<ConnectivityUnit> = connectivityUnitState

    /** What the garage shows of the bike's device: its id and the state of the last device action. */
    val uiState = UiState()

    /** The bike's suspension sensor setting, with the state of its update. */
    val sensorState = SensorState()

    val bikeId: String
        get() = id

    fun id(): String = id

    inner class UiState {
        val actionState = AppErrorState()

        val deviceId: String
            get() = deviceParams?.deviceId ?: ""
    }

    class SensorState {
        val errorState = AppErrorState()

        var enabled: Boolean by mutableStateOf(false)
            private set

        fun setEnabledFlag(enabled: Boolean) {
            this.enabled = enabled
        }
    }

    val bikeModel: BikeModel
        get() = model
}
