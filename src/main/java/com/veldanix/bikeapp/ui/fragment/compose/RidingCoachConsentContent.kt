/*
 * Shows the riding coach consent screen with no back button, so the user leaves only by accepting
 * or declining. Both choices are forwarded to the fragment, which handles them.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import androidx.compose.runtime.Composable
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.ui.compose.consents.ConsentScreen
import org.koin.android.ext.android.getKoinScope

class RidingCoachConsentContent(
    private val fragment: RidingCoachConsentFragment
) {

    @Composable
    fun content(appState: AppComponent) {
        // Wrapping the calls defers them until ConsentScreen invokes its callbacks.
        val onAcceptConsent = { fragment.acceptConsent() }
        val onDeclineConsent = { fragment.declineConsent() }

        ConsentScreen(
            onAccept = onAcceptConsent,
            onDecline = onDeclineConsent,
            ridingCoachActions = fragment.getKoinScope().get(),
            ridingCoachSettings = fragment.getKoinScope().get(),
            showBackButton = false
        )
    }
}
