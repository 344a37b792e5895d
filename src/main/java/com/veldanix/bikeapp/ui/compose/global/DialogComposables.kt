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
            text = stringResource(R.string.logging_plugin_downloading_progress),
            subtitle = currentProgressMessage,
            progress = 0.6f,
            buttonText = stringResource(R.string.button_cancel),
            onButtonClick = {})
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
        valueEnterDialog(
            header = "Enter value text", min = -2000, max = 1000, initialValue = 3000, onCloseClick = {}, onSubmit = {}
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
        AppDialog(title = "Header", subtitle = "subHeader", text = "content",
            confirmLabel = "Primary Button", dismissLabel = "Secondary Button")
    }

    @Composable
    fun HandlebarInfoDialog() {
        ImageInfoDialog(
            header = stringResource(id = R.string.handlebar_info_dialog_title),
            subHeader = stringResource(id = R.string.handlebar_info_dialog_content),
            image = R.drawable.handlebar_dialog,
            onCloseClick = {}
        )
    }

    @Composable
    fun MapNameDialog() {
        // This is not a recursive call: the named arguments match a MapNameDialog overload with
        // parameters, not this parameterless member.
        MapNameDialog(
            title = "Map Save",
            labelText = "Set Map Name",
            confirmText = "Map Name",
            onSubmit = {},
            onCloseClick = {}
        )
    }

    @Composable
    fun MapNameAltDialog() {
        // confirmText is left out here, so its default applies. That default is the only
        // difference from MapNameDialog above.
        MapNameDialog(
            title = "Map Save",
            labelText = "Set Map Name",
            onSubmit = {},
            onCloseClick = {}
        )
    }

    @Composable
    fun InfoDialog() {
        // The close button is shown, but every callback is empty.
        AppStatusDialog(
            statusType = Status2.NONE,
            message = stringResource(id = R.string.handlebar_info_dialog_content),
            title = stringResource(id = R.string.handlebar_info_dialog_title),
            actionText = stringResource(id = R.string.save),
            onRetry = {},
            confirmText = stringResource(id = R.string.close),
            onConfirm = {}
        )
    }

    @Composable
    fun SingleButtonDialog() {
        // Only onClose is supplied, and it does nothing.
        NoInternetDialog(
            onCloseClick = {}
        )
    }


    /** The previews read this object and its dialogs as content lambdas. */
    val instance: DialogComposables get() = this

    fun getDownloadProgressDialog(): @Composable () -> Unit = { DownloadProgressDialog() }
    fun getWidgetPreviewContent(): @Composable () -> Unit = { WidgetPreviewContent() }
    fun getNumberInputDialog(): @Composable () -> Unit = { NumberInputDialog() }
    fun getNoOpDialog(): @Composable () -> Unit = { NoOpDialog() }
    fun getHeaderDialog(): @Composable () -> Unit = { HeaderDialog() }
    fun getHandlebarInfoDialog(): @Composable () -> Unit = { HandlebarInfoDialog() }
    fun getSingleButtonDialog(): @Composable () -> Unit = { SingleButtonDialog() }
}
