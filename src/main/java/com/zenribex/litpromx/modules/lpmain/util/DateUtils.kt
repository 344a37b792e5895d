/*
 * Date and time texts of the riding coach screens. Times from the server are seconds since the
 * epoch unless a name says otherwise; texts use the device's locale and time zone.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.content.Context
import android.content.res.Resources
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToLong

object DateUtils {

    /**
     * A week (or any span) between two epoch times, in seconds.
     */
    data class DateRange(val startTimeSeconds: Long, val endTimeSeconds: Long)

    private fun format(pattern: String, epochSeconds: Number): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(epochSeconds.toLong() * 1000))

    /**
     * A lap time: "1:23.45" with hundredths, "1:23.4" without; under a minute "59.12".
     */
    fun convertSecondsToLapTimeString(seconds: Number, showHundredths: Boolean = true): String {
        val decimals = if (showHundredths) 2 else 1
        val scale = if (showHundredths) 100 else 10
        val total = (abs(seconds.toDouble()) * scale).roundToLong()
        val minutes = total / (60 * scale)
        val rest = (total % (60 * scale)).toDouble() / scale
        val sign = if (seconds.toDouble() < 0) "-" else ""
        return if (minutes > 0) {
            sign + String.format(Locale.ROOT, "%d:%0${3 + decimals}.${decimals}f", minutes, rest)
        } else {
            sign + String.format(Locale.ROOT, "%.${decimals}f", rest)
        }
    }

    /**
     * A riding time: "1h 05m", or "12m" under an hour.
     */
    fun convertSecondsToSessionLengthString(seconds: Number): String {
        val total = seconds.toLong()
        val hours = total / 3600
        val minutes = total % 3600 / 60
        return if (hours > 0) String.format(Locale.ROOT, "%dh %02dm", hours, minutes) else "${minutes}m"
    }

    fun convertSecondsSinceEpochToDateString(epochSeconds: Number): String = format("MMM d", epochSeconds)

    fun convertSecondsSinceEpochToDateStringDayMonth(epochSeconds: Long): String = format("d MMM", epochSeconds)

    fun convertSecondsSinceEpochToDateStringShort(startSeconds: Long, endSeconds: Long): String =
        "${format("d MMM", startSeconds)} - ${format("d MMM", endSeconds)}"

    fun convertSecondsSinceEpochToDateStringWithNoDayAndYear(epochSeconds: Int): String = format("MMMM", epochSeconds)

    fun convertSecondsSinceEpochToDateStringWithYear(epochSeconds: Int, context: Context): String =
        android.text.format.DateFormat.getMediumDateFormat(context).format(Date(epochSeconds.toLong() * 1000))

    fun ddMMMyyyy(epochSeconds: Number): String = format("dd MMM yyyy", epochSeconds)

    fun epochSecondsTohhmma(epochSeconds: Long): String = format("hh:mm a", epochSeconds)

    fun timestampToLongDateFormat(epochSeconds: Long): String = format("MMMM d, yyyy h:mm a", epochSeconds)

    /**
     * "12 - 14 Mar 2025" for a span of days, "12 Mar 2025" when both ends fall on the same day.
     */
    fun ktmDateInterval(startSeconds: Long, endSeconds: Long): String =
        if (format("yyyyMMdd", startSeconds) == format("yyyyMMdd", endSeconds)) {
            format("d MMM yyyy", startSeconds)
        } else {
            "${format("d MMM", startSeconds)} - ${format("d MMM yyyy", endSeconds)}"
        }

    /**
     * How long ago an epoch time was, e.g. "3 days ago".
     */
    @Suppress("UNUSED_PARAMETER")
    fun dateDiff(epochSeconds: Long, resources: Resources): String =
        android.text.format.DateUtils.getRelativeTimeSpanString(
            epochSeconds * 1000,
            System.currentTimeMillis(),
            android.text.format.DateUtils.MINUTE_IN_MILLIS
        ).toString()

    /**
     * Identifies the calendar day of an epoch time in milliseconds (year * 1000 + day of year).
     */
    fun getCalendarDayFromTimestamp(epochMillis: Long): Int {
        val calendar = Calendar.getInstance().apply { timeInMillis = epochMillis }
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * The local midnight of the day an epoch time falls on, in seconds.
     */
    fun getStartOfDayInSeconds(epochSeconds: Int): Int {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = epochSeconds.toLong() * 1000
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return (calendar.timeInMillis / 1000).toInt()
    }

    /**
     * The last numWeeks weeks, newest first: each range ends a whole number of weeks before the
     * end of today.
     */
    fun returnTwelveWeekDateArray(numWeeks: Int): List<DateRange> {
        val endOfToday = getStartOfDayInSeconds((System.currentTimeMillis() / 1000).toInt()).toLong() + 86400
        val week = 7 * 86400L
        return (0 until numWeeks).map { i ->
            DateRange(endOfToday - (i + 1) * week, endOfToday - i * week)
        }
    }
}
