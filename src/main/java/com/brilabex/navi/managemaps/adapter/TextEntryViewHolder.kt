/*
 * Holds one text row of the country split map list; the view model is attached once and each
 * update hands it the row's text.
 */
package com.brilabex.navi.managemaps.adapter

import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.databinding.ItemTextEntryBinding
import com.brilabex.navi.managemaps.viewmodel.TextEntryViewModel
import com.brilabex.navi.utils.FormattedString

class TextEntryViewHolder(
    val binding: ItemTextEntryBinding,
    viewModel: TextEntryViewModel
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.viewModel = viewModel
    }

    fun update(text: FormattedString) {
        binding.viewModel?.update(text)
    }
}
