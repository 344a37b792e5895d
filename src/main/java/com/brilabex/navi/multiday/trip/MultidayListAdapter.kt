/*
 * Rows of the multi-day trip list: name, first-to-last place, number of days and length; a tap
 * opens the trip, the edit icon its options.
 */
package com.brilabex.navi.multiday.trip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.navi.databinding.ItemMultidayBinding

/**
 * Both callbacks get the domain trip, not the row wrapper; the fragment turns them into view model
 * actions.
 */
class MultidayListAdapter(
    private val onEditClicked: (MultiDayTrip) -> Unit,
    private val onItemClicked: (MultiDayTrip) -> Unit
) : ListAdapter<MultiDayTripUi, MultidayListAdapter.ViewHolder>(MultiDayTripDiffUtil()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.update(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemMultidayBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class ViewHolder(private val binding: ItemMultidayBinding) : RecyclerView.ViewHolder(binding.root) {

        // Listeners are set again on every bind because a recycled holder shows another trip; the
        // days figure is the count of day trips in the trip.
        fun update(item: MultiDayTripUi) {
            binding.titleText.text = item.multidayTrip.name
            binding.subtitleText.text = item.multidayTrip.subtitle
            binding.daysNumberText.text = item.multidayTrip.dayTrips.size.toString()
            // The length arrives already formatted by the view model, so no unit handling is done
            // here.
            binding.distanceText.text = item.distance
            binding.root.setOnClickListener { onItemClicked(item.multidayTrip) }
            binding.editIcon.setOnClickListener { onEditClicked(item.multidayTrip) }
        }
    }

    private class MultiDayTripDiffUtil : DiffUtil.ItemCallback<MultiDayTripUi>() {
        /**
         * Rows are matched by trip id, so a renamed trip is treated as a change of the same row
         * rather than a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: MultiDayTripUi, newItem: MultiDayTripUi): Boolean =
            oldItem.multidayTrip.id == newItem.multidayTrip.id

        /**
         * Relies on MultiDayTripUi.equals; a row is bound again only when that reports a
         * difference.
         */
        override fun areContentsTheSame(oldItem: MultiDayTripUi, newItem: MultiDayTripUi): Boolean =
            oldItem == newItem
    }
}
