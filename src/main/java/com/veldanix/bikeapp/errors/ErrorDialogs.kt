/*
 * Shows a status dialog for a small set of CUO-related error codes held in an AppErrorState. The
 * code is read once per composition and compared against each known code in turn. A null error or
 * any other code renders nothing. Closing any of these dialogs calls state.reset().
 */
package com.veldanix.bikeapp.errors

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.veldanix.R
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.bikeapp.ui.compose.global.AppStatusDialog
import com.veldanix.bikeapp.ui.compose.global.Status

@Suppress("LongMethod")
@Composable
fun CuoErrorDialogs(state: AppErrorState, onDismiss: () -> Unit = {}, loadingState: AppErrorState? = null) {
    val errorCode = state.error?.error
    if (errorCode == AppErrors.noBucketsAvailable()) {
        AppStatusDialog(
            status = Status.INFO,
            text = stringResource(R.string.LOG_SERVICE_NO_BUCKETS_AVAILABLE),
            closeLabel = stringResource(R.string.button_close),
            onCloseDialog = { state.reset() },
        )
    } else if (errorCode == AppErrors.somethingWentWrong()) {
        // The info text is a fixed English detail string rather than a resource, and it refers to
        // log file availability on the CUO.
        AppStatusDialog(
            status = Status.ERROR,
            text = stringResource(R.string.something_went_wrong),
            infoText = "failed to get information about log file availability on CUO",
            closeLabel = stringResource(R.string.button_close),
            onCloseDialog = { state.reset() },
        )
    } else if (errorCode == AppErrors.wifiDisabled()) {
        AppStatusDialog(
            status = Status.INFO,
            text = stringResource(R.string.riding_coach_sync_error_wifi_disabled),
            closeLabel = stringResource(R.string.button_close),
            onCloseDialog = { state.reset() },
        )
    } else if (errorCode == AppErrors.loggingStillActive()) {
        // Only the logging-still-active dialog uses loadingState and onDismiss. With no
        // loadingState, both buttons stay unclickable, and while isLoading is true they are
        // disabled as well, so they respond only when a loadingState is given and is not loading.
        val isLoading = loadingState?.isLoading ?: false
        AppStatusDialog(
            status = Status.INFO,
            text = stringResource(R.string.rc_cuo_logging_still_active),
            okayYesLabel = stringResource(R.string.rc_stop_logging_and_sync),
            isLoading = isLoading,
            closeClickable = loadingState != null && !isLoading,
            onCloseClicked = onDismiss,
            okayYesClickable = loadingState != null && !isLoading,
            closeLabel = stringResource(R.string.button_close),
            onCloseDialog = { state.reset() },
        )
    } else if (errorCode == AppErrors.wifiApEnabled()) {
        AppStatusDialog(
            status = Status.INFO,
            text = stringResource(R.string.ota_error_wifi_ap_enabled),
            closeLabel = stringResource(R.string.button_close),
            onCloseDialog = { state.reset() },
        )
    }
}
