/*
 * Shows paired devices in a RecyclerView, where each row reads as claimed with its nickname or
 * unclaimed with its device name. Lists pass through submitList into an AsyncListDiffer, whose
 * update callback forwards changes to the adapter's notify methods. Row taps go to the optional
 * Interaction with the row position and the device.
 */
package com.zenribex.litpromx.modules.sync.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.zenribex.litpromx.modules.lpmain.models.PairedDevice
import com.zenribex.litpromx.modules.sync.R
import com.zenribex.litpromx.modules.sync.databinding.LayoutPairDeviceListItemBinding

class PairListAdapter(
        private val interaction: Interaction? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Passes the differ's computed changes to the adapter: inserts and range changes are forwarded
     * exactly, while moves and removals redraw the whole list.
     */
    inner class FeedRecyclerChangeCallback(
            private val adapter: PairListAdapter
    ) : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(position, count, payload)
        }

        override fun onInserted(position: Int, count: Int) {
            adapter.notifyItemRangeInserted(position, count)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapter.notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyDataSetChanged()
        }
    }

    // Always reports differences, so every submitted list is treated as entirely new
    val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<PairedDevice>() {

                // Since no item ever matches, an old list of 3 and a new list of 2 diff to 3
                // removals and 2 insertions.
                override fun areItemsTheSame(oldItem: PairedDevice, newItem: PairedDevice): Boolean {
                    return false
                }

                override fun areContentsTheSame(oldItem: PairedDevice, newItem: PairedDevice): Boolean {
                    return false
                }
            }

    /**
     * Owns the displayed list, and every read below goes through currentList, which is swapped in
     * only after a diff completes.
     */
    private val differ = AsyncListDiffer(
            FeedRecyclerChangeCallback(this),
            AsyncDifferConfig.Builder(DIFF_CALLBACK).build()
    )

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * onCreateViewHolder ignores viewType and only builds PairDeviceItem, so every position is
     * bound here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is PairDeviceItem -> {
                holder.bind(differ.currentList[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PairDeviceItem(
                LayoutPairDeviceListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false),
                interaction
        )
    }

    /**
     * A null list becomes empty, and the copy hands the differ a new instance every time, because
     * it ignores a resubmitted identical list object.
     */
    fun submitList(deviceList: List<PairedDevice>?){
        val newList = deviceList?.toMutableList() ?: mutableListOf()
        differ.submitList(newList)
    }

    class PairDeviceItem(
            private val itemBinding: LayoutPairDeviceListItemBinding,
            private val interaction: Interaction?
    ): RecyclerView.ViewHolder(itemBinding.root){

        fun bind(item: PairedDevice) {
            // The item is captured at bind time, but the position is read at tap time.
            itemView.setOnClickListener { view ->
                interaction?.onItemSelected(bindingAdapterPosition, item)
            }

            when {
                // An empty nickname falls back to the device name and the unclaimed label.
                item.deviceNickname.isNotEmpty() -> {
                    itemBinding.deviceID.text = item.deviceNickname
                    itemBinding.status.text = itemView.resources
                            .getString(R.string.claimed)
                }
                else -> {
                    itemBinding.deviceID.text = item.deviceName
                    itemBinding.status.text = itemView.resources
                            .getString(R.string.unclaimed)
                }
            }
        }
    }

    /**
     * Receives row taps, which are dropped when the adapter is built without one.
     */
    interface Interaction {
        fun onItemSelected(position: Int, item: PairedDevice)
    }
}
