/*
 * Builds the status dialogs shown after a connection attempt to a connectivity unit. The failure
 * dialog turns a ConnectionError into a localized message, an error code and a detail text. The
 * success dialog shows only a title and a close button. Both pass their text to AppStatusDialog
 * and report dismissal only through onCloseClick.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.veldanix.R
import com.veldanix.bikeapp.errors.ConnectionErrorMessages
import com.veldanix.bikeapp.errors.toErrorCodeFromConnectionError
import com.veldanix.mob.BleConnectionError
import com.veldanix.mob.ConnectionError
import com.veldanix.mob.ConnectionErrorReason
import com.veldanix.mob.services.rpc.AuthenticationError
import com.veldanix.mob.type.ConnectivityUnit

/**
 * When no unit is passed, CUO is used, so every message lookup below is keyed by that unit.
 */
@Composable
fun ConnectionFailedDialog(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
    connectionError: ConnectionError? = null,
    selectedConnectivityUnit: ConnectivityUnit = ConnectivityUnit.CUO
) {
    AppStatusDialog(
        statusType = Status.ERROR,
        modifier = modifier,
        title = stringResource(R.string.connection_failed),
        message = when (connectionError) {
            is BleConnectionError -> {
                // For a BLE error, the message resource is looked up from both the selected unit
                // and the error's own reason.
                stringResource(
                    ConnectionErrorMessages.getErrorMessageResId(
                        selectedConnectivityUnit,
                        connectionError.reason
                    )
                )
            }

            is AuthenticationError -> {
                // Authentication failures get the same DISCONNECTED message as every other error,
                // so only the detail text tells them apart; for these it joins mapCodeToString
                // with the wrapped error's code and message on separate lines.
                stringResource(
                    ConnectionErrorMessages.getErrorMessageResId(
                        selectedConnectivityUnit,
                        ConnectionErrorReason.DISCONNECTED
                    )
                )
            }

            else -> {
                // Also reached when connectionError is null, its default: the detail text is then
                // null through the safe-call toString, while the error code still comes from the
                // extension on the nullable value.
                stringResource(
                    ConnectionErrorMessages.getErrorMessageResId(
                        selectedConnectivityUnit,
                        ConnectionErrorReason.DISCONNECTED
                    )
                )
            }
        },
        errorCode = connectionError.toErrorCodeFromConnectionError().errorCode,
        errorDetail = when (connectionError) {
            is AuthenticationError -> connectionError.e.let {
                "${connectionError.mapCodeToString()}\n" +
                        "error code: ${it.errorCode}\nreason: ${it.message}"
            }
            is BleConnectionError -> connectionError.cause?.message
            else -> connectionError?.toString()
        },
        actionText = stringResource(R.string.button_close),
        onRetry = onCloseClick
    )
}

// Writes a text value into the state.
fun setErrorMessage(mutableState: MutableState<String>, errorMessage: String) {
    mutableState.value = errorMessage
}

@Composable
fun ConnectionSuccessfulDialog(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
) {
    // No message, error code or description is set here, only the status, title and close action.
    AppStatusDialog(
        modifier = modifier,
        statusType = Status.OK,
        title = stringResource(id = R.string.bluetooth_connection_successful),
        actionText = stringResource(R.string.button_close),
        onRetry = onCloseClick
    )
}

// Writes a flag value into the state.
fun setDialogVisible2(state: MutableState<Boolean>, newState: Boolean) {
    state.value = newState
}
