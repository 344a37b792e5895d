/*
 * A RecyclerView holder for one custom preference row. It gives its binding its own item view
 * model and passes title, subtitle and icon on to it through update.
 */
package com.brilabex.navi.settings

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.navi.databinding.LayoutCustomPreferenceItemBinding
import com.brilabex.navi.settings.viewmodel.CustomPreferenceItemViewModel
import com.brilabex.navi.utils.FormattedString

open class CustomPreferenceViewHolder(private val itemViewBinding: LayoutCustomPreferenceItemBinding) : RecyclerView.ViewHolder(itemViewBinding.root) {

    /**
     * Each holder gets its own view model at construction, so update always has a model to forward
     * to unless the binding's model is later replaced.
     */
    init {
        itemViewBinding.viewModel = CustomPreferenceItemViewModel()
    }

    fun update(title: FormattedString, subtitle: FormattedString, @DrawableRes icon: Int) {
        itemViewBinding.viewModel?.update(title, subtitle, icon)
    }
}
