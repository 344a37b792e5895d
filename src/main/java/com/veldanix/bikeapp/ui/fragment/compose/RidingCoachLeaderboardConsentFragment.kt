/*
 * Hosts the riding coach's leaderboard consent (ConsentDialog, the dialog asked before a sync) as a
 * navigation destination, as the riding coach settings open it
 * (RidingCoachSettingsDirections.toLeaderboardConsent). The answer, for the current bike's model,
 * goes to Koin's UpdateRidingCoachLeaderboardConsentAction; answering or dismissing goes back.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.actions.NavDirectionsHolder
import com.veldanix.bikeapp.actions.UpdateRidingCoachLeaderboardConsentAction
import com.veldanix.bikeapp.ui.compose.consents.ConsentDialog
import com.veldanix.bikeapp.ui.compose.global.AppTheme
import org.koin.android.ext.android.inject

class RidingCoachLeaderboardConsentFragment : Fragment() {

    private val leaderboardConsentAction: UpdateRidingCoachLeaderboardConsentAction by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val articleId = AppContainer.getInstance().currentBike?.bikeModel?.articleId.orEmpty()
            setContent {
                AppTheme {
                    ConsentDialog(
                        onBack = { findNavController().navigateUp() },
                        onConsentDefined = { findNavController().navigateUp() },
                        articleId = articleId,
                        leaderboardConsentAction = leaderboardConsentAction,
                        navDirections = NavDirectionsHolder(),
                    )
                }
            }
        }
}
