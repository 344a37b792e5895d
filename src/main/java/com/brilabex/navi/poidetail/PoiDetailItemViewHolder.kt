/*
 * Binds POI detail rows to their data-binding layouts, with one holder subclass per PoiDetailItem
 * type and generic parameters tying each holder to its item and binding class. Callers use update,
 * which runs the subclass's updateInternal and then executes pending bindings.
 */
package com.brilabex.navi.poidetail

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.databinding.ItemEmptySpacerBinding
import com.brilabex.navi.databinding.ItemLineDividerBinding
import com.brilabex.navi.databinding.ItemLineDividerTitleBinding
import com.brilabex.navi.databinding.ItemPoiDetailRowSimpleBinding

sealed class PoiDetailItemViewHolder<ITEM : PoiDetailItem, BINDING : ViewDataBinding>(
    protected val itemBinding: BINDING
) : RecyclerView.ViewHolder(itemBinding.root) {

    protected abstract fun updateInternal(item: ITEM)

    /**
     * Executing pending bindings right after updateInternal pushes the new values into the views
     * immediately, instead of waiting for the next scheduled binding pass.
     */
    fun update(item: ITEM) {
        updateInternal(item)
        itemBinding.executePendingBindings()
    }

    class Simple(itemBinding: ItemPoiDetailRowSimpleBinding) :
        PoiDetailItemViewHolder<PoiDetailItem.Simple, ItemPoiDetailRowSimpleBinding>(itemBinding) {
        private val defaultBackground = itemBinding.root.background
        private val defaultFocusable = itemBinding.root.focusable

        override fun updateInternal(item: PoiDetailItem.Simple) {
            itemBinding.item = item
            // A row with neither a click nor a long-click listener loses its background and its
            // clickable and focusable flags, so it does not react to touch.
            if (item.clickListener == null && item.longClickListener == null) {
                itemBinding.root.background = null
                itemBinding.root.isClickable = false
                itemBinding.root.isFocusable = false
            } else {
                itemBinding.root.background = defaultBackground
                itemBinding.root.focusable = defaultFocusable
            }
        }
    }

    class Divider(itemBinding: ItemLineDividerBinding) :
        PoiDetailItemViewHolder<PoiDetailItem.Divider, ItemLineDividerBinding>(itemBinding) {

        override fun updateInternal(item: PoiDetailItem.Divider) {
            // intentionally empty
        }
    }

    class DividerTitle(itemBinding: ItemLineDividerTitleBinding) :
        PoiDetailItemViewHolder<PoiDetailItem.DividerTitle, ItemLineDividerTitleBinding>(
            itemBinding
        ) {
        override fun updateInternal(item: PoiDetailItem.DividerTitle) {
            // Loads the title from its string resource id.
            itemBinding.title.setText(item.title)
        }
    }

    class Footer(itemBinding: ItemEmptySpacerBinding) :
        PoiDetailItemViewHolder<PoiDetailItem.Footer, ItemEmptySpacerBinding>(
            itemBinding
        ) {
        override fun updateInternal(item: PoiDetailItem.Footer) {
            // intentionally empty
        }
    }
}
