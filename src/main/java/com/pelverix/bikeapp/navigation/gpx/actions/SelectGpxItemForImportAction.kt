/*
 * Marks or unmarks one GPX item for import; ImportGpxItemsAction later processes only items whose
 * selectedForImport flag is true.
 */
package com.pelverix.bikeapp.navigation.gpx.actions

import com.pelverix.bikeapp.navigation.state.GpxImportItemState

import timber.log.Timber

class SelectGpxItemForImportAction {
    fun dispatch(state: GpxImportItemState, select: Boolean) {
        Timber.d("dispatch ${state.gpxItem.name} -> $select (${state.loadingState})")
        state.selectedForImport = select
    }
}
