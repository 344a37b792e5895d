/*
 * Builds the dialog content for entering a bike's DCN and a VIN, and converts Android Spanned text
 * into a Compose AnnotatedString. Both dialogs lay out a title, an input area, a confirm AppButton
 * and a close TextButton inside AppDialog. Each dialog reads a shared state object: the DCN dialog
 * uses the selected bike's dcn(), and the VIN dialog uses the app-wide vinState() from
 * AppContainer. That state's loading status and error decide which buttons are enabled. Close
 * always calls reset() on the state before onCloseClick.
 */
package com.veldanix.bikeapp.ui.compose.global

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.actions.ChangeDcnAction
import com.veldanix.bikeapp.actions.SyncAction
import com.veldanix.bikeapp.ui.compose.bikesettings.bikeSettings
import com.veldanix.bikeapp.util.toUpperCaseIfSet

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
