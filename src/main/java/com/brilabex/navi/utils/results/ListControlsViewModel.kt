/*
 * Derives drag-handle visibility for list rows: visible in NORMAL mode and gone in SELECT mode.
 * Setting mode calls notifyChange, which refreshes every bound property, including
 * dragHandleVisibility.
 */
package com.brilabex.navi.utils.results

import android.view.View
import androidx.databinding.Bindable
import com.brilabex.navi.bindableviewmodel.BindableViewModel

class ListControlsViewModel : BindableViewModel() {

    var mode: SelectableDraggableAdapter.Companion.Mode = SelectableDraggableAdapter.Companion.Mode.NORMAL
        set(value) {
            field = value
            notifyChange()
        }

    @get:Bindable
    val dragHandleVisibility
        get() = when (mode) {
            SelectableDraggableAdapter.Companion.Mode.NORMAL -> View.VISIBLE
            SelectableDraggableAdapter.Companion.Mode.SELECT -> View.GONE
        }
}
