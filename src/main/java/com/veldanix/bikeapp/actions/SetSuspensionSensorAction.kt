/*
 * Turns a bike's suspension sensor on or off. The bike is looked up by id on the calling thread,
 * then a coroutine on the class's scope updates the sensor state and sends the change through the
 * injected setter.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mobsdk.DeviceParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SetSuspensionSensorAction(
    private val suspensionSensorSetter: SuspensionSensorSetter,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

    fun dispatchSuspensionSensor(bikeId: String, enabled: Boolean) {
        val bike = AppContainer.R.appState().bikes.find { it.bikeId == bikeId }
        // An unknown bike id launches nothing.
        bike?.let { _bike ->
            coroutineScope.launch {
                _bike.sensorState.errorState.startLoading()
                // The flag is set in the sensor state before the device call, so it holds the new
                // value even when the bike has no device params.
                _bike.sensorState.setEnabledFlag(enabled)

                _bike.deviceParams?.let { deviceParams ->
                    suspensionSensorSetter.setSuspensionSensorEnabled(
                        _bike.garageEntryId,
                        deviceParams,
                        enabled
                    )
                }
                _bike.sensorState.errorState.reportSuccess()
            }
        }
    }

    interface SuspensionSensorSetter {
        suspend fun setSuspensionSensorEnabled(
            garageEntryId: String,
            deviceParams: DeviceParams,
            enabled: Boolean
        )
    }

    companion object {
        private const val LOG_TAG = "[SetSuspensionSensorAction]"
    }
}
