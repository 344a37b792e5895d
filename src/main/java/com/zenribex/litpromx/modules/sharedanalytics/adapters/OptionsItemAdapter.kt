/*
 * Lists checkable options as rows of one layout. Each row gets the KTM title and subtitle styling
 * when isKTM is set, and its title is always shown in capitals. A tap on a row is reported to the
 * listener with the item at that position.
 */
package com.zenribex.litpromx.modules.sharedanalytics.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenribex.litpromx.modules.lpmain.adapters.DataBindingAdapter
import com.zenribex.litpromx.modules.lpmain.adapters.DataBindingViewHolder
import com.zenribex.litpromx.modules.lpmain.util.setKTMSubtitleTheme
import com.zenribex.litpromx.modules.lpmain.util.setKTMTitleTheme
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.databinding.ItemDataModeBinding
import org.koin.core.component.KoinComponent

class OptionsItemAdapter(
    private val isKTM: Boolean,
    private val listener: CheckableItemListener
) : DataBindingAdapter<CheckableItem>(DiffCallback()), KoinComponent {
    /**
     * Options are matched by title, so two options with the same title count as the same row.
     */
    class DiffCallback : DiffUtil.ItemCallback<CheckableItem>() {
        override fun areItemsTheSame(oldItem: CheckableItem, newItem: CheckableItem): Boolean {
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: CheckableItem, newItem: CheckableItem): Boolean {
            return oldItem.toString() == newItem.toString()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_data_mode
    }


    override fun onBindViewHolder(holder: DataBindingViewHolder<CheckableItem>, position: Int) {
        super.onBindViewHolder(holder, position)
        val dataBindingItem = holder.binding as ItemDataModeBinding
        if(isKTM){
            dataBindingItem.title.setKTMTitleTheme()
            dataBindingItem.subtitle.setKTMSubtitleTheme()
        }
        dataBindingItem.title.setAllCaps(true)

        // The listener receives the item at the row's current position when it is tapped.
        dataBindingItem.root.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) listener.onItemTapped(getItem(currentPosition))
        }
    }
}
