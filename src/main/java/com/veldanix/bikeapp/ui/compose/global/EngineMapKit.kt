/*
 * The pieces of the engine map screen's kit: a section title with a help button, the dialog that
 * asks for a map's name, the dialog that picks a slider's value within its range, and a status
 * dialog with an optional primary button and a second button.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.veldanix.R

/** The title (if any) and, when onHelpClick is given, a help button calling it. */
@Composable
fun HelpTitle(title: String?, onHelpClick: (() -> Unit)?) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        if (title != null) {
            Text(text = title, modifier = Modifier.weight(1f), style = MaterialTheme.appTypography.subtitle2)
        }
        if (onHelpClick != null) {
            IconButton(onClick = onHelpClick, modifier = Modifier.testTag("HelpTitle_Help")) {
                Icon(painterResource(R.drawable.ic_info), contentDescription = null)
            }
        }
    }
}

/** Asks for a name; confirm passes the text typed. */
@Composable
fun NameInputDialog(title: String, hint: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    var name by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { AppTextField(value = name, testTag = "NameInputDialog_Name", onValueChange = { name = it }, hint = hint) },
        confirmButton = { TextButton(onClick = { onConfirm(name) }) { Text(stringResource(R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/** Picks a value from minPosition to maxPosition, starting at position; confirm passes it. */
@Composable
fun SliderValueDialog(
    title: String,
    position: Int,
    minPosition: Int,
    maxPosition: Int,
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit,
) {
    var value by remember { mutableStateOf(position.coerceIn(minPosition, maxPosition)) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { StepsSlider(value = value, onValueChange = { value = it.coerceIn(minPosition, maxPosition) }, steps = maxPosition) },
        confirmButton = { TextButton(onClick = { onConfirm(value) }) { Text(stringResource(R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/**
 * A dialog of the given status: title, instructions, the primary button when showPrimaryButton
 * is set, and the second button (buttonText) calling onButtonCallback. A cancelable dialog also
 * closes through onButtonCallback when dismissed.
 */
@Composable
fun StatusDialog(
    status: Status2,
    modifier: Modifier = Modifier,
    title: String,
    instructions: String? = null,
    primaryButtonText: String? = null,
    onPrimaryClick: () -> Unit = {},
    showPrimaryButton: Boolean = false,
    buttonText: String,
    onButtonCallback: () -> Unit,
    isCancelable: Boolean = false,
) {
    AlertDialog(
        modifier = modifier.testTag("StatusDialog_$status"),
        onDismissRequest = if (isCancelable) onButtonCallback else DialogDismissHandler.dismissRequest,
        title = { Text(title) },
        text = instructions?.let { { Text(it) } },
        confirmButton = {
            if (showPrimaryButton && primaryButtonText != null) {
                TextButton(onClick = onPrimaryClick) { Text(primaryButtonText) }
            }
        },
        dismissButton = { TextButton(onClick = onButtonCallback) { Text(buttonText) } },
    )
}
