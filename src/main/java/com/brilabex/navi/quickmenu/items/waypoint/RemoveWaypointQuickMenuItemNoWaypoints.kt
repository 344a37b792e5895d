/*
 * Remove waypoint, disabled: the route has no waypoint.
 */
package com.brilabex.navi.quickmenu.items.waypoint

import com.brilabex.navi.R
import com.brilabex.navi.quickmenu.items.QuickMenuItem
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel

/**
 * Disabled remove-waypoint entry with an empty action; the walking-with-route provider always adds
 * this variant.
 */
class RemoveWaypointQuickMenuItemNoWaypoints : QuickMenuItem() {
    override var iconResId: Int = R.drawable.ic_remove_waypoint
    override val titleResId: Int = R.string.remove_waypoint
    /**
     * Starts false, and nothing in the class changes it.
     */
    override var isEnabled = false

    override fun onAction(viewModel: QuickMenuViewModel) {
        
    }
}
