/*
 * Shows the Riding Coach auto-logging consent screen for one bike. The screen has an HTML
 * description with tappable links, a checkbox that starts from the bike's current auto-logging
 * setting, and a Continue button that passes the checkbox value to the optional
 * SetAutoLoggingAction. A lifecycle observer tells the optional RidingCoachService each time the
 * screen starts. The scaffold's skip action records the skip on the service and on the bike, then
 * calls onContinue. The loading and error dialogs all read one request state taken from the bike's
 * auto-logging settings, so they appear and clear together with that request.
 */
package com.veldanix.bikeapp.ui.compose.consents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.ireward.htmlcompose.HtmlText
import com.veldanix.R
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.actions.SetAutoLoggingAction
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService
import com.veldanix.bikeapp.ui.compose.global.AppButton
import com.veldanix.bikeapp.ui.compose.global.AlertDialogs
import com.veldanix.bikeapp.ui.compose.global.AppCheckbox
import com.veldanix.bikeapp.ui.compose.global.ScreenScaffold

/**
 * Kept as a public constant so UI tests can find the Continue button by the same tag the screen
 * assigns.
 */
const val ContinueTestTag = "TestTag_RidingCoach_AutoLogging_Continue"

/**
 * Riding Coach auto-logging opt-in screen composable
 */
@Suppress("ParameterNaming")
@Composable
fun RidingCoachAutoLoggingConsent(
    selectedBike: Bike,
    modifier: Modifier = Modifier,
    onContinue: () -> Unit = {},
    onReset: () -> Unit = onContinue,
    setAutoLogging: SetAutoLoggingAction? = null,
    ridingCoachService: RidingCoachService? = null,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
) {
    // Keyed on lifecycleOwner, the article id and the service, so a change to any of them disposes
    // the old observer and registers a fresh one. Without onDispose, the observer would outlive the
    // screen and keep reporting starts.
    DisposableEffect(lifecycleOwner, selectedBike.bikeModel.articleId, ridingCoachService) {
        // Notify the riding coach service each time the screen is started
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                // With a null service this does nothing. It runs on every ON_START, so coming back
                // from the background notifies the service again, not just on the first showing.
                ridingCoachService?.onConsentScreenStarted(selectedBike.bikeModel.articleId)
            }
        }

        // A lifecycle that is already STARTED or later replays ON_START to a newly added observer,
        // so the first showing is reported even if composition happens after the start.
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Skip runs in a fixed order: the service is told first, then the bike records the skip, and
    // only then does navigation continue.
    ScreenScaffold(
        analyticsEvent = "RidingCoachAutoLoggingConsent",
        titleText = stringResource(R.string.riding_coach_auto_logging_title),
        modifier = modifier,
        skipAction = {
            ridingCoachService?.onConsentSkipped()
            selectedBike.settings().appState().clearNeedToShowAppOnCuo()
            onContinue()
        }
    ) {
        // This single request state drives the loading dialog, the generic error dialog and the
        // riding coach error check below.
        val errorReporter = selectedBike.settings().appState().errorState

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AlertDialogs.LoadingDialog(errorReporter, null)
            // Dismissing the generic error clears it and calls onReset. Since onReset defaults to
            // onContinue, an error leaves the screen unless the caller passes a different reset.
            AlertDialogs.ErrorDialog(errorReporter) {
                errorReporter.reset()
                onReset()
            }
            // Only for the riding coach error code, a bike-specific dialog is shown as well. Its
            // dismissal just clears the error and does not call onReset.
            if (errorReporter.error?.error == AppErrors.AppErrorCodes.ridingCoachErrorCode()) {
                AlertDialogs.BikeErrorDialog(selectedBike, { errorReporter.reset() })
            }

            val htmlLink = LocalUriHandler.current
            HtmlText(
                text = stringResource(R.string.riding_coach_auto_logging_description_html),
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.body2.copy(fontSize = 17.sp),
                linkClicked = htmlLink::openUri,
                URLSpanStyle = SpanStyle(color = MaterialTheme.colors.primary, textDecoration = TextDecoration.Underline)
            )

            // The unkeyed remember reads the setting once, on first composition. A null isEnabled
            // starts unchecked, and later changes to the setting do not overwrite the user's
            // toggling.
            var checkedByRadioBox by remember {
                mutableStateOf(selectedBike.settings().autoLoggingEnabled)
            }

            Row(
                modifier = Modifier.padding(20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                AppCheckbox(
                    modifier = Modifier
                        .align(Alignment.Top)
                        .offset(y = dimensionResource(id = R.dimen.checkbox_top_to_text_top_distance))
                        .testTag("TestTag_RidingCoach_Consent_Checkbox"),
                    checked = checkedByRadioBox,
                    enabled = true,
                    onCheckedChange = {
                        checkedByRadioBox = it
                    },
                )
                Spacer(Modifier.width(20.dp))
                Text(
                    text = stringResource(R.string.riding_coach_auto_logging_checkbox),
                    style = MaterialTheme.typography.body2.copy(fontSize = 17.sp),
                    textAlign = TextAlign.Center
                )
            }

            // A weight inside the column takes the leftover height, which pushes the Continue
            // button to the bottom.
            Spacer(Modifier.weight(1f))
            // The click hands the bike and the current checkbox value to the action. With a null
            // action, tapping has no effect.
            AppButton(
                text = stringResource(R.string.profile_continue),
                testTag = ContinueTestTag,
                onClick = {
                    setAutoLogging?.setAutoLogging(selectedBike, checkedByRadioBox)
                }
            )
        }
    }
}

/**
 * The preview passes a default Bike with no service or action, so the lifecycle, skip and button
 * callbacks only touch the bike and the empty onContinue.
 */
@Preview
@Composable
fun RidingCoachAutoLoggingConsentPreview() {
    RidingCoachAutoLoggingConsent(Bike())
}
