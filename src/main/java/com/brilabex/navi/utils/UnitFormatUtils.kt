/*
 * Turns raw navigation values (seconds, meters, km/h speeds, coordinates and byte counts) into
 * display strings or numbers, with one stateless nested object per kind of quantity. Time picks a
 * string resource based on the largest non-zero unit. Distance chooses its unit from the
 * DistanceFormatType and the size of the value, and returns a DistanceResult that
 * getFormattedDistance joins with HAIR_SPACE. Speed converts km/h to mph for both imperial
 * formats. Location builds degree text prefixed with hemisphere letters, and DataSize scales byte
 * counts.
 */
package com.brilabex.navi.utils

import android.content.Context
import androidx.annotation.IntRange
import com.brilabex.navi.R
import com.brilabex.navi.managers.settings.SettingsManager.DistanceFormatType
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

object UnitFormatUtils {

    // hair space, narrower than a thin space
    const val HAIR_SPACE = "\u200a"

    object Time {
        /**
         * Splits the total into whole days, hours within the day and minutes within the hour, then
         * shows the two units starting at the first non-zero one. For example, 90061 s gives
         * days=1, hoursLeft=1, and 3725 s gives hoursLeft=1, minutesLeft=2. Anything under a
         * minute, including 0, is shown as one minute.
         */
        fun getFormattedSeconds(context: Context, @IntRange(from = 0) timeToEnd: Int): String {
            val hours = TimeUnit.SECONDS.toHours(timeToEnd.toLong())
            val minutes = TimeUnit.SECONDS.toMinutes(timeToEnd.toLong())
            val days = TimeUnit.SECONDS.toDays(timeToEnd.toLong())
            val hoursLeft = hours - days * 24
            val minutesLeft = minutes - hours * 60

            return when {
                days > 0 -> context.getString(R.string.time_format_remaining_days, days, hoursLeft)
                hoursLeft > 0 -> context.getString(R.string.time_format_remaining_hours, hoursLeft, minutesLeft)
                minutesLeft > 0 -> context.getString(R.string.time_format_remaining_minutes, minutesLeft)
                else -> context.getString(R.string.time_format_remaining_minutes, 1)
            }
        }

        /**
         * Hours are not folded into days, so 90061 s shows 25 hours. The method subtracts whole
         * hours and then whole minutes, so 3725 s yields "1", "02", "05".
         */
        fun getFormattedSecondsHhMmSs(context: Context, @IntRange(from = 0) timeToEnd: Int): String {
            val totalSecs = timeToEnd.toLong()
            val hours = TimeUnit.SECONDS.toHours(totalSecs)
            val minutes = TimeUnit.SECONDS.toMinutes(totalSecs - TimeUnit.HOURS.toSeconds(hours))
            val seconds = totalSecs - TimeUnit.HOURS.toSeconds(hours) -
                    TimeUnit.MINUTES.toSeconds(minutes)

            val hoursString = String.format(Locale.getDefault(), "%d", hours)
            val minutesString = String.format(Locale.getDefault(), "%02d", minutes)
            val secondsString = String.format(Locale.getDefault(), "%02d", seconds)
            return context.getString(R.string.time_format_remaining_hhmmss_format, hoursString, minutesString, secondsString)
        }

        /**
         * Uses the same split and branch order as getFormattedSeconds, but pads each slot to two
         * digits and lets the resource supply the separator. So 90061 s gives "01","01", 3725 s
         * gives "01","02", and under a minute gives "00","01".
         */
        fun getFormattedSecondsWithoutUnits(context: Context, @IntRange(from = 0) timeToEnd: Int): String {
            val hours = TimeUnit.SECONDS.toHours(timeToEnd.toLong())
            val minutes = TimeUnit.SECONDS.toMinutes(timeToEnd.toLong())
            val days = TimeUnit.SECONDS.toDays(timeToEnd.toLong())
            val hoursLeft = hours - days * 24
            val minutesLeft = minutes - hours * 60

            val firstSlot: String
            val secondSlot: String

            when {
                days > 0 -> {
                    firstSlot = String.format("%02d", days)
                    secondSlot = String.format("%02d", hoursLeft)
                }
                hoursLeft > 0 -> {
                    firstSlot = String.format("%02d", hoursLeft)
                    secondSlot = String.format("%02d", minutesLeft)
                }
                else -> {
                    secondSlot = if (minutesLeft > 0) String.format("%02d", minutesLeft) else "01"
                    firstSlot = "00"
                }
            }

            return context.getString(R.string.time_format_remaining_short_format, firstSlot, secondSlot)
        }
    }

