/*
 * Shows track names as single text rows and reports each tap, with its position and name, to a
 * LeaderboardTrackListener. The isKTM flag chooses one of two row layouts in getItemViewType,
 * which DataBindingAdapter inflates, and the same flag chooses the matching binding cast when a
 * row is bound.
 */
package com.zenribex.litpromx.modules.lpmain.adapters

import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.databinding.ItemKtmTextViewBinding
import com.zenribex.litpromx.modules.lpmain.databinding.ItemLpTextViewBinding
import com.zenribex.litpromx.modules.lpmain.util.animateViewClick

class CommonLeaderboardTrackAdapter(
    val isKTM: Boolean,
    private val listener: LeaderboardTrackListener
) : DataBindingAdapter<String>(DiffCallback()) {

    override fun onBindViewHolder(holder: DataBindingViewHolder<String>, position: Int) {
        super.onBindViewHolder(holder, position)

        // Both casts only check which layout was inflated; either way the root view must be a
        // TextView for the text assignment below.
        val binding = if (isKTM) {
            holder.binding as ItemKtmTextViewBinding
        } else {
            holder.binding as ItemLpTextViewBinding
        }
        val track = getItem(position)
        (binding.root as TextView).text = track
        binding.root.setOnClickListener {
            it.animateViewClick()
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                listener.onTrackTapped(currentPosition, track)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isKTM) {
            R.layout.item_ktm_text_view
        } else {
            R.layout.item_lp_text_view
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            // Compares identity, not text: equal strings held by different objects count as
            // different items.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}
