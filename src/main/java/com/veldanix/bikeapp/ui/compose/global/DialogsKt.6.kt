/*
 * Shows a themed Material3 alert dialog with a title, body text and optional confirm and dismiss
 * buttons, and holds test-tag constants and previews. Each button is drawn only when its label is
 * non-null, and its callback is called with a safe call, so a null callback makes a tap do
 * nothing. Back press dismisses only when cancelable is true, and taps outside never dismiss.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.material.MaterialTheme
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import com.veldanix.R

/**
 * String tags used to find dialog nodes in UI tests.
 */
const val enterVinConfirmTag = "TestTag_Dialog_EnterVin_BtnConfirm"
const val addBikeDialogTag = "TestTag_Dialogs_AddBikeDialog"
const val addBikeConfirmTag = "TestTag_Dialogs_AddBike_Confirm"

@Composable
fun AlertAppDialog(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
    confirmText: String? = null,
    onConfirm: (() -> Unit)? = null,
    dismissText: String? = null,
    onDismiss: (() -> Unit)? = null,
    onDismissRequest: (() -> Unit)? = null,
    cancelable: Boolean = false
) {
    // With outside clicks disabled, onDismissRequest can fire only on back press when cancelable
    // is true. The dialog stays on screen until the caller stops composing it, so a null handler
    // leaves it open.
    AlertDialog(
        modifier = modifier,
        onDismissRequest = { onDismissRequest?.invoke() },
        title = {
            Text(
                text = title,
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.appTypography.dialogTitle
            )
        },
        text = {
            Text(
                text = text,
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.appTypography.dialogText
            )
        },
        confirmButton = {
            confirmText?.let {
                // The confirm button is shown whenever confirmText is set, even when onConfirm is
                // null.
                TextButton(onClick = { onConfirm?.invoke() }) {
                    Text(it)
                }
            }
        },
        dismissButton = {
            dismissText?.let {
                // dismissText is the same non-null value as it here.
                TextButton(onClick = { onDismiss?.invoke() }) {
                    Text(dismissText)
                }
            }
        },
        containerColor = MaterialTheme.appColors.dialogBackground,
        properties = DialogProperties(
            dismissOnBackPress = cancelable,
            dismissOnClickOutside = false,
            securePolicy = SecureFlagPolicy.Inherit,
            usePlatformDefaultWidth = false
        )
    )
}

/**
 * Assigning value to the MutableState recomposes whatever reads input.
 */
fun setStateValue(input: MutableState<String>, value: String) {
    input.value = value
}

@Preview
@Composable
private fun AlertAppDialog_Preview() {
    // Both labels are set, so both buttons render, but their callbacks are null and taps do
    // nothing.
    AlertAppDialog(
        title = stringResource(
            id = R.string.rider_dialog_delete_session_title
        ),
        text = stringResource(
            id = R.string.action_assurance
        ),
        dismissText = stringResource(
            id = R.string.button_cancel
        ),
        confirmText = stringResource(
            id = R.string.rider_menu_delete
        ),
        onConfirm = null,
        onDismiss = null, onDismissRequest = null, cancelable = false
    )
}

// uiMode 17: normal UI type with night mode off
@Preview(showBackground = true, showSystemUi = true, device = "id:pixel_7_pro", uiMode = 17)
@Composable
fun ValueEnterDialog_Preview() {
    AppTheme {
        DialogComposables.instance.getNumberInputDialog()()
    }
}
