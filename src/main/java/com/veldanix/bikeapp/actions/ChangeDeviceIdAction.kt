/*
 * Checks a new Bluetooth device id for a bike in the shared bike list and then applies it. The
 * bike's actionState is set to loading and then to an error or success. A blank id is passed on
 * unchecked, and a non-blank id must be unused by other bikes and must match MacAddress.regex.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.state.showError
import com.veldanix.bikeapp.util.MacAddress

class ChangeDeviceIdAction(
    private val changeBtDeviceId: BtDeviceIdChanger,
    private val logger: AppLogger?
) {
    fun changeDeviceId(
        bikeId: String,
        deviceId: String) {
        val bike =
            AppContainer.instance.bikes.find { it.id == bikeId }
        // An unknown bike id returns without touching any loading state.
        if (bike == null) {
            return
        }
        val bikeState = bike.uiState.actionState
        bikeState.startLoading()

        // The match ignores case, so the same id in other letter case counts as already in use;
        // the bike's own current id does not.
        val deviceWithThisId =
            AppContainer.instance.bikes.find { it.uiState.deviceId.equals(deviceId, ignoreCase = true) }
        // A blank id skips both the in-use and the format checks.
        if (deviceId.isNotBlank() && deviceWithThisId != null && deviceWithThisId.id != bike.id) {
            bike.uiState.actionState.showError(AppErrors.ErrorCodes.deviceIdInUse())
            return
        }

        if (deviceId.isNotBlank() && !MacAddress.MAC_PATTERN.matches(deviceId)) {
            bike.uiState.actionState.showError(AppErrors.ErrorCodes.invalidDeviceId())
            return
        }

        // The change runs synchronously, and its Result sets the final state: success, or the
        // change-failed error together with the thrown cause.
        changeBtDeviceId.changeDeviceId(bikeId, deviceId)
            .onSuccess {
                bike.uiState.actionState.reportSuccess()
            }
            .onFailure {
                bike.uiState.actionState.reportError(AppErrors.ErrorCodes.changeDeviceIdFailed(), it)
            }
    }

    interface BtDeviceIdChanger {
        fun changeDeviceId(bikeId: String, deviceId: String): Result<Unit>
    }
    companion object {
        private const val logTag = "[ChangeDeviceIdAction]"
    }
}
