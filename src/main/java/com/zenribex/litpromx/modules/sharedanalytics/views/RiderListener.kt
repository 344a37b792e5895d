package com.zenribex.litpromx.modules.sharedanalytics.views

/**
 * Told by a LapDetailRider each time its route index is set.
 */
interface RiderListener {
    fun riderIndexUpdated(isPrimary: Boolean, index: Int, triggeredBySlider: Boolean)
}
