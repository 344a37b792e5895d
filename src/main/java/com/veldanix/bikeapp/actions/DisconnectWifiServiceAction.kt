/*
 * Shuts down the Wifi service for a device id on a coroutine, then reports an app error into
 * shared state. Both constructor collaborators are optional. With no WifiServiceRegistry the
 * shutdown is skipped, but the logs and the report still run.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.services.WifiServiceRegistry
import com.veldanix.bikeapp.state.report
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DisconnectWifiServiceAction(
    private val logger: AppLogger? = null, 
    private val cuoWifiServiceProvider: WifiServiceRegistry? = null,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
    ) {
    /**
     * Returns at once; disconnectWifi runs later on coroutineScope, which uses the main dispatcher
     * by default.
     */
    fun disconnectWifiAsync(deviceId: String) {
        coroutineScope.launch {
            disconnectWifi(deviceId)
        }
    }

    private suspend fun disconnectWifi(deviceId: String){
        logger?.info("${TAG} dispatched")
        cuoWifiServiceProvider?.stopService(deviceId)

        // Reported on every call, whether or not a shutdown was attempted.
        AppContainer.R.appState.errors.report(AppErrors.ErrorCodes.e1())
        logger?.info("${TAG} dispatch finished")
    }

    companion object {
        private const val TAG = "[DisconnectWifiServiceAction]"
    }
}
