/*
 * Extensions that report and toggle a connecting-device overlay: the card shows or hides at once,
 * while the background fades over 200 ms.
 */
package com.zenribex.sharedsync.views

import android.view.View
import com.zenribex.sharedsync.databinding.IncludeConnectingDeviceBgBinding

fun IncludeConnectingDeviceBgBinding.isVisible() = cardWrapper.visibility == View.VISIBLE

fun IncludeConnectingDeviceBgBinding.showConnectingScreen(show: Boolean) {
    root.visibility = View.VISIBLE
    if (show) {
        cardWrapper.visibility = View.VISIBLE
        bg.visibility = View.VISIBLE
        // Resetting alpha to 0 makes every fade-in start from fully transparent.
        bg.alpha = 0f
        bg.animate()
            .alpha(1f)
            .setDuration(200)
    } else {
        cardWrapper.visibility = View.GONE
        bg.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                // The background becomes GONE only after its fade ends, and root stays VISIBLE in
                // both branches.
                bg.visibility = View.GONE
            }
    }
}
