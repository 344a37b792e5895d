/*
 * Quick menu entry that starts or stops track recording, showing stop resources while tracking and
 * start resources otherwise. Title and icon are read once from the tracking manager at
 * construction. Later changes need a call to update to refresh them, and a click goes to the view
 * model's onTrackingClick.
 */
package com.brilabex.navi.quickmenu.items.recordtrack

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brilabex.navi.R
import com.brilabex.navi.managers.tracking.TrackingManager
import com.brilabex.navi.quickmenu.items.QuickMenuItem
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel

open class RecordTrackQuickMenuItem(trackingManager: TrackingManager) : QuickMenuItem() {

    @get:StringRes
    override var titleResId: Int = getRecordingStateText(trackingManager.isTracking.value!!)

    @get:DrawableRes
    override var iconResId: Int = getRecordingStateIcon(trackingManager.isTracking.value!!)

    override val clickState = 2

    override fun onAction(viewModel: QuickMenuViewModel) {
        viewModel.onTrackingClick()
    }

    @DrawableRes
    fun getRecordingStateIcon(isTracking: Boolean) = when (isTracking) {
        true -> R.drawable.ic_tracking_stop
        false -> R.drawable.ic_tracking_start
    }

    @StringRes
    fun getRecordingStateText(isTracking: Boolean) = when (isTracking) {
        true -> R.string.tracking_stop
        false -> R.string.tracking_start
    }

    fun update(isTracking: Boolean) {
        titleResId = getRecordingStateText(isTracking)
        iconResId = getRecordingStateIcon(isTracking)
    }
}
