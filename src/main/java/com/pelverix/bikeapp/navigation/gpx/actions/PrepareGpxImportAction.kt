/*
 * Rebuilds the per-item import list from the parsed GPX and replaces any earlier entries; with no
 * parsed data the list ends up empty.
 */
package com.pelverix.bikeapp.navigation.gpx.actions

import com.pelverix.bikeapp.navigation.gpx.types.Gpx
import com.pelverix.bikeapp.navigation.state.GpxImportItemState
import com.pelverix.bikeapp.navigation.state.NaviState

import timber.log.Timber

class PrepareGpxImportAction {
    fun dispatch() {
        val gpx = NaviState.current.gpxImportState.parsedGpx.data as Gpx?
        Timber.d("dispatch ${gpx?.items?.size} trips")
        NaviState.current.gpxImportState.gpxImportItemStates.clear()
        // position is the index after sorting by type, and sortedBy is stable, so items of the
        // same type keep their file order.
        NaviState.current.gpxImportState.gpxImportItemStates.addAll(
            gpx?.items?.sortedBy { mTrip ->
                mTrip.type
            }?.mapIndexed { index, gpxItem ->
                GpxImportItemState(
                    gpxItem = gpxItem,
                    id = index
                )
            } ?: listOf()
        )
    }
}
