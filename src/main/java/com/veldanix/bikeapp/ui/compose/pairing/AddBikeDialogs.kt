/*
 * The dialogs of adding a chosen bike model to the garage: the choice between entering the bike's
 * VIN first and adding the model at once, and the status once the bike is added.
 */
package com.veldanix.bikeapp.ui.compose.pairing

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veldanix.R
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.bikeapp.ui.compose.global.DialogDismissHandler
import com.veldanix.bikeapp.ui.compose.global.MessageDialog
import com.veldanix.bikeapp.ui.compose.global.dialogTitle
import com.veldanix.bikeapp.ui.compose.global.getAppTypography

@Composable
fun AddBikeChoiceDialog(onEnterDetails: () -> Unit, onAddNow: () -> Unit) {
    AlertDialog(
        onDismissRequest = DialogDismissHandler.dismissRequest,
        title = { Text(stringResource(R.string.addbike_screen_title), style = MaterialTheme.getAppTypography().dialogTitle) },
        confirmButton = { TextButton(onClick = onAddNow) { Text(stringResource(R.string.addbike_confirmation_button)) } },
        dismissButton = { TextButton(onClick = onEnterDetails) { Text(stringResource(R.string.insert_vin_number)) } },
    )
}

/** Tells that the bike was added while the status holds that success; closing calls onDismiss. */
@Composable
fun AddBikeStatusDialog(status: AppErrorState, onDismiss: () -> Unit) {
    if (!status.isSuccess()) return
    MessageDialog(title = stringResource(R.string.addbike_screen_title), onDismiss = onDismiss)
}
