/*
 * ItemTouchHelper callback for lists reordered by long-press drag in the given directions
 * (ItemTouchHelper.UP / DOWN flags); no swipe. The listener hears each step of a drag and its end.
 */
package com.brilabex.navi.utils.results

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DragDropTouchHelper(
    private val listener: OnItemDragListener,
    private val dragFlags: Int
) : ItemTouchHelper.Callback() {

    interface OnItemDragListener {
        fun onStartDragging(viewHolder: RecyclerView.ViewHolder)
        fun onItemDragged(previousPosition: Int, newPosition: Int)
        fun onFinishedDragging(viewHolder: RecyclerView.ViewHolder)
    }

    /**
     * Only drag directions are given, and the swipe directions are zero, so ItemTouchHelper never
     * starts a swipe and onSwiped has nothing to handle.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(dragFlags, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean {
        // This runs at each step as the dragged row passes another. The first position is the
        // dragged row's, the second is the target's. Returning true tells ItemTouchHelper the row
        // now sits at the target's place.
        listener.onItemDragged(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // onSelectedChanged also runs with the idle state and a null holder when the row is
        // released, so only the start of a drag reaches the listener.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            listener.onStartDragging(viewHolder)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // This runs once the drag has ended and the row's release animation has finished.
        super.clearView(recyclerView, viewHolder)
        listener.onFinishedDragging(viewHolder)
    }
}
