/*
 * Holds the "select from map" row of the recent results list, bound to its view model.
 */
package com.brilabex.navi.search.holders

import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.databinding.ItemSearchSelectFromMapBinding
import com.brilabex.navi.search.viewmodel.items.SelectFromMapViewModel

class SelectFromMapViewHolder(binding: ItemSearchSelectFromMapBinding,
                              viewModel: SelectFromMapViewModel)
    : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.viewModel = viewModel
    }

    interface OnClickListener {
        fun onSelectFromMapClick()
    }
}
