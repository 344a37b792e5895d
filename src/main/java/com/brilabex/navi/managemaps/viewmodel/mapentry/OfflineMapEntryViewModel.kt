/*
 * Row model for installed maps that adds a selection mode. A long press selects the entry's iso in
 * the shared selection model, and while selection mode is on a tap does the same instead of
 * calling the listener. update replaces the parent's status logic with colours and icons driven by
 * the selected flag and country split.
 */
package com.brilabex.navi.managemaps.viewmodel.mapentry

import android.view.View
import com.brilabex.navi.R
import com.brilabex.navi.managemaps.MapEntry
import com.brilabex.navi.managemaps.model.ManageMapsSelectionModel
import com.brilabex.navi.utils.ColorInfo

class OfflineMapEntryViewModel(
    onClickListener: MapEntryViewModel.OnClickListener,
    private val manageMapsSelectionModel: ManageMapsSelectionModel,
    private val openMode: Mode = Mode()
) : MapEntryViewModel(onClickListener, openMode) {

    override val onItemClickListener = View.OnClickListener {
        if (manageMapsSelectionModel.hasSelectionMode()) {
            mapEntry?.let { manageMapsSelectionModel.select(it.iso) }
        } else {
            mapEntry?.let { onClickListener.onItemClick(it) }
        }
    }

    override val onLongClickListener = View.OnLongClickListener {
        mapEntry?.let { manageMapsSelectionModel.select(it.iso) }
        // Returning true consumes the long press, so the view does not also treat it as a click.
        true
    }

    override fun update(wrapper: MapEntry, isSplitMapParent: Boolean) {
        mapEntry = wrapper
        setHeadlines(wrapper)
        backgroundColor = if (wrapper.selected) ColorInfo.ACCENT else ColorInfo.BACKGROUND
        titleColor = if (wrapper.selected) ColorInfo.TEXT_PRIMARY else ColorInfo.TEXT_ACCENT
        actionColor = if (wrapper.countrySplit) ColorInfo.TEXT_PRIMARY else ColorInfo.SECONDARY
        actionIcon = if (wrapper.countrySplit) R.drawable.ic_next_2 else 0
        displayedActionIndex = FLAG
        displayedIconIndex = when {
            // Selection takes precedence over split mode: a selected entry shows SELECTED even
            // when isSplitMode is true.
            wrapper.selected -> SELECTED
            openMode.isSplitMode -> SIGN
            else -> FLAG
        }
        notifyChange()
    }
}
