/*
 * Holds an ordered list of coordinates and encodes it as a compact ASCII polyline string.
 */
package com.brilabex.navi.polyline

import com.brilabex.sdk.position.GeoCoordinates
import kotlin.math.roundToInt

data class Polyline(
    val coordinates: List<GeoCoordinates> = emptyList()
) {

    /**
     * precision scales degrees before rounding; the default 1E5 keeps five decimals, so 48.14816
     * becomes 4814816.
     */
    fun encodedString(precision: Double = 1E5): String {
        return buildString {
            // each point is encoded as the delta to the previous rounded point
            coordinates.fold(GeoCoordinates(0.0, 0.0)) { prev, coordinates ->
                val latE5 = (coordinates.latitude * precision).roundToInt().toDouble()
                val lngE5 = (coordinates.longitude * precision).roundToInt().toDouble()
                append(GeoCoordinates(latE5 - prev.latitude, lngE5 - prev.longitude).encodeCoordinate())
                // The rounded value is carried forward, so rounding errors don't accumulate.
                GeoCoordinates(latE5, lngE5)
            }
        }
    }
}
