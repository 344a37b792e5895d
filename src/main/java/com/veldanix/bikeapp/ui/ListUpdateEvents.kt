/*
 * Republishes each list update callback, such as those a DiffUtil result dispatches, as a LiveData
 * value that observers can react to. Each of the four kinds of event has its own private mutable
 * holder, which is exposed read-only.
 */
package com.veldanix.bikeapp.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListUpdateCallback

class ListUpdateEvents : ListUpdateCallback {

    /**
     * Each holder keeps only its latest event, so an observer that is not active sees just the
     * last of several updates sent in one batch.
     */
    private val changedMutable = MutableLiveData<Triple<Int, Int, Any?>>()
    private val movedMutable = MutableLiveData<Pair<Int, Int>>()
    private val insertedMutable = MutableLiveData<Pair<Int, Int>>()
    private val removedMutable = MutableLiveData<Pair<Int, Int>>()

    val changed: LiveData<Triple<Int, Int, Any?>>
        get() = changedMutable

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        // Setting value directly must happen on the main thread; the Triple carries position,
        // count and payload in that order.
        changedMutable.value = Triple(position, count, payload)
    }

    val moved: LiveData<Pair<Int, Int>>
        get() = movedMutable

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        movedMutable.value = Pair(fromPosition, toPosition)
    }

    val inserted: LiveData<Pair<Int, Int>>
        get() = insertedMutable

    override fun onInserted(position: Int, count: Int) {
        insertedMutable.value = Pair(position, count)
    }

    val removed: LiveData<Pair<Int, Int>>
        get() = removedMutable

    override fun onRemoved(position: Int, count: Int) {
        removedMutable.value = Pair(position, count)
    }
}