    object Distance {
        private const val METRIC_M_DISTANCE_UNIT = "m"
        private const val METRIC_KM_DISTANCE_UNIT = "km"

        private const val IMPERIALS_YARD_DISTANCE_UNIT = "yd"
        private const val M_TO_YD_CONVERSION_RATIO = 1.09361f

        private const val IMPERIALS_MI_DISTANCE_UNIT = "mi"
        private const val M_TO_MI_CONVERSION_RATIO = 0.00062f

        private const val IMPERIALS_FEET_DISTANCE_UNIT = "ft"
        private const val M_TO_FT_CONVERSION_RATIO = 3.28084f

        private const val M_TO_KM_CONVERSION_RATIO = 0.001f

        /**
         * Used only for kilometre values from 1 to under 10. It keeps at most one decimal and
         * always uses a dot, whatever the device locale: 1530 m gives "1.5" and 2000 m gives "2".
         */
        private val DECIMAL_FORMAT = DecimalFormat("#.#", DecimalFormatSymbols(Locale.ENGLISH))

        fun getFormattedDistance(unitsFormat: DistanceFormatType?, meters: Int): String {
            return getFormattedDistance(unitsFormat, meters, false)
        }

        /**
         * A null or unrecognised format reaches the else branch of getDistanceWithUnits, so the
         * result is the raw meters followed by HAIR_SPACE and an empty unit.
         */
        @JvmStatic
        fun getFormattedDistance(unitsFormat: DistanceFormatType?, meters: Int, roundSmallUnits: Boolean): String {
            val distanceWithUnits = getDistanceWithUnits(unitsFormat, meters, roundSmallUnits)
            return distanceWithUnits.distance + HAIR_SPACE + distanceWithUnits.units
        }

        /**
         * Shows the small unit (yards or feet) until it reaches 1000, then switches to miles.
         * Below 10 mi, a fractional part under 0.3 rounds down (or gives ¼ under one mile), under
         * 0.6 adds ½, and anything higher rounds up. With yards, 2000 m gives 2187 yd and 1.24 mi,
         * so "1" mi; 500 m stays "547" yd. With feet, 500 m gives 1640 ft and 0.31 mi, so "½" mi.
         */
        private fun getDistanceInMilesWithUnits(meters: Int, smallUnitConversionRatio: Float,
                                                smallUnit: String, roundSmallUnits: Boolean): DistanceResult {
            val mi = meters * M_TO_MI_CONVERSION_RATIO
            val smallUnitInt = (meters * smallUnitConversionRatio).roundToInt()
            return when {
                mi >= 10 -> DistanceResult.create(mi.roundToInt().toString(),
                        IMPERIALS_MI_DISTANCE_UNIT)
                smallUnitInt >= 1000 -> {
                    val miRest = mi % 1
                    val miFloor = mi.toInt()
                    when {
                        miRest < 0.3f -> {
                            if (miFloor == 0) DistanceResult.create("\u00bc", IMPERIALS_MI_DISTANCE_UNIT)
                            else DistanceResult.create(miFloor.toString(), IMPERIALS_MI_DISTANCE_UNIT)
                        }
                        miRest < 0.6f -> {
                            if (miFloor == 0) DistanceResult.create("\u00bd", IMPERIALS_MI_DISTANCE_UNIT)
                            else DistanceResult.create(miFloor.toString() + "\u00bd", IMPERIALS_MI_DISTANCE_UNIT)
                        }
                        else -> DistanceResult.create((miFloor + 1).toString(), IMPERIALS_MI_DISTANCE_UNIT)
                    }
                }
                else -> DistanceResult.create((if (roundSmallUnits) roundDistance(smallUnitInt) else smallUnitInt).toString(),
                        smallUnit)
            }
        }

        /**
         * Rounds to the nearest step, with halves going up. The step is 5 below 30, 10 below 250,
         * 50 below 800, 100 below 10000 and 1000 above; values under 5 become 0. Each branch adds
         * half a step and subtracts the shifted remainder, so 17→15, 18→20, 123→120, 640→650 and
         * 1234→1200.
         */
        private fun roundDistance(distance: Int): Int {
            var dist = distance
            if (dist < 5) {
                dist = 0
            } else {
                dist += when {
                    dist < 30 -> 2 - (dist + 2) % 5
                    dist < 250 -> 5 - (dist + 5) % 10
                    dist < 800 -> 25 - (dist + 25) % 50
                    dist < 10000 -> 50 - (dist + 50) % 100
                    else -> 500 - (dist + 500) % 1000
                }
            }
            return dist
        }

