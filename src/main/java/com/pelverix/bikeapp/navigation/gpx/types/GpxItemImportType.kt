/*
 * Tags each GpxItem as either a track or a route.
 */
package com.pelverix.bikeapp.navigation.gpx.types

enum class GpxItemImportType {
  TRACK,
  ROUTE
}
