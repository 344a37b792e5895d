/*
 * The riding coach consent sheet: it loads the consent text into the container's riding coach
 * form (LoadRidingCoachConsentAction), shows it with the privacy notice when asked, and sends the
 * rider's acceptance through UpdateRidingCoachConsentAction (without an action, nothing is loaded or sent). Once the update has gone through and
 * the form holds the acceptance, onAccept runs; cancel calls onDismiss. A failed load offers a
 * reload, a failed update shows an error dialog whose close clears the form's request state.
 */
package com.veldanix.bikeapp.ui.compose.consents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.actions.LoadRidingCoachConsentAction
import com.veldanix.bikeapp.actions.UpdateRidingCoachConsentAction
import com.veldanix.bikeapp.errors.localizedError
import com.veldanix.bikeapp.ui.compose.global.AppButton
import com.veldanix.bikeapp.ui.compose.global.MessageDialog

const val ConsentSheetAcceptTestTag = "TestTag_RidingCoach_ConsentSheet_Accept"

@Composable
fun ConsentSheet(
    onDismiss: () -> Unit,
    onAccept: () -> Unit,
    updateAction: UpdateRidingCoachConsentAction?,
    loadAction: LoadRidingCoachConsentAction?,
    needsPrivacyNotice: Boolean,
) {
    val form = AppContainer.instance().ridingCoach()
    val consent = form.consent()
    val loadState = consent.errorState
    val updateState = form.formState
    // Set when the rider taps accept, so an acceptance stored before this sheet opened does not
    // close it on its own.
    var acceptSent by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) { loadAction?.loadConsent() }

    if (acceptSent && !updateState.isLoading() && updateState.error == null && form.isAccepted()) {
        LaunchedEffect(Unit) { onAccept() }
    }

    // the theme's dark background under its light texts (the window's own is white)
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.background).padding(20.dp)) {
        Column(modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())) {
            val loadError = loadState.error
            when {
                loadState.isLoading() -> CircularProgressIndicator(color = MaterialTheme.colors.primary)
                loadError != null -> {
                    Text(loadError.error.localizedError(), color = MaterialTheme.colors.error)
                    TextButton(onClick = { loadAction?.launchLoadConsent() }) {
                        Text(stringResource(R.string.rider_menu_retry))
                    }
                }
                else -> Text(consent.value.orEmpty(), style = MaterialTheme.typography.body2)
            }
            if (needsPrivacyNotice) {
                Spacer(Modifier.height(20.dp))
                Text(stringResource(R.string.privacy_policy_info), style = MaterialTheme.typography.caption)
            }
        }
        AppButton(
            text = stringResource(R.string.button_confirm),
            modifier = Modifier.fillMaxWidth(),
            enabled = !consent.value.isNullOrEmpty(),
            isLoading = updateState.isLoading(),
            testTag = ConsentSheetAcceptTestTag,
            onClick = {
                acceptSent = true
                updateAction?.dispatch(true)
            }
        )
        TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.button_cancel))
        }
    }

    updateState.error?.let { failure ->
        MessageDialog(
            title = stringResource(R.string.dialog_error),
            message = failure.error.localizedError(),
            onDismiss = {
                acceptSent = false
                updateState.reset()
            }
        )
    }
}
