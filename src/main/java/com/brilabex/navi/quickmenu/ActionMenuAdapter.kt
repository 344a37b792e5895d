/*
 * Shows the visible subset of a list of action menu items in a RecyclerView and forwards item taps
 * to an optional listener. `replaceAll` stores the full list, then `updateVisibleItemList` keeps
 * only items whose `isVisible` is true and requests a full refresh. Adapter positions always index
 * the visible list. Each holder owns one item view model, which binding refreshes with the item at
 * that position. The first bind also measures its row to record `itemHeight`.
 */
package com.brilabex.navi.quickmenu

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.databinding.LayoutActionMenuItemBinding
import com.brilabex.navi.quickmenu.items.ActionMenuItem
import com.brilabex.navi.quickmenu.viewmodel.ActionMenuViewModel
import com.brilabex.navi.quickmenu.viewmodel.item.ActionMenuItemViewModel

class ActionMenuAdapter<M : ActionMenuViewModel<M, I>, I : ActionMenuItem<M, I>> : RecyclerView.Adapter<ActionMenuAdapter.ItemViewHolder>() {

    private var itemClickListener: OnItemClickListener<M, I>? = null

    var itemHeight: Int = 0
        private set

    /**
     * Holds every item from the last `replaceAll`, hidden ones included, so visibility can be
     * filtered again without the caller resending the list.
     */
    private val allItemList = mutableListOf<ActionMenuItem<M, I>>()
    private val visibleItemList = mutableListOf<ActionMenuItem<M, I>>()

    init {
        updateVisibleItemList()
    }

    override fun getItemCount() = visibleItemList.size

    /**
     * Ids come from the item's `hashCode`, so two items with equal hashes get the same id.
     */
    override fun getItemId(position: Int) = visibleItemList[position].hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = LayoutActionMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
                .apply { itemView.setOnClickListener {
                    itemClickListener?.run {
                        // The position is read when the tap happens, not when the holder is
                        // created, because a recycled holder shows different positions over time.
                        val position = adapterPosition
                        // the holder may already be detached from the adapter
                        if (position != RecyclerView.NO_POSITION) {
                            onItemClick(visibleItemList[position])
                        }
                    }
                } }
    }

    override fun onBindViewHolder(itemViewHolder: ItemViewHolder, position: Int) {
        val menuItem = visibleItemList[position]
        itemViewHolder.quickMenuItemBinding.quickMenuItemViewModel?.update(menuItem)
        // Only the first bound row is measured, with zero (unspecified) specs, and every later row
        // is assumed to share that height; `itemHeight` stays 0 until something is bound.
        if (itemHeight == 0) {
            itemViewHolder.itemView.measure(0, 0)
            itemHeight = itemViewHolder.itemView.measuredHeight
        }
    }

    fun replaceAll(newItems: Collection<ActionMenuItem<M, I>>) {
        allItemList.clear()
        allItemList.addAll(newItems)
        updateVisibleItemList()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<M, I>) {
        itemClickListener = onItemClickListener
    }

    private fun updateVisibleItemList() {
        visibleItemList.clear()
        // Visibility is sampled only here, so an item whose `isVisible` changes later keeps its
        // old state until `replaceAll` runs again.
        visibleItemList += allItemList.filter { it.isVisible }

        notifyDataSetChanged()
    }

    interface OnItemClickListener<M : ActionMenuViewModel<M, I>, I : ActionMenuItem<M, I>> {
        fun onItemClick(item: ActionMenuItem<M, I>)
    }

    class ItemViewHolder(val quickMenuItemBinding: LayoutActionMenuItemBinding) : RecyclerView.ViewHolder(quickMenuItemBinding.root) {
        init {
            // Each holder gets its own view model once, and binding only updates it, so the
            // null-safe call in `onBindViewHolder` finds one.
            quickMenuItemBinding.quickMenuItemViewModel = ActionMenuItemViewModel()
        }
    }
}
