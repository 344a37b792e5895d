/*
 * The dialog for an operation that failed for a passing reason (no internet, a timeout): it
 * names the failure and the subject it concerns (context, such as the bike's name) and offers to
 * try again. Retry runs the caller's retry, close dismisses the failure. Other failures are left
 * to the screen's own dialogs.
 */
package com.veldanix.bikeapp.errors

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veldanix.R
import com.veldanix.bikeapp.state.OperationState
import com.veldanix.bikeapp.ui.compose.global.DialogDismissHandler
import com.veldanix.bikeapp.ui.compose.global.dialogText
import com.veldanix.bikeapp.ui.compose.global.dialogTitle
import com.veldanix.bikeapp.ui.compose.global.getAppTypography

@Composable
fun HandleFailure(state: OperationState, onRetry: () -> Unit, context: String?) {
    val type = state.error()?.type() ?: return
    val (title, message) = when (type) {
        ErrorType.noInternet() -> stringResource(R.string.add_bike_no_internet_title) to stringResource(R.string.no_internet_available_warning)
        ErrorType.timeout() -> stringResource(R.string.dialog_error) to stringResource(R.string.network_error_timeout)
        else -> return
    }
    AlertDialog(
        onDismissRequest = DialogDismissHandler.dismissRequest,
        title = { Text(title, style = MaterialTheme.getAppTypography().dialogTitle) },
        text = {
            Text(if (context.isNullOrBlank()) message else "$context\n$message", style = MaterialTheme.getAppTypography().dialogText)
        },
        confirmButton = { TextButton(onClick = onRetry) { Text(stringResource(R.string.rider_menu_retry)) } },
        dismissButton = { TextButton(onClick = { state.dismiss() }) { Text(stringResource(R.string.button_close)) } },
    )
}
