package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.util.getSessionDate

// Orders syncs by timestamp, newest first.
class SyncTimeComparator : kotlin.Comparator<SyncStateHolder> {
    /**
     * Arguments are swapped to reverse the order; for example, left at 200 and right at 100 gives
     * compareValues(100, 200) < 0, so left comes first.
     */
    override fun compare(left: SyncStateHolder, right: SyncStateHolder): Int = compareValues(
        getSessionDate(right),
        getSessionDate(left),
    )
}
