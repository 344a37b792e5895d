/*
 * The dialogs a screen draws for one riding coach operation (state.OperationState): an error
 * dialog while it has failed, a loading overlay or a loading dialog while it runs, a progress
 * dialog with an optional cancel button while it runs, and a success dialog once it succeeded.
 * Each draws nothing in the other states, so a screen can call them on every composition. Closing
 * an error or success dialog dismisses the operation's outcome.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.veldanix.R
import com.veldanix.bikeapp.state.OperationState

/**
 * The failure of the operation with the given title and message. Its close button dismisses the
 * failure; with canClose the back key and a tap outside do the same.
 */
@Composable
fun OperationState.ErrorDialog(title: String, message: String? = null, canClose: Boolean = true) {
    if (error() == null) return
    AlertDialog(
        onDismissRequest = { if (canClose) dismiss() },
        title = { Text(title, style = MaterialTheme.getAppTypography().dialogTitle) },
        text = message?.let { { Text(it, style = MaterialTheme.getAppTypography().dialogText) } },
        confirmButton = { TextButton(onClick = { dismiss() }) { Text(stringResource(R.string.button_close)) } },
        backgroundColor = MaterialTheme.getAppColors().dialogBackground,
        properties = DialogProperties(dismissOnBackPress = canClose, dismissOnClickOutside = canClose),
    )
}

/** A spinner over the screen that takes no taps while the operation runs. */
@Composable
fun OperationState.LoadingOverlay() {
    if (!isLoading()) return
    Dialog(onDismissRequest = DialogDismissHandler.dismissRequest) {
        CircularProgressIndicator(color = MaterialTheme.colors.primary)
    }
}

/** A dialog with a spinner and the text while the operation runs. */
@Composable
fun OperationState.LoadingDialog(text: String) {
    if (!isLoading()) return
    OperationProgressContent(title = text, description = null, progress = null, cancelLabel = null, onCancel = null)
}

/**
 * A dialog with the title, the description and the progress (a bar for a fraction, a spinner
 * without one) while the operation runs; a cancel button when a label is given.
 */
@Composable
fun OperationState.ProgressDialog(
    title: String,
    description: String? = null,
    progress: Float? = null,
    cancelLabel: String? = null,
    onCancel: (() -> Unit)? = null,
) {
    if (!isLoading()) return
    OperationProgressContent(title, description, progress, cancelLabel, onCancel)
}

/** The text in a dialog with a close button once the operation succeeded; closing dismisses it. */
@Composable
fun OperationState.SuccessDialog(text: String) {
    if (!isSuccess()) return
    MessageDialog(title = text, onDismiss = { dismiss() })
}

@Composable
private fun OperationProgressContent(
    title: String,
    description: String?,
    progress: Float?,
    cancelLabel: String?,
    onCancel: (() -> Unit)?,
) {
    Dialog(onDismissRequest = DialogDismissHandler.dismissRequest) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.getAppColors().dialogBackground)
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(title, color = MaterialTheme.colors.onBackground, style = MaterialTheme.getAppTypography().dialogTitle)
            if (progress != null) {
                LinearProgressIndicator(progress = progress, modifier = Modifier.fillMaxWidth())
            } else {
                CircularProgressIndicator(color = MaterialTheme.colors.primary)
            }
            description?.let { Text(it, color = MaterialTheme.colors.onBackground, style = MaterialTheme.getAppTypography().dialogText) }
            if (cancelLabel != null) {
                TextButton(onClick = { onCancel?.invoke() }) { Text(cancelLabel) }
            }
        }
    }
}
