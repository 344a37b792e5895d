/*
 * Displays a country's split maps as a mixed list of map rows and text rows. getItemViewType picks
 * the row kind from each item's runtime type, onCreateViewHolder builds the matching holder and
 * view model, and onBindViewHolder casts the item back to feed that holder. Items come only
 * through setItems, and onClickListener must be set before the first holder is created.
 */
package com.brilabex.navi.managemaps.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.databinding.ItemMapEntryBinding
import com.brilabex.navi.databinding.ItemTextEntryBinding
import com.brilabex.navi.managemaps.MapEntry
import com.brilabex.navi.managemaps.viewmodel.TextEntryViewModel
import com.brilabex.navi.managemaps.viewmodel.mapentry.MapEntryViewModel
import com.brilabex.navi.managemaps.viewmodel.mapentry.Mode
import com.brilabex.navi.utils.FormattedString

import javax.inject.Inject

open class CountrySplitMapAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reaches each map row's Mode through getMode, which subclasses may override.
     */
    private val mode = 2

    private var items: List<Any> = ArrayList()
    lateinit var onClickListener: MapEntryViewModel.OnClickListener

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Any item that is neither a MapEntry nor a FormattedString fails here, so setItems must
        // receive only those two types.
        return when (items[position]) {
            is MapEntry -> VIEW_TYPE_ITEM
            is FormattedString -> VIEW_TYPE_TEXT_ITEM
            else -> throw UnsupportedOperationException("Unsupported type of item")
        }
    }

    fun getItems(): List<Any> {
        return items
    }

    open fun getMode(): Int = mode

    fun itemChanged(position: Int) {
        // A non-null payload marks a partial change, so RecyclerView rebinds the existing holder
        // instead of animating a replacement.
        notifyItemChanged(position, Any())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MapEntryViewHolder -> holder.update(items[position] as MapEntry, position == 0)
            is TextEntryViewHolder -> holder.update(items[position] as FormattedString)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_ITEM -> MapEntryViewHolder(
                ItemMapEntryBinding.inflate(inflater, parent, false),
                MapEntryViewModel(
                    onClickListener, Mode(getMode())
                )
            )
            VIEW_TYPE_TEXT_ITEM -> TextEntryViewHolder(
                ItemTextEntryBinding.inflate(inflater, parent, false),
                TextEntryViewModel()
            )
            else -> throw UnsupportedOperationException("Unsupported viewType: $viewType")
        }
    }

    fun setItems(value: List<Any>) {
        // Stores the caller's list itself rather than a copy.
        items = value
        notifyDataSetChanged()
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_TEXT_ITEM = 1
    }
}
