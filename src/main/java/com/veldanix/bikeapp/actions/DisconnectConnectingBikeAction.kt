/*
 * Disconnects whichever device shared app state marks as currently connecting, using the injected
 * suspend ConnectingBikeDisconnector. disconnectConnectingBike launches the work on its scope and
 * returns at once. disconnectConnectingDevice can be awaited from other coroutines.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mobsdk.DeviceParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DisconnectConnectingBikeAction(
    private val disconnector : ConnectingBikeDisconnector,
    private val logger : AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    fun disconnectConnectingBike() {
        coroutineScope.launch {
            disconnectConnectingDevice()
        }
    }

    suspend fun disconnectConnectingDevice(){
        // The device is read once here, and the early return skips the warning below. The warning
        // is logged only when no connecting device is set.
        AppContainer.R.appState.bikeAppState().deviceParams?.let {
            disconnector.disconnect(it)
            return
        }

        logger?.warning("${TAG} app state has no connecting device")
    }

    interface ConnectingBikeDisconnector {
        suspend fun disconnect(deviceParams: DeviceParams)
    }

    companion object {
        private const val TAG = "[DisconnectConnectingBikeAction]"
    }
}
