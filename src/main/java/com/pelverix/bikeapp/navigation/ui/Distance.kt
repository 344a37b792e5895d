/*
 * Turns raw navigation values into display units chosen by the current navigation settings.
 * Distances go through the Mapbox formatter as rounded, localized strings, and speeds convert from
 * m/s to mph or km/h.
 */
package com.pelverix.bikeapp.navigation.ui

import android.content.Context
import com.mapbox.navigation.core.formatter.MapboxDistanceUtil
import com.pelverix.bikeapp.navigation.state.MileageUnit
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.state.toMapboxUnitType
import com.pelverix.bikeapp.navigation.util.metersPerSecondToKilometersPerHour
import com.pelverix.bikeapp.navigation.util.metersPerSecondToMilesPerHour
import java.util.Locale

fun formatDistance(distance: Double, context: Context): String {
    return formatDistanceMapbox(distance, context)
}

private fun formatDistanceMapbox(distance: Double, context: Context): String {
    // An unset unit falls back to metric so the Mapbox formatter always receives a concrete unit
    // type.
    val unit = NaviState.current.settings.mileageUnit ?: MileageUnit.METRIC
    // The rounding increment passed in is 50 for distances over 100 m and 10 otherwise, so 340
    // rounds in steps of 50 and 80 in steps of 10.
    val distanceFormatterOptions = MapboxDistanceUtil.formatDistance(
        distance,
        if (distance > 100) 50 else 10,
        unit.toMapboxUnitType(),
        context,
        Locale.getDefault(),
    )
    return "${distanceFormatterOptions.distanceAsString} ${distanceFormatterOptions.distanceSuffix}"
}

fun Float.matchMetersPerSecondToUnitSetting(): Float {
    // A null unit hits the else branch, so speeds show in km/h unless imperial is explicitly
    // chosen.
    return when (NaviState.current.settings.mileageUnit) {
        MileageUnit.IMPERIAL -> metersPerSecondToMilesPerHour(this)
        else -> metersPerSecondToKilometersPerHour(this)
    }
}
