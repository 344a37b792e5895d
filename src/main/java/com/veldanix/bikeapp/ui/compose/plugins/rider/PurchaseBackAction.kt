/*
 * Back callback for the purchase screen that tags its event with the bike's model article id
 * before running onBack.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService

class PurchaseBackAction(
    private val service: RidingCoachService?,
    private val bike: Bike,
    private val onBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Reports the back press on the purchase screen before leaving it
        service?.logEvent(
            articleId = bike.bikeModel.articleId,
            eventName = "rc_purchase_back_pressed"
        )
        // Runs even when the service is null, because ?. skips only the logging.
        onBack()
    }
}
