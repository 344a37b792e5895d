/*
 * Holds the optional name and description that belong to a whole Gpx.
 */
package com.pelverix.bikeapp.navigation.gpx.types

data class GpxMetadata(
  var name: String? = null,
  var description: String? = null
)
