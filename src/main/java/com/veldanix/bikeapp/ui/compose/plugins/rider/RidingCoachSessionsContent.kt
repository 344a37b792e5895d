/*
 * Shows the remote riding coach sessions for the bike's model article id, with the optional
 * backend service and the riding coach service acting as the analytics service.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.services.backend.RidingCoachBackendService
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService

class RidingCoachSessionsContent(
    private val bike: Bike,
    private val backendService: RidingCoachBackendService?,
    private val ridingCoachService: RidingCoachService?,
    private val controller: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Both services may be null and are forwarded as they are. Leaving the screen pops a
        // single back stack entry and logs nothing here.
        RidingCoachRemoteSessions(
            articleId = bike.bikeModel.articleId,
            syncService = backendService,
            coachService = ridingCoachService,
            action = {
                controller.popBackStack()
            }
        )
    }
}
