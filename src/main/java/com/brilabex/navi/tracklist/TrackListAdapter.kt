/*
 * Shows route tracks in a RecyclerView, one row per RouteTrackUi. Each row shows the track name
 * and the distance text and hides the subtitle and day count. Taps on the row and on the edit icon
 * are passed to the two callbacks with the row's RouteTrack. When a new list is submitted,
 * RouteTrackDiffUtil matches rows by track id and rebinds them only when the whole RouteTrackUi
 * value has changed.
 */
package com.brilabex.navi.tracklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.navi.databinding.ItemMultidayBinding
import com.brilabex.navi.routetrack.RouteTrack

class TrackListAdapter(
    private val onEditClicked: (RouteTrack) -> Unit,
    private val onItemClicked: (RouteTrack) -> Unit
) : ListAdapter<RouteTrackUi, TrackListAdapter.ViewHolder>(RouteTrackDiffUtil()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.update(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMultidayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(
        private val binding: ItemMultidayBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun update(item: RouteTrackUi) {
            binding.titleText.text = item.routeTrack.name
            // The two fields are hidden on every bind, because the shared row layout also has
            // fields this list does not use.
            binding.subtitleText.visibility = View.GONE
            binding.daysNumberText.visibility = View.GONE
            binding.distanceText.text = item.distance
            // The listeners are set again on each bind, so a recycled row always reports the track
            // it shows now.
            binding.root.setOnClickListener {
                onItemClicked(item.routeTrack)
            }
            binding.editIcon.setOnClickListener {
                onEditClicked(item.routeTrack)
            }
        }
    }

    private class RouteTrackDiffUtil : DiffUtil.ItemCallback<RouteTrackUi>() {

        /**
         * Rows count as the same item when the track ids match, so a renamed track updates in
         * place and is not removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: RouteTrackUi, newItem: RouteTrackUi): Boolean =
            oldItem.routeTrack.id == newItem.routeTrack.id

        /**
         * Uses data class equality, so a change in the distance text or in the RouteTrack makes
         * the row rebind.
         */
        override fun areContentsTheSame(oldItem: RouteTrackUi, newItem: RouteTrackUi): Boolean =
            oldItem == newItem
    }
}
