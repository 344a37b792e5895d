/*
 * Three screen states, where only Content carries displayable trip items.
 */
package com.brilabex.navi.multiday.trip

sealed class MultiDayListState {
    object Loading : MultiDayListState()
    data class Content(val items: List<MultiDayTripUi>) : MultiDayListState()
    object Empty : MultiDayListState()
}
