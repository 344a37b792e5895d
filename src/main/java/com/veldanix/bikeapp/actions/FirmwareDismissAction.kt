/*
 * Looks up a garage bike by its entry id and stores whether its firmware update dialog was
 * dismissed. It then hides the dialog. If no bike has that id, only the log lines are written.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.platform.AppLogger

class FirmwareDismissAction(private val logger: AppLogger?) {
    fun setDismissed(
        garageEntryId: String,
        isDismissed: Boolean
    ) {
        logger?.info("[FirmwareUpdateDismissedAction] dispatch: garageEntryId=$garageEntryId, isDismissed=$isDismissed")

        val bike = AppContainer.instance().garageBikes().firstOrNull { bike ->
            bike.garageEntryId == garageEntryId
        }

        bike?.let {
            logger?.info("[FirmwareUpdateDismissedAction] firmwareUpdateDialogDismissed for bike ${it.model.articleDescription} set to $isDismissed")

            it.setFirmwareUpdateDialogDismissed(isDismissed)

            // The dialog is hidden whatever value isDismissed has.
            it.setShowFirmwareUpdateDialog(false)
        }

        logger?.info("[FirmwareUpdateDismissedAction] dispatch finished")
    }
}
