/*
 * The riding coach's leaderboard consent, asked before a sync (RidingCoachConsentContent): the
 * rider joins the leaderboards or not; either answer is sent for the bike's model and defines the
 * consent, dismissing the dialog goes back.
 */
package com.veldanix.bikeapp.ui.compose.consents

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veldanix.R
import com.veldanix.bikeapp.actions.NavDirectionsHolder
import com.veldanix.bikeapp.actions.UpdateRidingCoachLeaderboardConsentAction

@Composable
fun ConsentDialog(
    onBack: () -> Unit,
    onConsentDefined: () -> Unit,
    articleId: String,
    leaderboardConsentAction: UpdateRidingCoachLeaderboardConsentAction,
    navDirections: NavDirectionsHolder,
) {
    AlertDialog(
        onDismissRequest = onBack,
        title = { Text(stringResource(R.string.join_the_leaderboards)) },
        text = { Text(stringResource(R.string.join_leaderboard_prompt)) },
        confirmButton = {
            TextButton(onClick = {
                leaderboardConsentAction.dispatch(articleId, true)
                onConsentDefined()
            }) { Text(stringResource(R.string.yes_join_leaderboards)) }
        },
        dismissButton = {
            TextButton(onClick = {
                leaderboardConsentAction.dispatch(articleId, false)
                onConsentDefined()
            }) { Text(stringResource(R.string.no_thanks)) }
        }
    )
}
