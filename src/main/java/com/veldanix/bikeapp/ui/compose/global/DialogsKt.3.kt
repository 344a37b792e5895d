/*
 * Builds the app's shared dialogs as thin wrappers over AppStatusDialog, each fixing a status and
 * supplying localized labels: an error dialog with a close button, a loading dialog shown while a
 * connection is set up, and an image dialog with an OK button. A private VIN field keeps local
 * text in step with an EntryState, caps input at 17 characters and shows its controller's API
 * error.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.veldanix.R
import com.veldanix.bikeapp.errors.localizedError
import com.veldanix.bikeapp.state.EntryState


/**
 * The title defaults to the localized error string but may be passed as null; the only button is
 * the right one, which calls onCloseClick.
 */
@Composable
fun ErrorDialog(
    modifier: Modifier = Modifier,
    title: String? = stringResource(R.string.dialog_error),
    subHeader: String? = null,
    detail: String? = null,
    note: String? = null,
    onCloseClick: () -> Unit
) {

    val localizedButtonLabel = stringResource(id = R.string.button_close)
    AppStatusDialog(
        statusType = Status.ERROR,
        modifier = modifier,
        message = title,
        title = subHeader,
        errorCode = detail,
        errorDetail = note,
        actionText = localizedButtonLabel,
        onRetry = onCloseClick
    )
}

@Composable
fun EstablishingConnectionDialog(
    modifier: Modifier = Modifier
) {

    // Passes no button label or callback, only the loading status and title.
    AppStatusDialog(
        statusType = Status.LOADING,
        modifier = modifier,
        message = stringResource(id = R.string.establishing_connection)
    )
}

@Composable
fun ExtendedVinField(
    entry: EntryState<String>,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit
) {

    // Keyed on entry.value, so an outside change to the entry resets the local text; a null value
    // shows as empty.
    var textValue by remember(entry.value) { mutableStateOf(entry.value.orEmpty()) }
    val apiException = entry.errorState.error
    // The caller's onValueChange fires only on confirm, not on each keystroke; with no API error
    // the error text is an empty string.
    val errorText = apiException?.error?.localizedError() ?: ""
    AppTextField(
        modifier = modifier.fillMaxWidth(),
        value = textValue,
        onValueChange = { newValue ->
            if (newValue.length <= 17) {
                // Reached only for text of at most 17 characters; an edit producing 18 is dropped
                // whole, not truncated.
                textValue = newValue
                entry.value = newValue
                // Runs after the value is stored: the request state of the old value is cleared.
                entry.resetState()
            }
        },
        onDone = {
            onValueChange(textValue)
        },
        label = stringResource(R.string.vin_help_title),
        state = if (apiException != null) TextFieldState.ERROR else TextFieldState.NORMAL,
        keyboardType = KeyboardType.Text,
        subtitle = errorText,
        testTag = "TestTag_Dialog_EnterVin_VinInput",
        subtitleTestTag = "TestTag_AppTextField_Subtitle"
    )
}

/**
 * A dialog for displaying detailed information with an image.
 *
 * This composable function renders a dialog that features a header, subheader, image and an "OK" button.
 *
 * @param modifier The modifier to be applied to the dialog.
 * @param header The title of the dialog, displayed prominently at the top.
 * @param subHeader A supporting subtitle or description for the dialog content.
 * @param image The drawable resource ID for the image displayed in the dialog.
 * @param onCloseClick A lambda function to execute when the button is clicked.
 */
@Composable
fun ImageInfoDialog(
    modifier: Modifier = Modifier,
    header: String,
    subHeader: String,
    image: Int,
    onCloseClick: () -> Unit,
) {
    val localizedButtonLabel = stringResource(id = R.string.ok)

    AppStatusDialog(
        statusType = Status.NONE,
        modifier = modifier,
        message = header,
        title = subHeader,
        actionText = localizedButtonLabel,
        onRetry = onCloseClick,
        imageRes = image
    )
}
