/*
 * Base for list adapters whose rows are data-binding layouts. Subclasses return a layout resource
 * ID from getItemViewType; onCreateViewHolder inflates that ID as the row, and onBindViewHolder
 * passes the item at the position to the holder's bind.
 */
package com.zenribex.litpromx.modules.lpmain.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class DataBindingAdapter<T: Any?>(diffCallback: DiffUtil.ItemCallback<T>) : ListAdapter<T, DataBindingViewHolder<T>>(diffCallback) {
    override fun onBindViewHolder(holder: DataBindingViewHolder<T>, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<T> {
        // The view type is used directly as the layout ID, and attachToParent is false because
        // RecyclerView adds the row itself.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
        return DataBindingViewHolder(binding)
    }
}