        /**
         * For kilometres, 10 km and over shows as a whole number (12600 m gives "13"), 1 km up to
         * 10 km goes through DECIMAL_FORMAT, and anything shorter shows as meters.
         */
        fun getDistanceWithUnits(unitsFormat: DistanceFormatType?, meters: Int, roundSmallUnits: Boolean): DistanceResult {
            return when (unitsFormat) {
                DistanceFormatType.Kilometers -> {
                    val km = meters * M_TO_KM_CONVERSION_RATIO
                    when {
                        km >= 10 -> DistanceResult.create(km.roundToInt().toString(), METRIC_KM_DISTANCE_UNIT)
                        km >= 1 -> DistanceResult.create(DECIMAL_FORMAT.format(km.toDouble()), METRIC_KM_DISTANCE_UNIT)
                        roundSmallUnits -> {
                            // The recursive call passes false, so it recurses only once. The
                            // rounded value is checked again against the km thresholds, so 995 m
                            // rounds to 1000 and is shown as "1" km.
                            val result = getDistanceWithUnits(unitsFormat, roundDistance(meters), false)
                            DistanceResult.create(result.distance, result.units)
                        }
                        else -> DistanceResult.create(meters.toString(), METRIC_M_DISTANCE_UNIT)
                    }
                }
                DistanceFormatType.MilesYards -> getDistanceInMilesWithUnits(meters, M_TO_YD_CONVERSION_RATIO,
                        IMPERIALS_YARD_DISTANCE_UNIT, roundSmallUnits)
                DistanceFormatType.MilesFeets -> getDistanceInMilesWithUnits(meters, M_TO_FT_CONVERSION_RATIO,
                        IMPERIALS_FEET_DISTANCE_UNIT, roundSmallUnits)
                else -> DistanceResult.create(meters.toString(), "")
            }
        }
    }

    /**
     * Mutable holder of the number text and the unit text, which getFormattedDistance
     * concatenates.
     */
    class DistanceResult(var distance: String, var units: String) {
        companion object {
            fun create(distance: String, units: String): DistanceResult {
                return DistanceResult(distance, units)
            }
        }
    }

    object Speed {

        /**
         * Min difference between kmh speed and speed limit when it is considered to be speeding
         */
        private const val SPEEDING_THRESHOLD_DIFFERENCE = 10

        private const val METRIC_SPEED_UNIT = "km/h"

        private const val IMPERIALS_SPEED_UNIT = "mph"
        private const val KMH_TO_MPH_CONVERSION_RATIO = 0.6213712f
        private const val MPH_TO_KMH_CONVERSION_RATIO = 1.609344f

        fun getSpeedUnits(speedFormat: DistanceFormatType): String {
            return when (speedFormat) {
                DistanceFormatType.MilesFeets, DistanceFormatType.MilesYards -> IMPERIALS_SPEED_UNIT
                else -> METRIC_SPEED_UNIT
            }
        }

        /**
         * The input is always km/h. For both imperial formats it is multiplied and rounded, so 100
         * km/h gives 62; any other format returns it unchanged.
         */
        fun getConvertedSpeed(speedFormat: DistanceFormatType, kmh: Int): Int {
            return when (speedFormat) {
                DistanceFormatType.MilesFeets, DistanceFormatType.MilesYards -> {
                    kmh.times(KMH_TO_MPH_CONVERSION_RATIO).roundToInt()
                }
                else -> kmh
            }
        }

        /**
         * Both arguments are km/h whatever the display format. With a limit of 50, 61 counts as
         * speeding and 60 does not.
         */
        fun isKmhSpeeding(kmhSpeed: Int, kmhSpeedLimit: Int): Boolean {
            return kmhSpeed > kmhSpeedLimit + SPEEDING_THRESHOLD_DIFFERENCE
        }

        /**
         * Joins number and unit with an ordinary space, unlike distances, which use HAIR_SPACE.
         */
        fun getSpeedWithUnits(speedFormat: DistanceFormatType, kmh: Int): String {
            return getConvertedSpeed(speedFormat, kmh).toString() + " " + getSpeedUnits(speedFormat)
        }
    }

    object Location {
        private const val LOCATION_FORMAT_DELIMITER = ":"

