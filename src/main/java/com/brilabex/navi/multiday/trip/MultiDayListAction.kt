/*
 * Sealed set of user interactions on the multi-day trip list, where item-bound cases carry the
 * affected trip and parameterless cases are singletons.
 */
package com.brilabex.navi.multiday.trip

sealed class MultiDayListAction {
    object NavigationItemClicked : MultiDayListAction()
    data class ItemClicked(val item: MultiDayTrip) : MultiDayListAction()
    object AddClicked : MultiDayListAction()
    data class EditClicked(val item: MultiDayTrip) : MultiDayListAction()
    data class RenameClicked(val item: MultiDayTrip) : MultiDayListAction()
    data class DeleteClicked(val item: MultiDayTrip) : MultiDayListAction()
}
