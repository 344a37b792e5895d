/*
 * Holds one continent row: the row's view model is made once with the adapter's click listener
 * and attached to the binding, and each update hands it the continent to show.
 */
package com.brilabex.navi.managemaps.adapter

import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.databinding.ItemContinentBinding
import com.brilabex.navi.managemaps.Continent
import com.brilabex.navi.managemaps.viewmodel.continent.ContinentEntryViewModel

class ContinentViewHolder(
    val binding: ItemContinentBinding,
    clickListener: ContinentEntryViewModel.OnClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.viewModel = ContinentEntryViewModel(clickListener)
    }

    fun update(continent: Continent) {
        binding.viewModel?.update(continent)
        binding.executePendingBindings()
    }
}
