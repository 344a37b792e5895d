/*
 * Maps the app's mileage unit onto the Mapbox navigation unit type, one to one.
 */
package com.pelverix.bikeapp.navigation.state

import com.mapbox.navigation.base.formatter.UnitType

fun MileageUnit.toMapboxUnitType(): UnitType = when (this) {
  MileageUnit.METRIC -> UnitType.METRIC
  MileageUnit.IMPERIAL -> UnitType.IMPERIAL
}
