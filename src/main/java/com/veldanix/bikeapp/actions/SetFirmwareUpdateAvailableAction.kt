/*
 * Records whether a firmware update is available for a garage entry, both on the matching bike in
 * the app state and through the injected setter. All of it runs inside a coroutine launched on the
 * class's scope, so dispatchUpdateAvailable returns at once.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.platform.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SetFirmwareUpdateAvailableAction(
    private val setFirmwareUpdateAvailable: FirmwareUpdateAvailableSetter,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

    fun dispatchUpdateAvailable(garageEntryId: String?, updateAvailable: Boolean) {
        coroutineScope.launch {
            logger?.info("$LOG_TAG dispatch: garageEntryId=$garageEntryId, updateAvailable=$updateAvailable")
            // A null id skips everything except the log lines.
            garageEntryId?.let { id ->
                val bike = AppContainer.R.appState().bikes.find { it.garageEntryId == id }
                bike?.let {
                    logger?.info("$LOG_TAG set FirmwareUpdateAvailable for ${bike.model.articleDescription} to $updateAvailable")
                    it.firmwareUpdateAvailable = updateAvailable
                }
                // The setter runs for any non-null id, even when no bike in the app state has that
                // garage entry id.
                setFirmwareUpdateAvailable.setUpdateAvailable(id, updateAvailable)
            }
            logger?.info("$LOG_TAG dispatch finished")
        }
    }

    interface FirmwareUpdateAvailableSetter {
        suspend fun setUpdateAvailable(garageEntryId: String, updateAvailable: Boolean)
    }

    companion object {
        private const val LOG_TAG = "[SetFirmwareUpdateAvailableAction]"
    }
}