        private const val NORTH = "N"
        private const val SOUTH = "S"
        private const val WEST = "W"
        private const val EAST = "E"

        private const val DEGREES_SIGN = "°"
        private const val MINUTES_SIGN = "'"
        private const val SECONDS_SIGN = '\"'

        /**
         * The hemisphere letter is S for negative latitude and W for negative longitude, otherwise
         * N or E, so 0 counts as N/E. Location.convert throws IllegalArgumentException for values
         * outside ±180 or NaN. The fallback then prints the raw doubles after the letters, keeping
         * their sign and without a degree sign.
         */
        fun getFormattedLocation(latitude: Double, longitude: Double): String {
            return try {
                val latDegree = replaceAndroidDelimiters(android.location.Location.convert(latitude, android.location.Location.FORMAT_DEGREES))
                val lonDegree = replaceAndroidDelimiters(android.location.Location.convert(longitude, android.location.Location.FORMAT_DEGREES))
                StringBuilder()
                        .append(if (latitude < 0) SOUTH else NORTH)
                        .append(" ")
                        .append(latDegree)
                        .append(" ")
                        .append(if (longitude < 0) WEST else EAST)
                        .append(" ")
                        .append(lonDegree)
                        .toString()
            } catch (e: IllegalArgumentException) {
                StringBuilder()
                        .append(if (latitude < 0) SOUTH else NORTH)
                        .append(" ")
                        .append(latitude)
                        .append(" ")
                        .append(if (longitude < 0) WEST else EAST)
                        .append(" ")
                        .append(longitude)
                        .toString()
            }
        }

        /**
         * Replaces first two occurrences of delimiter [LOCATION_FORMAT_DELIMITER] by [DEGREES_SIGN]
         * and [MINUTES_SIGN] and replaces comma to dot in remaining seconds part.
         *
         * @param coordinateString string to be formatted
         * @return string with custom delimiters and dotted seconds part
         */
        private fun replaceAndroidDelimiters(coordinateString: String): String {
            // Output from FORMAT_DEGREES has no ":", so "-17.5" takes the append path and becomes
            // "17.5°", with no minute or second sign. Colon-separated input such as "48:8:53.376"
            // would instead become 48°8'53.376".
            val firstDelimiter = coordinateString.contains(LOCATION_FORMAT_DELIMITER)
            var withReplacedFirstDelimiter =
                    if (firstDelimiter) coordinateString.replaceFirst(LOCATION_FORMAT_DELIMITER.toRegex(), DEGREES_SIGN)
                    else coordinateString + DEGREES_SIGN

            val secondDelimiter = withReplacedFirstDelimiter.contains(LOCATION_FORMAT_DELIMITER)
            withReplacedFirstDelimiter =
                    if (secondDelimiter) withReplacedFirstDelimiter.replaceFirst(LOCATION_FORMAT_DELIMITER.toRegex(), MINUTES_SIGN)
                    else if (firstDelimiter) withReplacedFirstDelimiter + MINUTES_SIGN
                    else withReplacedFirstDelimiter

            val fullDelimiters = firstDelimiter && secondDelimiter
            withReplacedFirstDelimiter = if (fullDelimiters) withReplacedFirstDelimiter + SECONDS_SIGN else withReplacedFirstDelimiter

            // Turns a comma decimal separator into a dot, and removes the minus because the caller
            // already shows the sign as a hemisphere letter.
            return withReplacedFirstDelimiter.replace(',', '.').replace("-", "")
        }
    }

    object DataSize {
        private const val NUMBER_OF_BITS_TO_SHIFT = 20
        private const val MINIMAL_SIZE_LIMIT = 0
        private const val DEFAULT_SIZE = 1
        private const val GIGA_BYTE = 1024 * 1024 * 1024f

        /**
         * Shifting right by 20 floors the division by 1,048,576, so 5,000,000 bytes gives 4. Any
         * result of 0 or less, from sizes under one MiB, zero or negative input, is reported as 1.
         */
        fun convertBytesToMegaBytes(totalSizeInBytes: Long): Long =
                (totalSizeInBytes shr NUMBER_OF_BITS_TO_SHIFT).let { if (it > MINIMAL_SIZE_LIMIT) it else DEFAULT_SIZE.toLong() }

        /**
         * Plain float division with no clamping, so 2147483648 bytes gives 2.0 and 0 gives 0.0.
         */
        fun convertBytesToGigaBytes(totalSizeInBytes: Long): Float = totalSizeInBytes / GIGA_BYTE
    }
}
