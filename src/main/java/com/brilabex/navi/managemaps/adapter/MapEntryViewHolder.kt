/*
 * Holds one map-entry row: the view model is attached to the binding once at creation and reused,
 * and each update forwards the new MapEntry and parent flag to it.
 */
package com.brilabex.navi.managemaps.adapter

import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.databinding.ItemMapEntryBinding
import com.brilabex.navi.managemaps.MapEntry
import com.brilabex.navi.managemaps.viewmodel.mapentry.MapEntryViewModel

class MapEntryViewHolder(
    val binding: ItemMapEntryBinding,
    viewModel: MapEntryViewModel
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.viewModel = viewModel
    }

    fun update(mapEntry: MapEntry, isSplitMapParent: Boolean) {
        binding.viewModel?.update(mapEntry, isSplitMapParent)
    }

}
