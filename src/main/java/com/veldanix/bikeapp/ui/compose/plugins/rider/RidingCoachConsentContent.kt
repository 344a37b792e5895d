/*
 * Shows the riding coach consent dialog for one bike and connects its two exits to the navigation
 * controller. Both exits leave the screen by popping the back stack. The back path is handled by
 * PopAndNotifyAction. When consent is defined, the screen pops first and then, if a sync action
 * was supplied, requests a default sync for the bike.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.actions.NavDirectionsHolder
import com.veldanix.bikeapp.actions.SyncSessionAction
import com.veldanix.bikeapp.actions.UpdateRidingCoachLeaderboardConsentAction
import com.veldanix.bikeapp.ui.compose.consents.ConsentDialog

class RidingCoachConsentContent(
    private val bike: Bike,
    private val leaderboardConsentAction: UpdateRidingCoachLeaderboardConsentAction,
    private val navDirections: NavDirectionsHolder,
    private val controller: NavHostController,
    private val syncSessionAction: SyncSessionAction?
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The dialog knows the bike only through its model's article id. The leaderboard action
        // and nav directions are passed through unchanged, and a null sync action skips only the
        // sync step.
        ConsentDialog(
            onBack = PopAndNotifyAction(
                controller = controller,
                syncSessionAction = syncSessionAction,
                bike = bike,
            ),
            onConsentDefined = {
                controller.popBackStack()
                syncSessionAction?.startSync(bike)
            },
            articleId = bike.bikeModel.articleId,
            leaderboardConsentAction = leaderboardConsentAction,
            navDirections = navDirections,
        )
    }
}
