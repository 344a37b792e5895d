/*
 * Stand-in for the Mapbox Navigation SDK distance formatter (com.mapbox.navigation.core.formatter,
 * vendor-only): a distance as a rounded value with its unit, metric (m/km) or imperial (ft/mi).
 */
package com.mapbox.navigation.core.formatter

import android.content.Context
import com.mapbox.navigation.base.formatter.DistanceFormatterOptions
import com.mapbox.navigation.base.formatter.UnitType
import java.util.Locale
import kotlin.math.roundToInt

class FormattedDistanceData(
    val distance: Double,
    val distanceAsString: String,
    val distanceSuffix: String,
    val unitType: UnitType,
)

object MapboxDistanceUtil {
    private const val METERS_PER_MILE = 1609.344
    private const val FEET_PER_METER = 3.28084

    @JvmStatic
    fun formatDistance(
        distanceInMeters: Double,
        roundingIncrement: Int,
        unitType: UnitType,
        context: Context,
        locale: Locale,
    ): FormattedDistanceData =
        when (unitType) {
            UnitType.METRIC ->
                if (distanceInMeters < 1000) {
                    val rounded = roundTo(distanceInMeters, roundingIncrement)
                    FormattedDistanceData(rounded, rounded.roundToInt().toString(), "m", unitType)
                } else {
                    val km = distanceInMeters / 1000
                    val text = if (km < 10) String.format(locale, "%.1f", km) else km.roundToInt().toString()
                    FormattedDistanceData(km, text, "km", unitType)
                }
            UnitType.IMPERIAL -> {
                val miles = distanceInMeters / METERS_PER_MILE
                if (miles < 0.1) {
                    val feet = roundTo(distanceInMeters * FEET_PER_METER, roundingIncrement)
                    FormattedDistanceData(feet, feet.roundToInt().toString(), "ft", unitType)
                } else {
                    val text = if (miles < 10) String.format(locale, "%.1f", miles) else miles.roundToInt().toString()
                    FormattedDistanceData(miles, text, "mi", unitType)
                }
            }
        }

    private fun roundTo(value: Double, increment: Int): Double =
        if (increment <= 0) value else maxOf(increment.toDouble(), (value / increment).roundToInt() * increment.toDouble())
}

class MapboxDistanceFormatter(val options: DistanceFormatterOptions) {
    /**
     * This returns plain text, with the value and unit joined by a space. The SDK's distance
     * formatter returns a SpannableString instead.
     */
    fun formatDistance(distance: Double): String {
        val data = MapboxDistanceUtil.formatDistance(
            distance, options.roundingIncrement, options.unitType, options.applicationContext, Locale.getDefault()
        )
        return "${data.distanceAsString} ${data.distanceSuffix}"
    }
}
