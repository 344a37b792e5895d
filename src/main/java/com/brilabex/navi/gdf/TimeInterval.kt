/*
 * Models recurring time intervals as a sealed hierarchy: a weekday span, a time-of-day span, or a
 * list nesting either. Days and Hours each take a start and a duration, and their init blocks
 * derive the end fields once through a Calendar, so an end wraps across the week or past midnight.
 */
package com.brilabex.navi.gdf

import android.os.Parcelable
import androidx.annotation.IntRange
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

sealed class TimeInterval {

    @Parcelize
    data class Days(
            @IntRange(from = 1, to = 7) val weekdayFrom: Int,
            @IntRange(from = 1) val daysDuration: Int
    ) : TimeInterval(), Parcelable {

        // Last weekday covered by the interval
        @IntRange(from = 1, to = 7)
        @IgnoredOnParcel
        val weekdayTo: Int

        init {
            weekdayTo = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_WEEK, weekdayFrom)
                // Subtracts one because the start day itself counts, so weekdayFrom 2 with
                // daysDuration 3 ends on weekday 4.
                add(Calendar.DAY_OF_MONTH, daysDuration - 1)
            }[Calendar.DAY_OF_WEEK]
        }
    }

    @Parcelize
    data class Hours(
            @IntRange(from = 0, to = 23) val hourFrom: Int,
            @IntRange(from = 0, to = 59) val minuteFrom: Int,
            @IntRange(from = 1) val minutesDuration: Int
    ) : TimeInterval(), Parcelable {

        /**
         * True only for a span that starts at 00:00 and lasts exactly 1440 minutes.
         */
        @IgnoredOnParcel
        val isWholeDay: Boolean = hourFrom == 0 && minuteFrom == 0
                && minutesDuration == TimeUnit.DAYS.toMinutes(1).toInt()

        @IntRange(from = 0, to = 23)
        @IgnoredOnParcel
        val hourTo: Int

        @IntRange(from = 0, to = 59)
        @IgnoredOnParcel
        val minuteTo: Int

        init {
            val endTime = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hourFrom)
                set(Calendar.MINUTE, minuteFrom)
                // Adding to MINUTE rolls the clock over, so 22:30 plus 120 minutes gives hourTo 0
                // and minuteTo 30.
                add(Calendar.MINUTE, minutesDuration)
            }

            hourTo = endTime[Calendar.HOUR_OF_DAY]
            minuteTo = endTime[Calendar.MINUTE]
        }
    }

    data class IntervalList(val intervals: List<TimeInterval>) : TimeInterval()
}
