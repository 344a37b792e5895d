/*
 * Holds one track or route, tagged by GpxItemImportType, whose points form an ordered list that
 * can be changed in place.
 */
package com.pelverix.bikeapp.navigation.gpx.types

data class GpxItem(
  var type: GpxItemImportType,
  var name: String? = null,
  var description: String? = null,
  var points: MutableList<GpxPoint> = mutableListOf(),
  var color: String? = null
)
