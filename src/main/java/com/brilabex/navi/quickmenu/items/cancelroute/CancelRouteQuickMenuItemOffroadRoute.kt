/*
 * Cancels the offroad (walking) route.
 */
package com.brilabex.navi.quickmenu.items.cancelroute

import com.brilabex.navi.R
import com.brilabex.navi.quickmenu.items.QuickMenuItem
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel

/**
 * Same icon, title and enabled state as the with-route variant; a tap goes straight to the view
 * model's cancel handler.
 */
class CancelRouteQuickMenuItemOffroadRoute : QuickMenuItem() {
    override var iconResId: Int = R.drawable.ic_cancel_route
    override val titleResId: Int = R.string.cancel_route
    override var isEnabled = true

    override fun onAction(viewModel: QuickMenuViewModel) {
        // The item makes no route check of its own, so every tap makes this same call.
        viewModel.onCancelRouteClick()
    }
}
