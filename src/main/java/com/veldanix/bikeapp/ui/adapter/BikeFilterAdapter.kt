/*
 * Shows a list of filter labels where at most one can be selected. The selection is stored twice:
 * as selectedPosition, which drives the highlighting, and as selectedLabel, which is exposed
 * read-only as LiveData. Tapping an unselected row selects it, and tapping the selected row clears
 * it. Each tap rebinds the whole list so the old highlight disappears. selectFilter and
 * clearSelection change the state without refreshing, so the caller must notify the adapter for
 * the rows to update.
 */
package com.veldanix.bikeapp.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.veldanix.databinding.ItemBikeFilterCategoryBinding

class BikeFilterAdapter : RecyclerView.Adapter<BikeFilterAdapter.BikeFilterViewHolder>() {

    var items: List<String> = emptyList()

    /**
     * An empty string means that no filter is selected.
     */
    private val selectedLabel = MutableLiveData("")
    val selectedLabelLiveData: LiveData<String>
        get() = selectedLabel
    /**
     * NO_POSITION (-1) means that no row is highlighted.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    inner class BikeFilterViewHolder(val binding: ItemBikeFilterCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String, isSelected: Boolean, listener: OnFilterClickListener) {
            binding.item = item
            binding.listener = listener
            binding.isSelected = isSelected
            binding.executePendingBindings()
        }
    }

    /**
     * Null or empty labels are ignored. A label that is not in items still updates selectedLabel,
     * but indexOf returns -1, which equals NO_POSITION, so no row is highlighted.
     */
    fun selectFilter(preselectedItem: String?) {
        preselectedItem?.let { item ->
                if (item.isNotEmpty()) {
                    selectedLabel.value = item
                    selectedPosition = items.indexOf(item)
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BikeFilterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemBikeFilterCategoryBinding.inflate(inflater, parent, false)
        return BikeFilterViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BikeFilterViewHolder, position: Int) {
        val item = items[position]
        // At bind time bindingAdapterPosition equals position, so this compares the row being
        // bound with the stored selection.
        holder.bind(item, holder.bindingAdapterPosition == selectedPosition,
            object : OnFilterClickListener {
                override fun onFilterClick(item: String) {

                    // The listener reads the holder's position when the tap happens. For example,
                    // with row 2 selected, tapping row 4 selects row 4, and tapping row 4 again
                    // clears the selection. A holder that is no longer attached (NO_POSITION) also
                    // clears it.
                    if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION && selectedPosition != holder.bindingAdapterPosition) {
                        selectedLabel.value = item
                        selectedPosition = holder.bindingAdapterPosition
                    }
                    else {
                        selectedLabel.value = ""
                        selectedPosition = RecyclerView.NO_POSITION
                    }

                    // A full rebind is needed because both the newly selected row and the
                    // previously selected row must redraw.
                    notifyDataSetChanged()
                }
            }
        )
    }

    /**
     * Resets the state without calling notifyDataSetChanged.
     */
    fun clearSelection() {
        selectedPosition = RecyclerView.NO_POSITION
        selectedLabel.value = ""
    }

    interface OnFilterClickListener {
        fun onFilterClick(item: String)
    }
}
