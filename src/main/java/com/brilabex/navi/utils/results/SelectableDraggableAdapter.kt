/*
 * Base adapter for lists whose items can be multi-selected and reordered by dragging. It keeps the
 * current items, a selection and a mode, and mirrors the mode into a ListControlsViewModel for the
 * rows. New lists are diffed against the old one. All positions are shifted by itemsStartOffset,
 * and a touch-helper callback tracks the action state that gates list updates.
 */
package com.brilabex.navi.utils.results

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

@Suppress("LeakingThis")
abstract class SelectableDraggableAdapter<LIST_ITEM, VIEW_HOLDER : RecyclerView.ViewHolder, LISTENER : SelectableDraggableAdapter.Listener<LIST_ITEM>> : RecyclerView.Adapter<VIEW_HOLDER>() {

    companion object {
        enum class Mode {
            NORMAL, SELECT
        }
    }

    abstract var listener: LISTENER

    protected val controlsViewModel = ListControlsViewModel()

    val selection: MutableList<LIST_ITEM> = mutableListOf()

    /**
     * Assigning the current mode again does nothing. A real change clears the selection and
     * rebinds every row.
     */
    var mode = Mode.NORMAL
        set(value) {
            if (value != field) {
                field = value
                selection.clear()
                controlsViewModel.mode = field
                notifyDataSetChanged()
            }
        }

    private var currentItems: List<LIST_ITEM> = emptyList()

    private fun notifyItemChanged(item: LIST_ITEM) = notifyItemChanged(currentItems.indexOf(item).plus(itemsStartOffset))

    val items: List<LIST_ITEM>
        get() = currentItems

    protected abstract fun createDiffCallback(newList: List<LIST_ITEM>, oldList: List<LIST_ITEM>): DiffUtil.Callback

    inline val isSelecting get() = mode == Mode.SELECT

    fun deselectAll() {
        selection.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = currentItems.size

    fun selectAll() {
        val offset = itemsStartOffset
        currentItems.forEachIndexed { i, item ->
            if (!selection.contains(item)) {
                selection.add(item)
                notifyItemChanged(i + offset)
            }
        }
    }

    // currentItems update results are NOT DISPATCHED if a currentActionState isn't equal to ItemTouchHelper.ACTION_STATE_IDLE
    var currentActionState: Int = ItemTouchHelper.ACTION_STATE_IDLE

    /**
     * Every new list clears the current selection, even items that are still present in it.
     */
    fun setItems(value: List<LIST_ITEM>) {
        selection.clear()
        if (currentItems.isEmpty()) {
            currentItems = value
            notifyDataSetChanged()
        } else {
            val oldItems = currentItems
            currentItems = value
            // During a drag or swipe the new list is stored, but the RecyclerView is not notified.
            // The refresh comes from onSelectedChanged when the drag ends.
            if (currentActionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                // The diff compares the new list against the old one with move detection off, so
                // reordered items show up as a removal plus an insertion.
                DiffUtil.calculateDiff(createDiffCallback(value, oldItems), false)
                        .dispatchUpdatesTo(object : ListUpdateCallback {
                            // Diff positions count from the first item, so each one is shifted by
                            // the offset. For example, with offset 1, an insertion at list index 0
                            // becomes adapter position 1.
                            val offset = itemsStartOffset
                            override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + offset, count)
                            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + offset, count)
                            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + offset, toPosition + offset)
                            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + offset, count)
                        })
            }
        }
    }

    fun toggleItemSelection(item: LIST_ITEM) {
        if (selection.contains(item)) {
            selection.remove(item)
        } else {
            selection.add(item)
        }
        notifyItemChanged(item)
    }

    private val itemTouchHelperCallback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

        // A long press never starts a drag. Drags start only through startDrag, as
        // DragHandleTouchListener calls it.
        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = target.adapterPosition
            val to = viewHolder.adapterPosition
            val offset = itemsStartOffset
            // A target in the leading offset rows refuses the move. For example, offset 1 and
            // target position 0 give -1.
            if (from - offset < 0) return false
            Collections.swap(items, from - offset, to - offset)
            notifyItemMoved(to, from)
            return true
        }

        // ItemTouchHelper calls this after onMove returns true. The positions are adapter
        // positions, so the offset is removed before reading items.
        override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
            val offset = itemsStartOffset
            listener.onReorderItems(items[fromPos - offset], items[toPos - offset])
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // When a drag ends, every row is rebound, because list updates made during the drag
            // were not dispatched.
            if (currentActionState == ItemTouchHelper.ACTION_STATE_DRAG && actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                notifyDataSetChanged()
            }
            currentActionState = actionState
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    }

    val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)

    /**
     * Subclasses override this to reserve leading adapter positions, and every item position above
     * is shifted by it.
     */
    open val itemsStartOffset: Int
        get() = 0 // No extra child views by default

    interface Listener<T> {

        fun onReorderItems(itemFrom: T, itemTo: T) {}
    }
}
