/*
 * Adds a waypoint to the route being driven.
 */
package com.brilabex.navi.quickmenu.items.waypoint

import com.brilabex.navi.R
import com.brilabex.navi.quickmenu.items.QuickMenuItem
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel

/**
 * Enabled add-waypoint entry that hands each tap to the view model; the walking-with-route
 * provider uses it as is.
 */
class AddWaypointQuickMenuItem : QuickMenuItem() {
    override var iconResId: Int = R.drawable.ic_add_waypoint
    override val titleResId: Int = R.string.add_waypoint
    override var isEnabled = true

    override fun onAction(viewModel: QuickMenuViewModel) {
        // No arguments are passed, so the view model decides where the waypoint goes.
        viewModel.onAddWaypointClick()
    }
}
