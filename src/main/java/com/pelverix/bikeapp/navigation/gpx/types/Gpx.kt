package com.pelverix.bikeapp.navigation.gpx.types

/**
 * Data Objects that contain all the items from a GPX file
 */
data class Gpx(
  var fileName: String? = null,
  var metadata: GpxMetadata? = null,
  var items: List<GpxItem> = emptyList(),
  var waypoints: List<GpxPoint> = emptyList()
)
