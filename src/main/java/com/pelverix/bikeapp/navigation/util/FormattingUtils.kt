/*
 * Formats durations, distances, dates and byte counts into display strings for the navigation UI.
 * The distance functions read the mileage unit from NaviState.current on every call and pass it to
 * MapboxDistanceUtil, so a settings change affects the next call. formatTime builds a Compose
 * AnnotatedString and, being composable, must run inside composition, where its minute label
 * defaults to a localized resource. The other functions are plain and can run anywhere.
 */
package com.pelverix.bikeapp.navigation.util

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import com.mapbox.navigation.base.formatter.UnitType
import com.mapbox.navigation.core.formatter.MapboxDistanceUtil
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.state.MileageUnit
import com.pelverix.bikeapp.navigation.state.NaviState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

private const val SECONDS_PER_HOUR = 3600.0
private const val SECONDS_PER_MINUTE = 60.0

/**
 * Uses the default locale, so the decimal separator follows the device, for example 1.5 or 1,5.
 */
fun Number.format(digits: Int) = "%.${digits}f".format(this)

// With shortString, the minute unit is left out once the duration reaches an hour.
@Composable
fun formatTime(
    duration: Double, shortString: Boolean = false,
    minuteString: String = LocalContext.current.getString(R.string.minutes_short),
    hourString: String? = "h"
): AnnotatedString {
    return buildAnnotatedString {
        val hours = (duration / SECONDS_PER_HOUR).toInt()
        if (hours > 0) {
            append(hours.toString())
            append(" $hourString ")
        }
        // The modulo keeps only minutes beyond whole hours, e.g. 3900 s gives hours 1 and minutes
        // 5, so the full form is "1 h 5 min" and the short form "1 h 5".
        val minutes = ((duration / SECONDS_PER_MINUTE) % 60).toInt()
        if (minutes > 0) {
            append(minutes.toString())
            if (!minuteString.isNullOrBlank()) {
                if (!shortString || duration < SECONDS_PER_HOUR)
                    append(" $minuteString")
            }
        }
    }
}


fun formatDistance(
    distance: Double, appendUnit: Boolean = true,
    context: Context
): AnnotatedString {
    val mileageUnit = NaviState.current.settings.mileageUnit
    return buildAnnotatedString {
        // The second argument is the rounding increment: 10 up to 100 and 50 above, so longer
        // distances show coarser values.
        val distanceFormatter = MapboxDistanceUtil.formatDistance(
            distance,
            if (distance > 100) 50 else 10,
            if (mileageUnit == MileageUnit.IMPERIAL) UnitType.IMPERIAL else UnitType.METRIC,
            context,
            Locale.getDefault()
        )
        append(distanceFormatter.distanceAsString)
        if (appendUnit) {
            append(distanceFormatter.distanceSuffix)
        }
    }
}

fun formatDistanceUnit(
    distance: Double,
    context: Context
): AnnotatedString {
    // Any setting other than METRIC selects imperial units here.
    val mileageUnit = NaviState.current.settings.mileageUnit
    return buildAnnotatedString {
        val distanceFormatter = MapboxDistanceUtil.formatDistance(
            distance,
            if (distance > 100) 50 else 10,
            if (mileageUnit == MileageUnit.METRIC) UnitType.METRIC else UnitType.IMPERIAL,
            context,
            Locale.getDefault()
        )
        // Only the unit suffix is appended, for showing the unit apart from the number.
        append(distanceFormatter.distanceSuffix)
    }
}

fun formatDuration(duration: Double): String {
    val hours = (duration / SECONDS_PER_MINUTE).roundToInt() / 60
    // Total minutes are rounded first, then split into whole hours and the rest, e.g. 5430 s
    // gives 90.5 rounded to 91, so "1h 31min".
    val minutes = (duration / SECONDS_PER_MINUTE).roundToInt() % 60
    // Pads to two digits, so 300 s becomes "05min".
    val minutesString = String.format(Locale.getDefault(), "%02d", minutes)
    val hoursString = if (hours > 0) "${hours}h " else ""
    return "$hoursString$minutesString" + "min"
}

fun formatDurationTrip(duration: Double): String {
    val hours = (duration / SECONDS_PER_MINUTE).roundToInt() / 60
    // Same split as formatDuration, minutes padded to two digits, so 5430 s yields "1:31 h".
    val minutes = (duration / SECONDS_PER_MINUTE).roundToInt() % 60
    val hoursString = "$hours"
    return "$hoursString:${String.format(Locale.getDefault(), "%02d", minutes)} h"
}
/**
 * Fixed to English so month names stay the same on every device: full month name, two-digit day,
 * four-digit year.
 */
fun formatDate(date: Date): String =
    SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).format(date)

/**
 * Uses decimal thresholds of 1000, not 1024, e.g. 1_500_000 gives "1.5 MB"; below 1000 no space
 * precedes "B".
 */
fun formatBytesSize(sizeInBytes: Long): String =
    if (sizeInBytes >= 1_000_000_000) "${(sizeInBytes.toDouble() / 1_000_000_000).format(1)} GB"
    else if (sizeInBytes >= 1_000_000) "${(sizeInBytes.toDouble() / 1_000_000).format(1)} MB"
    else if (sizeInBytes >= 1_000) "${(sizeInBytes.toDouble() / 1_000).format(1)} KB"
    else "${sizeInBytes.toDouble().format(1)}B"
