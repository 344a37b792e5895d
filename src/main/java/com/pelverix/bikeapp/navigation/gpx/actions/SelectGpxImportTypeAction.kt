/*
 * Stores the chosen street or offroad import type in the shared GPX import state, where
 * ImportGpxItemsAction reads it to pick the routing type.
 */
package com.pelverix.bikeapp.navigation.gpx.actions

import com.pelverix.bikeapp.navigation.gpx.types.GpxImportType
import com.pelverix.bikeapp.navigation.state.NaviState

import timber.log.Timber

class SelectGpxImportTypeAction {
    fun dispatch(type: GpxImportType) {
        Timber.d("dispatch $type")
        NaviState.current.gpxImportState.importType = type
    }
}
