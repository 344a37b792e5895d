/*
 * Shows the dialog flow for connecting a bike's connectivity unit, as one composable that picks a
 * single dialog per composition from the bike's link status, a runtime permission and its own
 * remembered flags. It first requires the bike to be connected, then gates on the
 * Bluetooth-related permission, then tracks the connection attempt through loading, success and
 * failure dialogs. When no earlier branch returns, it falls back to the instruction dialog whose
 * confirm button starts the connection and raises the progress flag.
 */
package com.veldanix.bikeapp.ui.compose.global

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.veldanix.R
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.actions.ConnectBikeAction
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mobsdk.getConnectionService
import com.veldanix.mob.type.ConnectivityUnit


@SuppressLint("InlinedApi")
@OptIn(ExperimentalPermissionsApi::class)
@Composable
@Suppress("DEPRECATION")
fun ConnectivityUnitConnectDialog(selectedBike: Bike, onCloseClick: () -> Unit, connectBikeAction: ConnectBikeAction? = null) {
    var setupDialog by remember { mutableStateOf(false) }
    var showProgressDialog by remember { mutableStateOf(false) }
    var permissionPending by remember { mutableStateOf(false) }
    var permissionRationale by remember { mutableStateOf(false) }

    // The bike's link as its connection service reports it; no device, no state.
    val bikeState = selectedBike.deviceParams()?.let { getConnectionService(it) }?.connectionStatus?.collectAsState()?.value
    val connectionState = bikeState?.connectionState
    val error = bikeState?.connectionFailure

    // A null unit value falls back to ConnectivityUnit.UNKNOWN, so the failure dialog always
    // receives a non-null unit.
    val unit = selectedBike.connectivityUnit().value() as ConnectivityUnit? ?: ConnectivityUnit.UNKNOWN

    // This check runs before any permission handling, so a bike that is not connected only ever
    // sees this error dialog and nothing else in the flow.
    if (!selectedBike.connected) {
        ErrorDialog(
            title = stringResource(id = R.string.bike_is_not_connected_header),
            subHeader = stringResource(id = R.string.bike_is_not_connected),
            onCloseClick = onCloseClick
        )
        return
    }

    // Bluetooth connect permission on API 31 and higher, fine location permission below
    val permissionStates = rememberPermissionState(
        if (Build.VERSION.SDK_INT >= 31)
            android.Manifest.permission.BLUETOOTH_CONNECT
        else
            android.Manifest.permission.ACCESS_FINE_LOCATION
    )

    // Runs on every recomposition and writes the flags during composition. Granted clears both
    // flags; otherwise a rationale case sets permissionRationale and any other denial sets
    // permissionPending. Neither flag is cleared here while the permission is still denied.
    if (permissionStates.status.isGranted) {
        permissionPending = false
        permissionRationale = false
    }
    else {
        if (permissionStates.status.shouldShowRationale) {
            permissionRationale = true
        }
        else {
            permissionPending = true
        }
    }

    // Checked before the rationale branch, so if both flags are true the request dialog takes
    // precedence over the settings dialog.
    if (permissionPending) {
        // Keyed on the permission state so the confirm lambda is rebuilt only when that state
        // object changes.
        val onConfirm = remember(permissionStates) { { permissionStates.launchPermissionRequest() } }

        // Clears the flag before closing, but the next composition sets it again if the permission
        // is still denied.
        val onDismiss = remember(onCloseClick) { {
            permissionPending = false
            onCloseClick() }
        }

        AppStatusDialog(
            statusType = Status2.INFO,
            message = stringResource(id = R.string.permission_required),
            title = stringResource(id = R.string.permission_required_bluetooth_detail),
            actionText = stringResource(id = R.string.grant_permission),
            onRetry = onConfirm,
            confirmText = stringResource(id = R.string.button_close),
            onConfirm = onDismiss,
            )

        return
    }

    if (permissionRationale) {
        val context = LocalContext.current

        // Create an intent to open the app's settings screen
        val packageName = context.packageName
        // Opens this app's details screen in system settings by passing a "package" URI built from
        // the context's package name.
        val onConfirm = {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", packageName, null)
            }
            context.startActivity(intent)
        }

        val onDismiss = remember(onCloseClick) { {
            permissionRationale = false
            onCloseClick() }
        }

        AppStatusDialog(
            statusType = Status2.ERROR,
            message = stringResource(id = R.string.permission_denied),
            title = stringResource(id = R.string.permission_denied_bluetooth_detail),
            actionText = stringResource(id = R.string.permission_denied_go_to_app_settings),
            onRetry = onConfirm,
            confirmText = stringResource(id = R.string.button_close),
            onConfirm = onDismiss,
            )

        return
    }

    // Only reached with the permission granted and after the connect button was pressed. Each
    // handled state returns early; any other state, or CONNECT_FAILED while setupDialog is false,
    // falls through to the instruction dialog below.
    if (showProgressDialog) {
        // still searching for the unit
        if (connectionState == ConnectionState.TRYING_TO_CONNECT) {
            showProgressDialog = true
            AppStatusDialog(
                statusType = Status2.LOADING,
                message = stringResource(id = R.string.hrm_searching)
            )
            return
        }

        // the connecting process has been started
        else if (connectionState == ConnectionState.CONNECTING) {
            AppStatusDialog(
                statusType = Status2.LOADING,
                message = stringResource(id = R.string.hrm_connecting)
            )
            return
        }
        else if (connectionState == ConnectionState.CONNECTED) {
            // Clears the progress flag before closing, so reopening the dialog starts again from
            // the instruction screen.
            val onClose = remember(onCloseClick) { {
                showProgressDialog = false
                onCloseClick() }
            }
            ConnectionSuccessfulDialog(onCloseClick = onClose)
            return
        }
        // failed to connect, show the error to the user
        else if (connectionState == ConnectionState.CONNECT_FAILED && setupDialog) {
            val onClose = remember(onCloseClick) { {
                showProgressDialog = false
                setupDialog = false
                onCloseClick() }
            }
            ConnectionFailedDialog(
                onCloseClick = onClose,
                connectionError = error,
                selectedConnectivityUnit = unit
            )
            return
        }
    }

    // The progress flag is set even when connectBikeAction is null and no connection is started.
    // In that case the next composition shows a progress dialog only if the state already matches
    // a handled branch.
    val onConfirm = {
        connectBikeAction?.connect(selectedBike.id)
        showProgressDialog = true
    }

    // Dismissing here calls onCloseClick directly and leaves the remembered flags unchanged.
    AppStatusDialog(
        statusType = Status2.INFO,
        title = stringResource(id = R.string.bt_connect_cuo_instruction),
        actionText = stringResource(id = R.string.riding_coach_connect),
        onRetry = onConfirm,
        confirmText = stringResource(id = R.string.button_close),
        onConfirm = onCloseClick
    )
}
