/*
 * One-off requests for navigation and dialogs.
 */
package com.brilabex.navi.multiday.trip

sealed class MultiDayListEvent {
    object GoBack : MultiDayListEvent()
    /**
     * The trip is optional and defaults to null.
     */
    data class GoToMultiDayPlanner(val item: MultiDayTrip? = null) : MultiDayListEvent()
    data class ShowEditDialog(val item: MultiDayTrip) : MultiDayListEvent()
    data class ShowRenameDialog(val item: MultiDayTrip) : MultiDayListEvent()
}
