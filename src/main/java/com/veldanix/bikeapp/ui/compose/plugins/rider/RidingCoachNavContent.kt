/*
 * Shows the riding coach subscriptions screen for one bike as a navigation destination. Each
 * composition passes the shared purchase action, coach service and event logger into
 * RidingCoachSubscriptions. It also builds fresh handlers from the same NavHostController, bike
 * and onClose callback.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.actions.PurchaseRidingCoachAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService

internal class RidingCoachNavContent(
    private val bike: Bike,
    private val purchaseRidingCoachAction: PurchaseRidingCoachAction?,
    private val ridingCoachService: RidingCoachService?,
    private val firebaseEventLogger: FirebaseEventLogger?,
    private val navController: NavHostController,
    private val appLogger: AppLogger?,
    private val onClose: () -> Unit,
) {
    /**
     * The parameters follow the navigation-compose destination content shape, so an instance can
     * be passed directly as a destination's content.
     */
    @Composable
    public operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The bike is identified to the subscriptions screen by its article id.
        val bikeId = bike.bikeModel.articleId
        RidingCoachSubscriptions(
            purchaseAction = purchaseRidingCoachAction,
            navigationLogger = SubscribedAction(navController, appLogger),
            dismissRidingCoachDialog = PurchaseBackAction(
                ridingCoachService,
                bike,
                onClose
            ),
            bikeId = bikeId,
            popSubscriptions = PopBackAction(navController),
            ridingCoachService = ridingCoachService,
            firebaseEventLogger = firebaseEventLogger
        )
    }
}
