/*
 * Holds one latitude/longitude pair with optional labels, used both for the points of an item and
 * for standalone waypoints.
 */
package com.pelverix.bikeapp.navigation.gpx.types

data class GpxPoint(
  var latitude: Double,
  var longitude: Double,
  var name: String? = null,
  var description: String? = null,
  var type: String? = null
)
