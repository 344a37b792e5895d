/*
 * Composable helpers that turn an AppErrorState into dialogs: a loading or progress dialog while
 * it reports loading, an info dialog with a close button while it reports success, and a one-shot
 * action on success. Each extension checks the state during composition, so its dialog appears and
 * disappears as the caller recomposes. ProgressDialog wraps AppStatusDialog in PROGRESS mode and
 * backs both the text loadingDialog and progressDialog.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.R

/**
 * Test tags that UI tests use to find the VIN entry and add-bike dialog elements.
 */
internal const val enterVinInputTag : String = "TestTag_Dialog_EnterVin_VinInput"

internal const val enterValueVinInputTag : String = "TestTag_Dialog_EnterValue_VinInput"

internal const val addBikeModelTag : String = "TestTag_Dialogs_AddBike_Model"

// VINs treated as demo bikes
private val demoVins = arrayOf("DEMO01", "DEMO05")

@Composable
private fun MotorbikeOptionButton(
    image : Painter,
    label : Int,
    value : Int,
    onValueChange : (Int) -> Unit,
    modifier : Modifier = Modifier
) {
    AppButtonToggle(
        image = image,
        onSelectChange = { selected ->
            if (selected) {
                // Only a selection reports the value; deselecting the toggle calls nothing.
                onValueChange(value)
            }
        },
        label = label,
        modifier = modifier
    )
}

@Composable
fun AppErrorState.loadingDialog(
    modifier : Modifier = Modifier
) {
    // Renders nothing unless the state is loading, so callers can invoke it every composition.
    if (isLoading()) {
        AppStatusDialog(
            statusType = Status2.LOADING,
            modifier = modifier
        )
    }
}

@Composable
fun AppErrorState.loadingDialog(
    text : String,
    modifier : Modifier = Modifier
) {
    if (isLoading()) {
        // This overload passes no progress, description or button, only the title.
        ProgressDialog(
            text = text,
            modifier = modifier
        )
    }
}

@Composable
fun AppErrorState.onSuccess(
    action : () -> Unit
) {
    if (isSuccess()) {
        // Keyed on Unit, the action runs once each time the success branch enters composition, not
        // on every recomposition while success persists.
        LaunchedEffect(key1 = Unit) {
            action()
        }
    }
}

@Composable
fun AppErrorState.progressDialog(
    text : String,
    description : String? = null,
    progress : Float? = null,
    buttonText : String? = null,
    onDismiss : (() -> Unit)? = null,
    modifier : Modifier = Modifier
) {
    if (isLoading()) {
        ProgressDialog(
            text = text,
            subtitle = description,
            progress = progress,
            buttonText = buttonText,
            onButtonClick = onDismiss,
            modifier = modifier
        )
    }
}

@Composable
fun AppErrorState.successDialog(
    text : String,
    modifier : Modifier = Modifier,
    hideDialog : Boolean = false
) {
    // hideDialog hides the dialog without calling reset(), so the state stays success.
    if (isSuccess() && !hideDialog) {
        // Close calls reset(), which ends the success branch; remember(this) keeps one lambda per
        // state object.
        AppStatusDialog(
            statusType = Status2.INFO,
            message = text,
            actionText = stringResource(R.string.button_close),
            onRetry = remember(this) { { reset() } },
            modifier = modifier
        )
    }
}
