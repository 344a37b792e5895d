/*
 * Add waypoint, disabled: there is no route.
 */
package com.brilabex.navi.quickmenu.items.waypoint

import com.brilabex.navi.R
import com.brilabex.navi.quickmenu.items.QuickMenuItem
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel

/**
 * Disabled counterpart of AddWaypointQuickMenuItem, with the same icon and title and an empty
 * onAction.
 */
class AddWaypointQuickMenuItemNoRoute : QuickMenuItem() {
    override var iconResId: Int = R.drawable.ic_add_waypoint
    override val titleResId: Int = R.string.add_waypoint
    /**
     * Only this flag and the empty action differ from the enabled item.
     */
    override var isEnabled = false

    override fun onAction(viewModel: QuickMenuViewModel) {
        
    }
}
