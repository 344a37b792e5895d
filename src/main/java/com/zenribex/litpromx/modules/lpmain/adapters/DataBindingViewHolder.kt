/*
 * Wraps one inflated data-binding row and sets its item variable on each bind.
 */
package com.zenribex.litpromx.modules.lpmain.adapters

import androidx.databinding.ViewDataBinding
import com.zenribex.litpromx.modules.lpmain.BR
import androidx.recyclerview.widget.RecyclerView

class DataBindingViewHolder<T>(val binding: ViewDataBinding)
    : RecyclerView.ViewHolder(binding.root)
{
    fun bind(item: T) {
        binding.setVariable(BR.item, item)
        binding.executePendingBindings()
    }
}
