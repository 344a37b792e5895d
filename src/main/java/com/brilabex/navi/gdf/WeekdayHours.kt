/*
 * Pairs one weekday span with the time-of-day intervals that apply on it.
 */
package com.brilabex.navi.gdf

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WeekdayHours(
        val hoursIntervals: List<TimeInterval.Hours>,
        val daysInterval: TimeInterval.Days
) : Parcelable
