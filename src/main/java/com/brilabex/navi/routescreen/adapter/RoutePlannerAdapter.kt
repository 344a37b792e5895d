/*
 * Backs the reorderable list of route waypoints in the route planner. The items setter picks
 * between a DiffUtil update and a full refresh. Drag gestures reach the adapter through the
 * DragDropTouchHelper callbacks, and the same helper feeds an ItemTouchHelper that is attached
 * when the adapter joins a RecyclerView. Rows move live while the user drags, but the reordered
 * list is pushed back to RoutePlannerModel only when dragging finishes or when swap runs.
 */
package com.brilabex.navi.routescreen.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.navi.R
import com.brilabex.navi.routescreen.data.RoutePlannerItem
import com.brilabex.navi.routescreen.model.RoutePlannerModel
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.results.DragDropTouchHelper
import com.brilabex.navi.utils.results.DragHandleTouchListener
import java.util.Collections

/**
 * When isImmutable is true, rows get no click listener and their drag handle is hidden.
 */
class RoutePlannerAdapter(
        private val routePlannerModel: RoutePlannerModel,
        private val countryNameFormatter: CountryNameFormatter,
        val isImmutable: Boolean = false,
        var listener: ItemClickListener? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DragDropTouchHelper.OnItemDragListener {

    var items: List<RoutePlannerItem> = emptyList()
        set(value) {
            // A full refresh is used instead of a diff when the old list is empty, or when the
            // size changes between 2 and 3 in either direction. For example, going from 2 to 3
            // items rebinds every row, while going from 3 to 4 is diffed.
            if (!field.isEmpty() && (field.size != 2 || value.size != 3) && (field.size != 3 || value.size != 2)) {
                // The callback takes the new list first and the old list second. Rows count as the
                // same when their position fields match, and as unchanged when the items are
                // equal.
                val diffResult = DiffUtil.calculateDiff(RoutePlannerDiffCallback(value, field), false)
                // The field is assigned before the updates are dispatched, so any rebinds
                // triggered by dispatchUpdatesTo read the new list.
                field = value
                diffResult.dispatchUpdatesTo(this)
            } else {
                field = value
                notifyDataSetChanged()
            }
        }

    private val swipeAndDragHelper = DragDropTouchHelper(this, 3)
    private val itemTouchHelper = ItemTouchHelper(swipeAndDragHelper)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Without this attachment, drag gestures never reach swipeAndDragHelper.
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        (holder as WaypointViewHolder).update(model)
    }

    /**
     * Only view type 0 exists, because getItemViewType always returns 0.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.route_planner_item, parent, false)
                WaypointViewHolder(view, isImmutable)
            }
            else -> throw IllegalArgumentException("Unsupported view type: $viewType")
        }
    }

    override fun onFinishedDragging(viewHolder: RecyclerView.ViewHolder) {
        // Each drag step only reorders the local list, so the model sees the final order here,
        // once, when the drag ends.
        routePlannerModel.setItems(items)
    }

    override fun onItemDragged(previousPosition: Int, newPosition: Int) {
        // Each drag step swaps two neighbouring positions and moves the row to match. Dragging
        // from 0 to 2 arrives as two steps, 0→1 and then 1→2.
        Collections.swap(items, previousPosition, newPosition)
        notifyItemMoved(previousPosition, newPosition)
    }

    override fun onStartDragging(viewHolder: RecyclerView.ViewHolder) {
        // n/a
    }

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    fun swap() {
        // Exchanges the first and last waypoints and then hands the result to the model. With
        // three items, items 0 and 2 trade places. Moving the last row to the top shifts the rows
        // between down by one, so the old first row, then at 1, is moved on to the end.
        Collections.swap(items, items.lastIndex, 0)
        notifyItemMoved(items.lastIndex, 0)
        if (items.size > 2) notifyItemMoved(1, items.lastIndex)
        routePlannerModel.setItems(items)
    }

    inner class WaypointViewHolder(view: View, private val isImmutable: Boolean) : RecyclerView.ViewHolder(view) {
        private val title = itemView.findViewById<TextView>(R.id.title)!!
        private val drag = itemView.findViewById<ImageView>(R.id.drag)!!
        private val dragHandleTouchListener = DragHandleTouchListener(this, itemTouchHelper)

        init {
            if (!isImmutable) {
                itemView.setOnClickListener {
                    listener?.onItemClick(adapterPosition)
                }
            } else {
                drag.visibility = View.GONE
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        fun update(item: RoutePlannerItem) {
            // The current-position entry shows a fixed string. Every other entry takes its title
            // from the payload and its position.
            if (item.isMyPosition) {
                title.setText(R.string.route_planner_current_position)
            } else {
                title.text = item.payload.getMultidayPlannerTitle(countryNameFormatter, item.position)
            }
            // The touch listener is set again on every bind, but only on mutable rows, whose drag
            // handle is visible.
            if (!isImmutable) {
                drag.setOnTouchListener(dragHandleTouchListener)
            }
        }
    }

    class RoutePlannerDiffCallback(private val newList: List<RoutePlannerItem>, private val oldList: List<RoutePlannerItem>)
        : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition].position == newList[newItemPosition].position

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                (oldList[oldItemPosition] == newList[newItemPosition])
    }

}
