/*
 * Shows a list of AppBikeData rows with a thumbnail, and at most one row can be selected. The
 * selected bike is exposed as nullable LiveData next to the selectedPosition used for
 * highlighting. Tapping a row toggles its selection, with the same logic as the filter list, and
 * rebinds every row. Each bind also starts a Glide load for the thumbnail. Off-road models get
 * their own placeholder image, which is shown when the load fails or there is no URL.
 */
package com.veldanix.bikeapp.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.veldanix.R
import com.veldanix.bikeapp.model.impl.AppBikeData
import com.veldanix.bikeapp.util.isOffRoadSegment
import com.veldanix.databinding.ItemBikeListBinding

class BikeListAdapter : RecyclerView.Adapter<BikeListAdapter.BikeViewHolder>() {

    var items: List<AppBikeData> = emptyList()

    /**
     * Starts with no value. null means that no bike is selected.
     */
    private val selectedBikeData = MutableLiveData<AppBikeData?>()
    val selectedBikeDataLiveData: LiveData<AppBikeData?>
        get() = selectedBikeData
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    inner class BikeViewHolder(val binding: ItemBikeListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AppBikeData, isSelected: Boolean, listener: OnBikeClickListener) {
            binding.item = item
            binding.listener = listener
            binding.isSelected = isSelected
            // The data fields are applied before the image load, which runs asynchronously.
            binding.executePendingBindings()

            // Off-road segment models get the off-road placeholder. All other models get the
            // generic bike placeholder.
            val placeholder = if (item.bikeModel.isOffRoadSegment) R.drawable.placeholder_offroad else R.drawable.placeholder_bike
            // Glide ties the request to the view's context and replaces any earlier request on a
            // recycled ImageView. error() is used when loading fails, fallback() when
            // thumbnailHref is null. DiskCacheStrategy.ALL caches both the original and the
            // resized image.
            Glide.with(binding.articleImageView.context)
                .asBitmap()
                .load(item.thumbnailHref)
                .error(placeholder)
                .fallback(placeholder)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.articleImageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BikeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemBikeListBinding.inflate(inflater, parent, false)
        return BikeViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BikeViewHolder, position: Int) {
        val item = items[position]
        // The click listener is created on each bind and captures the holder, so the position is
        // read when the tap happens.
        holder.bind(item, holder.bindingAdapterPosition == selectedPosition, object : OnBikeClickListener {
            override fun onBikeClick(item: AppBikeData) {
                // Tapping a different row selects it. Tapping the selected row, or a holder
                // without a position, clears the selection.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION && selectedPosition != holder.bindingAdapterPosition) {
                    selectedBikeData.value = item
                    selectedPosition = holder.bindingAdapterPosition
                }
                else
                {
                    selectedBikeData.value = null
                    selectedPosition = RecyclerView.NO_POSITION
                }

                // Rebinds every row so only the new selection is highlighted.
                notifyDataSetChanged()
            }
        })
    }

    /**
     * Resets the selection without rebinding the rows.
     */
    fun clearSelection() {
        selectedBikeData.value = null
        selectedPosition = RecyclerView.NO_POSITION
    }

    interface OnBikeClickListener {
        fun onBikeClick(item: AppBikeData)
    }
}
