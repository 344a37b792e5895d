/*
 * Walks every bike in shared app state and passes each attached CUO device to the injected
 * DeviceDisconnector. Every other bike produces a warning log instead. The loop runs synchronously
 * on the caller's thread, with start and finish log lines around it.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.DeviceType

class DisconnectAllCUOsAction(
    private val disconnect : DeviceDisconnector,
    private val logger : AppLogger?,
) {
    fun disconnectAllCUOs() {
        logger?.info("${TAG} dispatch")
        // An empty bike list produces only the two dispatch log lines, and each CUO bike leads to
        // one disconnect call.
        AppContainer.R.appState.bikes.forEach {
            val device = it.device
            // A device that is not a CUO is reported the same way as a missing device
            if (device != null && device.deviceType == DeviceType.CUO) {
                logger?.info("${TAG} Disconnecting CUO device ${device.deviceId}")
                disconnect.disconnect(device)
            }
            else {
                logger?.warning("${TAG} bike with id ${it.id} is shown as connected but has no device")
            }
        }

        logger?.info("${TAG} dispatch finished")
    }

    interface DeviceDisconnector {
        fun disconnect(deviceParams: DeviceParams)
    }

    companion object {
        private const val TAG = "[DisconnectAllCUOsAction]"
    }
}
