/*
 * Shows the riding coach consent sheet as a navigation destination. Loading and saving consent are
 * left to the injected actions, and dismissal goes to the caller's onDismiss. Acceptance runs
 * consent with the shared controller and logger.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.veldanix.bikeapp.actions.LoadRidingCoachConsentAction
import com.veldanix.bikeapp.actions.UpdateRidingCoachConsentAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.ui.compose.consents.ConsentSheet

class RidingCoachConsentSheetContent(
    private val onDismiss: () -> Unit,
    private val updateAction: UpdateRidingCoachConsentAction?,
    private val loadAction: LoadRidingCoachConsentAction?,
    private val controller: NavHostController,
    private val logger: AppLogger?
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // This sheet always asks for the privacy notice to be shown.
        ConsentSheet(
            onDismiss = onDismiss,
            onAccept = { controller.onConsent(logger) },
            updateAction = updateAction,
            loadAction = loadAction,
            needsPrivacyNotice = true
        )
    }
}
