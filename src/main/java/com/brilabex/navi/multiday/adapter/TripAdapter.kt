/*
 * Backs a tab strip of trip days. It holds the day routes, tracks which one is selected, and
 * reports selection and removal through one-shot LiveData signals. Each row binds a view model
 * whose click handlers call back into the adapter's private selectItem and removeItem, and both of
 * these redraw every row.
 */
package com.brilabex.navi.multiday.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.R
import com.brilabex.navi.databinding.ItemTripTabBinding
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.persistence.model.TripRoute
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.livedata.SignalingLiveData

class TripAdapter(
        private val resourcesManager: ResourcesManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Placeholder route matched by equality; onItemClick removes it once another day is
         * chosen.
         */
        val EMPTY_TRIP = TripRoute("")
    }

    val items = mutableListOf<TripRoute>()

    /**
     * Each row compares its route with this using == to decide its highlight; null leaves every
     * row unhighlighted.
     */
    var selectedItem: TripRoute? = null
        private set


    private val selectedTripSignal = SignalingLiveData<TripRoute>()
    val onTripSelected = selectedTripSignal as LiveData<TripRoute>
    private val removedTripSignal = SignalingLiveData<TripRoute>()
    val onTripRemoved = removedTripSignal as LiveData<TripRoute>

    /**
     * Only clears the selection and signals the route. The route stays in items until the owner
     * replaces the list with setItems, which then selects the last day.
     */
    private fun removeItem(item: TripRoute) {
        selectedItem = null
        removedTripSignal.value = item
        notifyDataSetChanged()
    }

    private fun selectItem(item: TripRoute) {
        selectedTripSignal.value = item
        selectedItem = item
        notifyDataSetChanged()
    }

    fun addItem(tripRoute: TripRoute) {
        items.add(tripRoute)
        selectItem(tripRoute)
    }

    fun clearItems() {
        items.clear()
        selectedItem = null
    }

    fun deselectItem() {
        selectedItem = null
    }

    fun removeEmptyItem() {
        // Needs at least two items; with three, it drops the third and selects the second.
        if (itemCount > 1) {
            items.removeAt(items.lastIndex)
            selectItem(items.last())
        }
    }

    /**
     * On the first fill the first route is selected. Later fills select the last route only when
     * nothing is selected, for example after removeItem. The list must be non-empty whenever a
     * selection is made.
     */
    fun setItems(list: List<TripRoute>) {
        val initial = items.isEmpty()
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()

        if (initial) {
            selectItem(list.first())
        } else if (selectedItem == null) {
            selectItem(list.last())
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TripViewHolder
        viewHolder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = ItemTripTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TripViewHolder(inflater)
    }

    inner class TripViewHolder(
            private val itemBinding: ItemTripTabBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(tripRoute: TripRoute, position: Int) {
            itemBinding.viewModel = TripViewModel(tripRoute, position)
        }

        inner class TripViewModel(private val tripRoute: TripRoute, private val position: Int) {

            val selected: Boolean
                get() = tripRoute == selectedItem

            val textColor: ColorInfo
                get() = if (selected) ColorInfo.PRIMARY else ColorInfo.TEXT_PRIMARY

            /**
             * Position 0 is formatted into day_x as 1, so days are numbered from one.
             */
            val title: String
                get() = String.format(resourcesManager.getString(R.string.day_x), position + 1)

            fun onItemClick() {
                // Clicking the day that is already selected does nothing.
                if (selectedItem != tripRoute) {
                    selectItem(tripRoute)

                    if (items.any { it == EMPTY_TRIP }) {
                        items.remove(EMPTY_TRIP)
                    }
                }
            }

            fun onRemoveItemClick() {
                removeItem(tripRoute)
            }

        }
    }
}
