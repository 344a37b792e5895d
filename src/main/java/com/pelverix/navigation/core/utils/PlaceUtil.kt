/*
 * Wraps a GeoPoint in a PlaceData built from that point alone.
 */
package com.pelverix.navigation.core.utils

import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.PlaceData

fun GeoPoint.toPlaceData() = PlaceData(this)
