/*
 * Builds a status dialog as a vertical stack inside AppDialog: an optional title, then either a
 * rich message or an error code, optional extra content, a primary button and an optional dismiss
 * button, in that fixed order. Each section appears only when its argument is set, and fixed
 * spacers keep the gaps the same whichever sections are present. Two small helpers set dialog
 * booleans through the shared toggle and checked helpers, and the tag constants identify the
 * dialog and its confirm button.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.veldanix.R
import com.veldanix.bikeapp.util.toUpperCaseIfSet



/**
 * Delegates to setToggleValue, so callers change visibility through the same state helper used for
 * toggles.
 */
fun setDialogVisible(state: MutableState<Boolean>, visible: Boolean) {
    setToggleValue(state, visible)
}

fun setDialogEnabled(state: MutableState<Boolean>, enabled: Boolean) {
    setCheckedValue(state, enabled)
}

/**
 * A null argument leaves its section out, so a dialog can be as small as the top and bottom
 * spacing.
 */
@Composable
fun AppStatusDialogAnnotated(
    statusType: Status2,
    modifier: Modifier = Modifier,
    title: String? = null,
    annotatedMessage: AnnotatedString? = null,
    errorCode: String? = null,
    infoText: String? = null,
    primaryButtonText: String? = null,
    secondaryText: String? = "",
    onButtonClick: (() -> Unit)? = null,
    outlined: Boolean = false,
    primaryEnabled: Boolean = true,
    dismissText: String? = null,
    onDismiss: (() -> Unit)? = null,
    dismissEnabled: Boolean = true,
    extraContent: (@Composable () -> Unit)? = null
) {
    AppDialog(modifier, statusType) {
        Spacer(modifier = Modifier.height(50.dp))

        if (title != null) {
            // With statusType NONE the title sits 50dp below the top; any other status adds 36dp
            // more, giving 86dp.
            if (statusType != Status2.NONE) Spacer(modifier = Modifier.height(36.dp))
            Text(
                text = title.toUpperCaseIfSet(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 35.dp),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.dialogTitle
            )
        }

        when {
            // The branches are exclusive: when both annotatedMessage and errorCode are given, only
            // the message is shown.
            annotatedMessage != null -> {
                Spacer(modifier = Modifier.height(28.dp))
                Text(
                    text = annotatedMessage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 50.dp),
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.appTypography.dialogBody
                )
            }

            // Blank codes such as "  " are skipped like null, so no bare error label appears.
            !errorCode.isNullOrBlank() -> {
                Spacer(modifier = Modifier.height(28.dp))
                Text(
                    text = buildString {
                        // The label and the code are joined with no separator added, so any
                        // spacing must come from the string resource.
                        append(stringResource(R.string.error_code))
                        append(errorCode)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 50.dp),
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.appTypography.dialogBody
                )
            }
        }

        // The info text is checked but not shown.
        if (!infoText.isNullOrBlank()) {
        }
        // Custom content goes after the message, with its own 20dp gap before it.
        if (extraContent != null) {
            Spacer(Modifier.height(20.dp))
            extraContent()
        }

        Spacer(modifier = Modifier.height(20.dp))
        if (primaryButtonText != null) {
            // The click lambda wraps onButtonClick, so the button still shows and does nothing
            // when no callback is passed.
            AppButton(
                primaryButtonText,
                Modifier
                    .fillMaxWidth()
                    .padding(start = 30.dp, top = 20.dp, end = 30.dp),
                primaryEnabled,
                outlined, true, secondaryText, { onButtonClick?.invoke() }
            )
        }

        // Without dismissText, a 48dp spacer stands in for the button's 48dp bottom padding,
        // keeping the same bottom margin.
        if (dismissText != null) {
            TextButton(
                onClick = { onDismiss?.invoke() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 50.dp, top = 10.dp, end = 50.dp, bottom = 48.dp),
                enabled = dismissEnabled
            ) { Text(dismissText) }
        } else Spacer(modifier = Modifier.height(48.dp))
    }
}
