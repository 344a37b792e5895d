/*
 * Variant of MapEntriesAdapter whose rows use OfflineMapEntryViewModel bound to a shared
 * ManageMapsSelectionModel, with bulk select and deselect that rewrite each entry's selected flag.
 */
package com.brilabex.navi.managemaps.adapter

import com.brilabex.navi.managemaps.model.ManageMapsSelectionModel
import com.brilabex.navi.managemaps.viewmodel.mapentry.MapEntryViewModel
import com.brilabex.navi.managemaps.viewmodel.mapentry.Mode
import com.brilabex.navi.managemaps.viewmodel.mapentry.OfflineMapEntryViewModel

import javax.inject.Inject

open class OfflineMapEntriesAdapter @Inject constructor() : MapEntriesAdapter() {

    private val mode = 1

    /**
     * Must be assigned before the first row is created, because createViewModel reads it.
     */
    lateinit var manageMapsSelectionModel: ManageMapsSelectionModel

    override fun createViewModel(onClickListener: MapEntryViewModel.OnClickListener): MapEntryViewModel =
        OfflineMapEntryViewModel(onClickListener, manageMapsSelectionModel, Mode(getMode()))

    fun deselect() {
        for (mapEntry in getMapList()) {
            mapEntry.selected = false
        }
        notifyDataSetChanged()
    }

    override fun getMode(): Int = mode

    fun select(selection: Set<String>) {
        // Entries whose iso is in selection become selected and all others are cleared; each row
        // is notified by its index.
        getMapList().forEachIndexed { index, mapEntry ->
            mapEntry.selected = selection.contains(mapEntry.iso)
            notifyItemChanged(index)
        }
    }
}
