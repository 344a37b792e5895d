/*
 * Declares the date, time and duration formatting operations that the app uses. It also declares
 * the style enums that callers pass in. The defaults pick the shortest date and time styles.
 */
package com.brilabex.navi.managers.datetime

import com.brilabex.navi.utils.FormattedString
import java.util.Date

interface DateTimeFormatter {

    fun currentTimeMillis(): Long

    fun currentTimeSeconds(): Long

    fun formatDate(date: Date, format: DateFormat = DateFormat.SHORT): String

    fun formatDateAsMonthAndYear(date: Date): String

    fun formatDuration(durationInSec: Int, units: Boolean = true): String

    fun formatDurationHhMmSs(durationInSec: Int): String

    fun formatTime(date: Date, format: TimeFormat = TimeFormat.SHORT): String

    fun formatTimeRange(timeFrom: Date, timeTo: Date): FormattedString

    /**
     * The implementation reads both values as Calendar day-of-week constants, from 1 to 7.
     */
    fun formatWeekDayRange(weekDayStart: Int, weekDayEnd: Int): FormattedString

    enum class DateFormat {
        SHORT, MEDIUM, LONG
    }

    enum class TimeFormat {
        TBT, SHORT, MEDIUM
    }
}
