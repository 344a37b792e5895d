/*
 * Hosts the compressed riding coach logs screen as a navigation destination. It hands both log
 * actions to RidingCoachCompressedLogs, along with the optional riding coach service, which acts
 * as the analytics service.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.actions.CompressedLogsAction
import com.veldanix.bikeapp.actions.SubscriptionAction
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService

class RidingCoachCompressedLogsContent(
    private val bike: Bike,
    private val compressedLogsAction: CompressedLogsAction?,
    private val logsAction: SubscriptionAction?,
    private val ridingCoachService: RidingCoachService?,
    private val controller: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The bike enters only through its model's article id. Back pops just the current entry,
        // so the screen shown next is whatever the caller placed beneath it.
        RidingCoachCompressedLogs(
            action = compressedLogsAction,
            logsAction = logsAction,
            articleId = bike.bikeModel.articleId,
            analyticsService = ridingCoachService,
            onBack = {
                controller.popBackStack()
            }
        )
    }
}
