/*
 * Binds segment rows in a list, each holding its own nested list of laps. DiffUtil uses
 * DiffCallback to match old and new rows and skip unchanged ones. onBindViewHolder wires row taps
 * to the listener and configures each row's nested list from the bound item.
 */
package com.zenribex.litpromx.modules.sharedanalytics.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zenribex.litpromx.modules.lpmain.adapters.DataBindingAdapter
import com.zenribex.litpromx.modules.lpmain.adapters.DataBindingViewHolder
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.databinding.ItemKtmSegmentDataBinding
import com.zenribex.litpromx.modules.sharedanalytics.model.SegmentData
import com.zenribex.litpromx.modules.sharedanalytics.model.SessionDetailInteraction

class KTMDetailSessionSegmentsListAdapter(
        private val listener: SessionDetailInteraction
) : DataBindingAdapter<SegmentData>(DiffCallback()) {

    override fun onBindViewHolder(holder: DataBindingViewHolder<SegmentData>, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder.binding as ItemKtmSegmentDataBinding).also { binding ->
            binding.root.setOnClickListener {
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    listener.onItemSelected(-1, null, currentPosition)
                }
            }

            // If the binding has no item, the nested lap list is left as it is.
            binding.item?.also { data ->
                binding.segmentLapsRecyclerView.configure(data)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every row reports the same layout id, so there is only one view type.
        return R.layout.item_ktm_segment_data
    }

    class DiffCallback : DiffUtil.ItemCallback<SegmentData>() {
        override fun areContentsTheSame(oldItem: SegmentData, newItem: SegmentData): Boolean {
            // Contents are compared through their string forms. Two items whose toString() results
            // match count as unchanged, and those rows are not rebound.
            return oldItem.toString() == newItem.toString()
        }

        override fun areItemsTheSame(oldItem: SegmentData, newItem: SegmentData): Boolean {
            // Rows with the same segIndex are treated as the same segment, so a change to their
            // contents updates that row in place.
            return oldItem.segIndex == newItem.segIndex
        }

    }

}
