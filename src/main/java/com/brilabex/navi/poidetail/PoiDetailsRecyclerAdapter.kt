/*
 * Feeds a RecyclerView the rows of a POI detail screen. setItems replaces the whole list and
 * triggers a full refresh. getItemViewType maps each row's class to a view type constant,
 * onCreateViewHolder inflates the matching layout and holder for that constant, and
 * onBindViewHolder passes the row at that position to the holder's update. Holders are typed for
 * one item subclass but are stored under the common PoiDetailItem type.
 */
package com.brilabex.navi.poidetail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.databinding.ItemEmptySpacerBinding
import com.brilabex.navi.databinding.ItemLineDividerBinding
import com.brilabex.navi.databinding.ItemLineDividerTitleBinding
import com.brilabex.navi.databinding.ItemPoiDetailRowSimpleBinding

import javax.inject.Inject

class PoiDetailsRecyclerAdapter @Inject constructor() :
    RecyclerView.Adapter<PoiDetailItemViewHolder<PoiDetailItem, ViewDataBinding>>() {

    companion object {
        /**
         * View type ids; each one must match a branch in both getItemViewType and
         * onCreateViewHolder.
         */
        private const val VIEW_TYPE_SIMPLE = 0
        private const val VIEW_TYPE_DIVIDER = 1
        private const val VIEW_TYPE_DIVIDER_TITLE = 2
        private const val VIEW_TYPE_FOOTER = 3
    }

    private val items = mutableListOf<PoiDetailItem>()

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(
        holder: PoiDetailItemViewHolder<PoiDetailItem, ViewDataBinding>,
        position: Int
    ) {
        holder.update(items[position])
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PoiDetailItemViewHolder<PoiDetailItem, ViewDataBinding> {
        val holder = when (viewType) {
            VIEW_TYPE_SIMPLE -> {
                val binding = ItemPoiDetailRowSimpleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PoiDetailItemViewHolder.Simple(binding)
            }
            VIEW_TYPE_DIVIDER -> {
                val binding = ItemLineDividerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PoiDetailItemViewHolder.Divider(binding)
            }
            VIEW_TYPE_DIVIDER_TITLE -> {
                val binding = ItemLineDividerTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PoiDetailItemViewHolder.DividerTitle(binding)
            }
            VIEW_TYPE_FOOTER -> {
                val binding = ItemEmptySpacerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PoiDetailItemViewHolder.Footer(binding)
            }

            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }

        // The unchecked cast widens a holder typed for one item subclass. It holds at bind time
        // because getItemViewType picks the view type from the item's class, so each holder is
        // only given items of its own type.
        return holder as PoiDetailItemViewHolder<PoiDetailItem, ViewDataBinding>
    }

    override fun getItemCount(): Int = items.size

    /**
     * The when needs no else because PoiDetailItem is sealed; adding a new subtype stops
     * compilation here until it is given a view type.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is PoiDetailItem.Simple -> VIEW_TYPE_SIMPLE
        is PoiDetailItem.Divider -> VIEW_TYPE_DIVIDER
        is PoiDetailItem.DividerTitle -> VIEW_TYPE_DIVIDER_TITLE
        is PoiDetailItem.Footer -> VIEW_TYPE_FOOTER
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(poiDetailItems: List<PoiDetailItem>) {
        items.clear()
        items += poiDetailItems
        notifyDataSetChanged()
    }
}
