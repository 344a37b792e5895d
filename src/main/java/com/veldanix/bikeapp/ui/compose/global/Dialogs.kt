/*
 * Builds the app's standard dialogs as thin wrappers over AppStatusDialog. Each public composable
 * picks a Status2 value, fills labels from string resources and passes its callbacks through
 * unchanged. The previews render sample dialogs from DialogComposables inside AppTheme. Two
 * constants at the end hold test tag strings.
 */
package com.veldanix.bikeapp.ui.compose.global

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.veldanix.R

@Composable
fun NoInternetDialog(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit
) {
    // Uses the NONE status with one close button. The preview content comes from
    // DialogComposables, not from the caller.
    AppStatusDialog(
        statusType = Status2.NONE,
        modifier = modifier,
        actionText = stringResource(R.string.button_close),
        onRetry = onCloseClick,
        content = DialogComposables.instance.getWidgetPreviewContent()
    )
}

@Preview(
    device = "id:pixel_7_pro",
    showBackground = true,
    showSystemUi = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO or Configuration.UI_MODE_TYPE_NORMAL
)
@Composable
fun NoInternetDialogPreview() = AppTheme(
    DialogComposables.instance.getSingleButtonDialog())


@Composable
fun ProgressDialog(
    text: String,
    subtitle: String? = null,
    progress: Float? = null,
    buttonText: String? = null,
    onButtonClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // Uses the LOADING status. Button text and click handler both default to null and are passed
    // on as they are.
    AppStatusDialog(
        statusType = Status2.LOADING,
        modifier = modifier,
        message = text,
        progress = progress,
        progressText = subtitle,
        actionText = buttonText,
        onRetry = onButtonClick
    )
}

@Preview
@Composable
fun ProgressDialog_Preview() =
    AppTheme(DialogComposables.instance.getDownloadProgressDialog())

/**
 * The title defaults to the localized success string. A caller can still pass null explicitly, and
 * that null is used as the text.
 */
@Composable
fun SuccessDialog(
    modifier: Modifier = Modifier,
    title: String? = stringResource(R.string.success),
    onCloseClick: () -> Unit
) {
    AppStatusDialog(
        statusType = Status2.OK,
        modifier = modifier,
        message = title,
        actionText = stringResource(R.string.button_close),
        onRetry = onCloseClick
    )
}

@Composable
fun UnsavedChangesDialog(
    onStayClick: () -> Unit,
    onExitClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // stringResource runs during composition, so these labels follow the current configuration's
    // locale.
    val title = stringResource(R.string.unsaved_changes)
    val description = stringResource(R.string.unsaved_changes_warning)
    val leaveText = stringResource(R.string.unsaved_changes_leave)
    val stayText = stringResource(R.string.unsaved_changes_keep_editing)
    // Staying uses the confirm text button. Leaving uses the primary button, so the primary
    // action exits.
    AppStatusDialog(
        statusType = Status2.INFO,
        modifier = modifier,
        message = title,
        title = description,
        confirmText = stayText,
        onConfirm = onStayClick,
        actionText = leaveText,
        onRetry = onExitClick
    )
}

/**
 * Tags are matched as exact strings, so changing a value changes every lookup that uses it.
 */
