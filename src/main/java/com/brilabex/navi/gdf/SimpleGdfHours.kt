/*
 * Parcelable result of GDF parsing: the nonstop and open flags, the parsed weekday hours, and when
 * the state next changes.
 */
package com.brilabex.navi.gdf

import android.os.Parcelable

import java.util.Calendar

import kotlinx.parcelize.Parcelize

@Parcelize
data class SimpleGdfHours(
    val isNonstop: Boolean,
    val isOpen: Boolean,
    val weekDayHours: List<WeekdayHours>?,
    val nextChangeTime: Calendar?
) : Parcelable
