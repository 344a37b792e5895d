/*
 * The riding coach consent opened as a destination of its own (RidingCoachConsentFragment): the
 * consent sheet with the riding coach's consent actions. An accepted consent is kept in the app's
 * settings before onAccept runs; cancel declines.
 */
package com.veldanix.bikeapp.ui.compose.consents

import androidx.compose.runtime.Composable
import com.veldanix.bikeapp.repo.AppSettings
import com.veldanix.bikeapp.ui.compose.plugins.rider.RidingCoachActions

@Composable
fun ConsentScreen(
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    ridingCoachActions: RidingCoachActions,
    ridingCoachSettings: AppSettings,
    showBackButton: Boolean
) {
    ConsentSheet(
        onDismiss = onDecline,
        onAccept = {
            ridingCoachSettings.ridingCoachTermsAndConditionsAccepted = true
            onAccept()
        },
        updateAction = ridingCoachActions.updateConsentAction,
        loadAction = ridingCoachActions.loadConsentAction,
        needsPrivacyNotice = true
    )
}
