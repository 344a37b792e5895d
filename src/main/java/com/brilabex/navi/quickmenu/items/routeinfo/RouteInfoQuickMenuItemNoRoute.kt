/*
 * Route info, disabled: there is no route.
 */
package com.brilabex.navi.quickmenu.items.routeinfo

import com.brilabex.navi.R
import com.brilabex.navi.quickmenu.items.QuickMenuItem
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel

/**
 * Disabled route-info entry with the same icon and title as the with-route variant, and an
 * onAction that does nothing.
 */
class RouteInfoQuickMenuItemNoRoute : QuickMenuItem() {
    override var iconResId: Int = R.drawable.ic_route_info
    override val titleResId: Int = R.string.route_info
    /**
     * Mutable, but starts false; nothing in this class sets it true.
     */
    override var isEnabled = false

    override fun onAction(viewModel: QuickMenuViewModel) {
        
    }
}
