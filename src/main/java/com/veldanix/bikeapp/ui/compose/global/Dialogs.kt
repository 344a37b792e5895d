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
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.core.content.ContextCompat

@Composable
fun NoInternetDialog(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit
) {
    // Uses the NONE status with one close button. The message tells the user that the internet
    // connection is missing.
    AppStatusDialog(
        statusType = Status2.NONE,
        modifier = modifier,
        actionText = stringResource(R.string.button_close),
        onRetry = onCloseClick,
        message = stringResource(R.string.no_internet_available_warning)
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

/*
 * Provides a shared full-width modal dialog shell and a VIN help dialog built on it. AppDialog
 * wraps Compose's Dialog, dims the window behind it, and picks a background drawable from an
 * optional Status. It paints that drawable behind a column holding the caller's content.
 * VinHelpDialog fills that column with a title, two images, help text and a close button. Back
 * presses and outside taps never dismiss the dialog, so callers close it through their own
 * callbacks, such as closeClick.
 */
@Composable
fun AppDialog(
    modifier: Modifier = Modifier,
    status: Status? = null,
    content: @Composable () -> Unit,
) {
    // usePlatformDefaultWidth = false drops the platform's narrow dialog width, so fillMaxWidth
    // below spans the whole window. SecureFlagPolicy.Inherit copies the secure flag from the
    // parent window.
    Dialog(
        onDismissRequest = DialogDismissHandler.dismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = false, dismissOnClickOutside = false, securePolicy = SecureFlagPolicy.Inherit,
            usePlatformDefaultWidth = false
        )
    ) {
        // Inside Dialog content the view's parent implements DialogWindowProvider, and the cast
        // depends on that to reach the platform Window for dimming.
        val window = (LocalView.current.parent as DialogWindowProvider).window
        window.setDimAmount(0.5f)
        val context = LocalContext.current
        // Only ERROR and OK change the background; LOADING, a null status and any other value
        // share the neutral drawable. ContextCompat.getDrawable returns a nullable Drawable, so
        // the value stays nullable.
        val dialogBackground: Drawable? =
        when (status) {
                Status.ERROR -> ContextCompat.getDrawable(context, R.drawable.dialogErrorBackground)
                Status.LOADING -> ContextCompat.getDrawable(context, R.drawable.dialogBackground)
                Status.OK -> ContextCompat.getDrawable(context, R.drawable.dialogSuccessBackground)
                else ->  ContextCompat.getDrawable(context, R.drawable.dialogBackground)
            }
        // wrapContentSize lets height follow the content while fillMaxWidth takes full width.
        // drawBehind paints the drawable at the column's size underneath the content.
        Column(
            modifier = modifier
                .wrapContentSize()
                .fillMaxWidth()
                .drawBehind(DialogBackgroundDrawer(dialogBackground)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) { content() }
    }
}

@Composable
fun VinHelpDialog(closeClick: () -> Unit) {
    // No status is passed, so the dialog uses the neutral background.
    AppDialog {
        Spacer(Modifier.height(50.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            text = stringResource(id = R.string.vin_help_title),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.appTypography.titleStyle
        )
        Spacer(Modifier.height(40.dp))
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            painter = painterResource(R.drawable.ic_bike_vin_location),
            contentDescription = ""
        )
        Spacer(Modifier.height(20.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp),
            text = stringResource(id = R.string.vin_help),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.appTypography.bodyStyle
        )
        Spacer(Modifier.height(30.dp))
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            painter = painterResource(R.drawable.ic_vin_length),
            contentDescription = ""
        )
        Spacer(Modifier.height(30.dp))
        // The label composable comes from the shared DialogComposables instance, while closeClick
        // is the only action this button performs.
        TextButton(
            onClick = closeClick,
            modifier = Modifier.fillMaxWidth(),
            content = DialogComposables.instance.closeTextButtonLabelThird,
        )
        Spacer(Modifier.height(40.dp))
    }
}
