/*
 * Selectable, draggable adapter whose listener is a favorites click listener. Changing
 * itemsVisibleDashboardCount rebinds all rows unless a drag or swipe is in progress, in which case
 * the refresh is skipped.
 */
package com.brilabex.navi.utils.results

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.navi.favorites.listener.FavoriteSelectableOnClickListener

abstract class TbtAwareAdapter<T> :
    SelectableDraggableAdapter<T, RecyclerView.ViewHolder, FavoriteSelectableOnClickListener<T>>() {

    var itemsVisibleDashboardCount: Int = 0
        set(value) {
            field = value
            if (currentActionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                notifyDataSetChanged()
            }
        }
}
