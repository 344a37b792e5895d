/*
 * Keeps a locale-sorted list of map entries for a RecyclerView and preserves each entry's selected
 * flag across updates. Every row gets its view model from createViewModel, which subclasses
 * override to supply another view model type. setMapList, insertItem, itemChanged and removeItem
 * change mapList and then send the matching change notification.
 */
package com.brilabex.navi.managemaps.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.databinding.ItemMapEntryBinding
import com.brilabex.navi.managemaps.MapEntry
import com.brilabex.navi.managemaps.viewmodel.mapentry.MapEntryViewModel
import com.brilabex.navi.managemaps.viewmodel.mapentry.Mode
import com.brilabex.navi.utils.localeAwareSort

import java.text.Collator

import javax.inject.Inject

open class MapEntriesAdapter @Inject constructor() : RecyclerView.Adapter<MapEntryViewHolder>() {

    private val mode = 1
    /**
     * Collator for the default locale, used by every sort of mapList.
     */
    private val collator = Collator.getInstance()
    private val mapList = mutableListOf<MapEntry>()

    lateinit var clickListener: MapEntryViewModel.OnClickListener

    override fun onBindViewHolder(holder: MapEntryViewHolder, position: Int) {
        holder.update(mapList[position], false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapEntryViewHolder {
        return MapEntryViewHolder(
            ItemMapEntryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), createViewModel(clickListener)
        )
    }

    protected open fun createViewModel(onClickListener: MapEntryViewModel.OnClickListener): MapEntryViewModel =
        MapEntryViewModel(onClickListener, Mode(getMode()))

    override fun getItemCount(): Int = mapList.size

    fun getMapList(): List<MapEntry> {
        return mapList
    }

    open fun getMode(): Int = mode

    fun insertItem(position: Int, updatedMapEntry: MapEntry) {
        // The list is re-sorted right after the insert, so the entry may not stay at position,
        // which is why the whole list is refreshed instead of one inserted row.
        mapList.add(position, updatedMapEntry)
        mapList.localeAwareSort(collator)
        notifyDataSetChanged()
    }

    fun itemChanged(position: Int, oldMapEntry: MapEntry, updatedMapEntry: MapEntry) {
        // Identity check: when the same object comes back, only a redraw is needed.
        if (oldMapEntry !== updatedMapEntry) {
            // keep selected from old map entry
            updatedMapEntry.selected = oldMapEntry.selected
            mapList[position] = updatedMapEntry
        }
        notifyItemChanged(position, Any())
    }

    fun removeItem(position: Int) {
        mapList.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setMapList(list: Collection<MapEntry>) {
        // take selected state from the old items
        list.forEach { downloadedMap ->
            val oldItemSelectedState = mapList.firstOrNull { it.iso == downloadedMap.iso }?.selected
            downloadedMap.selected = oldItemSelectedState == true
        }

        mapList.clear()
        mapList.addAll(list)
        mapList.localeAwareSort(collator)
        notifyDataSetChanged()
    }
}
