/*
 * Quick menu entry that recomputes the route for its transport mode and ignores clicks while a
 * computation is marked in progress.
 */
package com.brilabex.navi.quickmenu.items.switchto

import androidx.annotation.CallSuper
import com.brilabex.navi.managers.restoreroute.RestoreRouteManager
import com.brilabex.navi.quickmenu.items.QuickMenuItem
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel
import com.brilabex.sdk.route.Route
import com.brilabex.sdk.route.RoutingOptions
import com.brilabex.sdk.rx.navigation.RxNavigationManager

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

    /**
     * Navigation continues on the route recomputed for this item's transport mode; the stored
     * route of the old mode is dropped first.
     */
    fun switchToNavigate(restoreRouteManager: RestoreRouteManager, rxNavigationManager: RxNavigationManager, route: Route) {
        restoreRouteManager.deleteRoute()
        rxNavigationManager.setRouteForNavigation(route).subscribe({ setComputing(false) }, { setComputing(false) })
    }

    fun setComputing(isComputing: Boolean) {
        // childIndex serves as the progress flag, so setComputing(true) turns onAction into a
        // no-op until the flag is reset to NORMAL.
        childIndex = if (isComputing) PROGRESS else NORMAL
    }

}
