/*
 * Two plain constants that choose whether an import is treated as street or offroad.
 */
package com.pelverix.bikeapp.navigation.gpx.types

enum class GpxImportType {
  STREET,
  OFFROAD
}
