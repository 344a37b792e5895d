/*
 * Track recording, shown but disabled (there is nothing to record without a route).
 */
package com.brilabex.navi.quickmenu.items.recordtrack

import com.brilabex.navi.managers.tracking.TrackingManager
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel

class RecordTrackQuickMenuItemDisabled(trackingManager: TrackingManager) : RecordTrackQuickMenuItem(trackingManager) {
    override var isEnabled = false

    override fun onAction(viewModel: QuickMenuViewModel) {
    }
}
