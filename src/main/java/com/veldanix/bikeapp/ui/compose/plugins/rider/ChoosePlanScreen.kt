/*
 * The riding coach plan chooser opened as a destination of its own (RidingCoachChoosePlanFragment):
 * the subscription offer with the monthly and annual plans, bought through planActions. Once a
 * plan is active, onLongPlanChosen leaves the chooser; cancel goes back.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.actions.PurchaseRidingCoachAction
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.AppSettings
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService

@Composable
fun ChoosePlanScreen(
    onLongPlanChosen: () -> Unit,
    ridingCoachActions: RidingCoachActions,
    ridingCoachSettings: AppSettings,
    planActions: PurchaseRidingCoachAction,
    ridingCoachService: RidingCoachService,
    firebaseEventLogger: FirebaseEventLogger
) {
    val activity = LocalContext.current as? ComponentActivity
    val back = { activity?.onBackPressedDispatcher?.onBackPressed(); Unit }
    RidingCoachSubscriptions(
        purchaseAction = planActions,
        navigationLogger = onLongPlanChosen,
        dismissRidingCoachDialog = back,
        bikeId = AppContainer.getInstance().currentBike?.bikeModel?.articleId.orEmpty(),
        popSubscriptions = back,
        ridingCoachService = ridingCoachService,
        firebaseEventLogger = firebaseEventLogger
    )
}
