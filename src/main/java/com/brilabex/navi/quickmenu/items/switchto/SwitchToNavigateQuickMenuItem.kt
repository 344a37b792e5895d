/*
 * Quick menu entry that recomputes the route for its transport mode and ignores clicks while a
 * computation is marked in progress.
 */
package com.brilabex.navi.quickmenu.items.switchto

import androidx.annotation.CallSuper
import com.brilabex.navi.quickmenu.items.QuickMenuItem
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel
import com.brilabex.sdk.route.RoutingOptions

abstract class SwitchToNavigateQuickMenuItem : QuickMenuItem() {

    abstract @RoutingOptions.TransportMode val routingTransportMode: Int

    override val clickState = 1

    @CallSuper
    override fun onAction(viewModel: QuickMenuViewModel) {
        when (childIndex) {
            NORMAL -> viewModel.recomputeRouteForMode(routingTransportMode, this)
            PROGRESS -> {
                // do nothing
            }
        }
    }

    fun setComputing(isComputing: Boolean) {
        // childIndex serves as the progress flag, so setComputing(true) turns onAction into a
        // no-op until the flag is reset to NORMAL.
        childIndex = if (isComputing) PROGRESS else NORMAL
    }

}
