/*
 * Holds composables that each render one dialog with fixed sample arguments and empty callbacks,
 * plus shared button-label lambdas for dialog rows. Each composable resolves its text through
 * stringResource or literal strings and hands it to a dialog composable. No state is kept between
 * calls, and the functions can be called in any order.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.veldanix.R
import com.veldanix.bikeapp.util.toUpperCaseIfSet

object DialogComposables {

    @Composable
    fun DownloadProgressDialog() {
        // stringResource substitutes 1 and 3 into the resource's format placeholders in order, so
        // the message shows those fixed numbers.
        val currentProgressMessage = stringResource(R.string.log_download_current_file, 1, 3)
        // Progress and cancel handling are fixed here: progress stays at 0.6f and cancelling does
        // nothing.
        ProgressDialog(
            title = stringResource(R.string.logging_plugin_downloading_progress),
            currentProgressMessage = currentProgressMessage,
            progress = 0.6f,
            progressCloseButtonLabel = stringResource(R.string.button_cancel),
            onCancelClicked = {})
    }

    /**
     * The RowScope receiver lets this lambda be passed wherever a button's row content is
     * expected. Its text goes through toUpperCaseIfSet, and it overrides letter spacing and font
     * size on the theme label style.
     */
    val closeTextButtonLabel: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.button_close).toUpperCaseIfSet(),
            color = MaterialTheme.appColors.textColor,
            style = MaterialTheme.customTypography.labelStyle.copy(
                letterSpacing = 1.6.sp,
                fontSize = 16.sp
            )
        )
    }

    /**
     * This has the same body as closeTextButtonLabel, so changing one does not change the others.
     */
    val closeTextButtonLabelSecond: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.button_close).toUpperCaseIfSet(),
            color = MaterialTheme.appColors.textColor,
            style = MaterialTheme.customTypography.labelStyle.copy(
                letterSpacing = 1.6.sp,
                fontSize = 16.sp
            )
        )
    }

    val closeTextButtonLabelThird: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.button_close).toUpperCaseIfSet(),
            color = MaterialTheme.appColors.textColor,
            style = MaterialTheme.customTypography.labelStyle.copy(
                letterSpacing = 1.6.sp,
                fontSize = 16.sp
            )
        )
    }

    /**
     * This reads R.string.cancel, not the R.string.button_cancel used by DownloadProgressDialog,
     * so the two cancel texts can differ.
     */
    val cancelTextButtonLabel: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.cancel).toUpperCaseIfSet(),
            color = MaterialTheme.appColors.textColor,
            style = MaterialTheme.customTypography.labelStyle.copy(
                letterSpacing = 1.6.sp,
                fontSize = 16.sp
            )
        )
    }

    @Composable
    fun WidgetPreviewContent() {
        WidgetPreview()
    }

    @Composable
    fun NumberInputDialog() {
        // The arguments are passed by position, so their meaning follows the parameter order of
        // valueEnterDialog; reordering those parameters would silently change what these numbers
        // mean.
        valueEnterDialog(
            "Enter value text", -2000, 1000, 3000, {}, {}
        )
    }

    @Composable
    fun NoOpDialog() {
        VinHelpDialog(
            {}
        )
    }

    @Composable
    fun HeaderDialog() {
        // Only labels are given and no click callbacks, so the buttons rely on AppDialog's
        // parameter defaults.
        AppDialog(header = "Header", subHeader = "subHeader", content = "content",
            primaryButtonLabel = "Primary Button", secondaryButtonLabel = "Secondary Button")
    }

    @Composable
    fun HandlebarInfoDialog() {
        ImageInfoDialog(
            title = stringResource(id = R.string.handlebar_info_dialog_title),
            message = stringResource(id = R.string.handlebar_info_dialog_content),
            imageRes = R.drawable.handlebar_dialog,
            onClose = {}
        )
    }

    @Composable
    fun MapNameDialog() {
        // This is not a recursive call: the named arguments match a MapNameDialog overload with
        // parameters, not this parameterless member.
        MapNameDialog(
            title = "Map Save",
            message = "Set Map Name",
            positiveButtonLabel = "Map Name",
            onValueChange = {},
            onDismiss = {}
        )
    }

    @Composable
    fun MapNameAltDialog() {
        // positiveButtonLabel is left out here, so its default applies. That default is the only
        // difference from MapNameDialog above.
        MapNameDialog(
            title = "Map Save",
            message = "Set Map Name",
            onValueChange = {},
            onDismiss = {}
        )
    }

    @Composable
    fun InfoDialog() {
        // The close button is shown and the dialog is cancelable, but every callback is empty.
        AppStatusDialog(
            status = Status2.NONE,
            title = stringResource(id = R.string.handlebar_info_dialog_title),
            subtitle = stringResource(id = R.string.handlebar_info_dialog_content),
            positiveButtonLabel = stringResource(id = R.string.save),
            onPositiveButtonClicked = {},
            showCloseButton = true,
            closeButtonLabel = stringResource(id = R.string.close),
            onClose = {},
            isCancelable = true
        )
    }

    @Composable
    fun SingleButtonDialog() {
        // Only onClose is supplied, and it does nothing.
        NoInternetDialog(
            onClose = {}
        )
    }

}
