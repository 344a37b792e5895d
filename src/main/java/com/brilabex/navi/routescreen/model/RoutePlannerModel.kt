/*
 * Holds the ordered route planner items in a BehaviorSubject, paired with the Action that produced
 * each new state. Every mutation copies the current items, edits the copy and emits a fresh
 * RoutePlannerModelData. Observers can then tell a full replace from a single-position change. For
 * addOrUpdate, callers set updatingPosition first and reset it afterwards.
 */
package com.brilabex.navi.routescreen.model

import com.brilabex.navi.routescreen.data.RoutePlannerItem

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class RoutePlannerModel @Inject constructor() {

    /**
     * Replace means the whole list changed. AddOrUpdate carries the index that changed.
     */
    sealed class Action {
        object Replace : Action()
        class AddOrUpdate(val position: Int) : Action()
    }

    /**
     * Set this to define a position (displayed index) that should be updated when using [addOrUpdate] function.
     *
     * After the use, to prevent unintended consequence, you should reset it to null.
     */
    var updatingPosition: Int? = null

    /**
     * Starting with an empty default means new subscribers get a value immediately.
     */
    private val itemsSubject = BehaviorSubject.createDefault(RoutePlannerModelData())

    /**
     * Use [updatingPosition] to define whether the [item] being added will be added to the last position or
     * will override a specific index (using [updatingPosition] index)
     */
    fun addOrUpdate(item: RoutePlannerItem) {
        val newItems = items.toMutableList()

        // A position at or past the end appends. For example, with 2 items and updatingPosition 5,
        // the item goes to index 2.
        updatingPosition?.let {
            if (newItems.size > it)
                newItems[it] = item
            else
                newItems.add(item)
        } ?: newItems.add(item)

        // The reported position is the index that was overwritten or appended.
        val data = RoutePlannerModelData(newItems, Action.AddOrUpdate(updatingPosition?.takeIf { it < newItems.size } ?: newItems.lastIndex))
        itemsSubject.onNext(data)
    }

    fun delete(position: Int) {
        // An out-of-range position is ignored, and nothing is emitted.
        if (position < 0 || position >= items.size) {
            return
        }
        val newItems = items.toMutableList()

        newItems.removeAt(position)
        itemsSubject.onNext(RoutePlannerModelData(newItems))
    }

    fun deleteAll() {
        val newItems = items.toMutableList()
        newItems.clear()
        itemsSubject.onNext(RoutePlannerModelData(newItems))
    }

    fun deleteLast() {
        val newItems = items.toMutableList()

        // On an empty list this removes nothing, but an empty state is still emitted.
        newItems.removeLastOrNull()
        itemsSubject.onNext(RoutePlannerModelData(newItems))
    }

    val items: List<RoutePlannerItem>
        get() = itemsSubject.value?.items?.toList() ?: emptyList()

    fun observe(): Observable<RoutePlannerModelData> = itemsSubject

    /**
     * Defaults to Replace, so observers treat the list as wholly new.
     */
    fun setItems(routePlannerItems: List<RoutePlannerItem>, actionTrigger: Action = Action.Replace) {
        itemsSubject.onNext(RoutePlannerModelData(routePlannerItems, actionTrigger))
    }

    data class RoutePlannerModelData(
        val items: List<RoutePlannerItem> = listOf(),
        val actionTrigger: Action = Action.Replace
    )
}
