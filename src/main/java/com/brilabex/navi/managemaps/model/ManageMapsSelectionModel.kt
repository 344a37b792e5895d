/*
 * Keeps the set of selected map codes and publishes every change through two BehaviorSubjects, so
 * a new subscriber gets the current state at once. The mode is enabled while any map is selected
 * or while manual mode is on.
 */
package com.brilabex.navi.managemaps.model

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class ManageMapsSelectionModel @Inject constructor() {

    /**
     * LinkedHashSet keeps insertion order and ignores duplicates.
     */
    private val items = LinkedHashSet<String>()

    private val selection: BehaviorSubject<Selection> = BehaviorSubject.createDefault(Selection())
    private val selectionMode: BehaviorSubject<SelectionMode> = BehaviorSubject.createDefault(SelectionMode())

    private var manualSelectionMode = false

    /**
     * Toggles a code: for example, calling it with "de" on {"de"} leaves an empty set, and the
     * mode stays enabled only in manual mode.
     */
    fun select(iso: String) {
        if (!items.remove(iso)) {
            items.add(iso)
        }
        selection.onNext(Selection(items))
        selectionMode.onNext(SelectionMode(items.size, items.isNotEmpty() || manualSelectionMode))
    }

    fun selection(maps: Set<String>) {
        items.clear()
        items.addAll(maps)
        selection.onNext(Selection(items))
        selectionMode.onNext(SelectionMode(items.size, items.isNotEmpty() || manualSelectionMode))
    }

    /**
     * Clears the manual flag and the maps, then emits default empty state.
     */
    fun disableSelectionMode() {
        manualSelectionMode = false
        items.clear()
        selection.onNext(Selection())
        selectionMode.onNext(SelectionMode())
    }

    fun enabledSelectionMode() {
        manualSelectionMode = true
        selectionMode.onNext(SelectionMode(enabled = true))
    }

    fun hasSelectionMode(): Boolean {
        // The subjects start with defaults, so the false fallback only guards the nullable type.
        return selectionMode.value?.enabled ?: false
    }

    fun observeSelection(): Observable<Selection> = selection

    fun observeSelectionMode(): Observable<SelectionMode> = selectionMode

}
