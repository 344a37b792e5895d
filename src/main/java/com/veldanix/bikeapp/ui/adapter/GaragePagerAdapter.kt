/*
 * Feeds a ViewPager2 with one fragment per string in items. The entry "ADD_BIKE_CARD" gets an
 * AddBikeFragment, and every other entry is passed as a garage GUID to
 * GaragePageFragment.newInstance. Setting items refreshes the whole pager.
 */
package com.veldanix.bikeapp.ui.adapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.veldanix.bikeapp.ui.fragment.AddBikeFragment
import com.veldanix.bikeapp.ui.fragment.GaragePageFragment

@StabilityInferred(parameters = 0)
class GaragePagerAdapter(fragmentManager: FragmentManager, lifeCycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifeCycle) {

    var items: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun containsItem(itemId: Long): Boolean {
        return items.any { it.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {

        val garageGuid = items [position]

        return if (garageGuid == "ADD_BIKE_CARD") AddBikeFragment() else GaragePageFragment.newInstance(garageGuid)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Stable ids are the string hash codes, and containsItem checks against the same hashes, so
     * FragmentStateAdapter keeps the fragments of surviving entries.
     */
    override fun getItemId(position: Int): Long = items [position].hashCode().toLong()
}
