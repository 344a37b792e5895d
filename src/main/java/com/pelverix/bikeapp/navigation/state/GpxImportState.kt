/*
 * Holds the GPX import screen state: parsed file, import type (street by default) and item states.
 */
package com.pelverix.bikeapp.navigation.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pelverix.bikeapp.navigation.gpx.types.Gpx
import com.pelverix.bikeapp.navigation.gpx.types.GpxImportType
import com.pelverix.navigation.state.DataState

class GpxImportState {

  var parsedGpx: DataState<Gpx> by mutableStateOf(DataState())
  var importType: GpxImportType by mutableStateOf(GpxImportType.STREET)
  /**
   * A snapshot list, so Compose observes adds and removals, while the property itself is a plain
   * var.
   */
  var gpxImportItemStates: SnapshotStateList<GpxImportItemState> = mutableStateListOf()

}
