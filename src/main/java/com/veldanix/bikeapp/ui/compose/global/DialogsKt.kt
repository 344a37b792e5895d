/*
 * Composable helpers that turn an AppErrorState into dialogs: a loading or progress dialog while
 * it reports loading, an info dialog with a close button while it reports success, and a one-shot
 * action on success. Each extension checks the state during composition, so its dialog appears and
 * disappears as the caller recomposes. ProgressDialog wraps AppStatusDialog in PROGRESS mode and
 * backs both the text loadingDialog and progressDialog. The DCN and VIN entry dialogs (enterDcnDialog, enterVinDialog)
 * read the bike's dcn() and AppContainer's vinState(); spannedToAnnotatedString carries Spanned styles into Compose.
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
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.actions.ChangeDcnAction
import com.veldanix.bikeapp.actions.SyncAction
import com.veldanix.bikeapp.ui.compose.bikesettings.bikeSettings
import com.veldanix.bikeapp.util.toUpperCaseIfSet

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

/**
 * Passed as the confirm button's testTag in enterVinDialog, so UI tests can find that button.
 */

// Carries the bold/italic, underline and foreground colour spans over into an AnnotatedString.
fun Spanned.spannedToAnnotatedString(): AnnotatedString {
    // The plain text is appended first and styles are then laid over it by span ranges. For
    // example, "Hello world" with a BOLD StyleSpan over 0..5 gives Bold weight on "Hello" only.
    return buildAnnotatedString {
        append(this@spannedToAnnotatedString.toString())
        // Asking for Any returns every span. Types not matched below, such as links or sizes, are
        // dropped without any error.
        val spans = getSpans(0, this@spannedToAnnotatedString.length, Any::class.java)

        for (span in spans) {
            val start = this@spannedToAnnotatedString.getSpanStart(span)
            val end = this@spannedToAnnotatedString.getSpanEnd(span)

            when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                    Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                    Typeface.BOLD_ITALIC -> addStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Italic
                        ), start, end
                    )
                }

                is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                is ForegroundColorSpan -> addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
            }
        }
    }
}

@Composable
fun enterDcnDialog(
    selectedBike: Bike,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    dcnAction:ChangeDcnAction? = null,
) {
    AppDialog(modifier) {
        Spacer(modifier = Modifier.height(55.dp))
        Text(
            stringResource(R.string.dcn_insert).toUpperCaseIfSet(),
            modifier = Modifier
            .fillMaxWidth()
                .padding(horizontal = 35.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.getAppTypography().dialogTitle(),
        color = MaterialTheme.colors.onBackground)
        Spacer(modifier = Modifier.height(30.dp))

        // The remember is keyed on the bike's current DCN value, so the held value is rebuilt from
        // that value whenever it changes.
        val currentValue = remember(selectedBike.dcn().value()) {
            mutableStateOf(selectedBike.dcn().value())
        }

        // The callback passed here does nothing, so the settings view does not write into
        // currentValue.
        bikeSettings(dcnState = selectedBike.dcn(), callback = {})

        Spacer(modifier = Modifier.height(30.dp))

        // While a DCN change is loading, this flag disables both confirm and close, so the dialog
        // cannot be dismissed mid-request.
        val dismissEnabled = !selectedBike.dcn().state().isLoading()

        AppButton(
            text = stringResource(R.string.button_confirm),
            modifier = Modifier.padding(horizontal = 30.dp),
            enabled = currentValue.value != selectedBike.dcn().value() && dismissEnabled,
            isLoading = selectedBike.dcn().state().isLoading(),
            onClick = { currentValue.value?.let { dcnAction?.changeDcn(selectedBike.id, it) } }
        )

        TextButton(
            onClick = {
                selectedBike.dcn().reset()
                onCloseClick()
            },
            modifier = Modifier
                .fillMaxWidth(),
            enabled = dismissEnabled
        ) { Text(stringResource(R.string.button_close)) }
        Spacer(modifier = Modifier.height(40.dp))
    }
}

@Composable
fun enterVinDialog(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    syncAction: SyncAction?,
    onSubmit: (String) -> Unit
) {
    AppDialog(modifier) {
        Spacer(modifier = Modifier.height(55.dp))
        Text(
            stringResource(R.string.insert_vin_number).toUpperCaseIfSet(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 35.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.getAppTypography().dialogTitle(),
            color = MaterialTheme.colors.onBackground
        )
        Spacer(modifier = Modifier.height(30.dp))

        AppContainer.instance().vinState().let {
            // Each value from the field goes to syncAction. A null syncAction ignores input.
            showValueField(it, Modifier.padding(horizontal = 20.dp)) { value -> syncAction?.execute(value) }
        }
        Spacer(modifier = Modifier.height(30.dp))

        // The confirm button is enabled only when the value qualifies as a VIN or demo code, no
        // request is loading and there is no error. For example, a 10-character value that is not
        // a demo code stays disabled. A 17-character value with no load and no error is enabled.
        AppContainer.instance().vinState().let { localBikeState ->
            AppButton(
                text = stringResource(R.string.button_confirm),
                modifier = Modifier.padding(horizontal = 30.dp),
                // A full 17-character VIN or one of the demo codes can be confirmed
                enabled = (localBikeState.value()?.length == 17 || getDemoCodes().any { it.equals(localBikeState.value(), ignoreCase = true) }) && !localBikeState.state().isLoading() && localBikeState.state().error == null,
                isLoading = localBikeState.state().isLoading(),
                onClick = { onSubmit(localBikeState.value() ?: "") },
                testTag = enterVinConfirmTag
            )

            TextButton(
                onClick = {
                    localBikeState.reset()
                    onCloseClick()
                },
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = !localBikeState.state().isLoading(),
            ) { Text(stringResource(R.string.button_close)) }
        }
        Spacer(modifier = Modifier.height(40.dp))
    }
}
