/*
 * Formats dates, times, durations and weekday ranges as display text. It follows the device locale
 * and the user's time format setting. Date and time formatter objects are built lazily and cached
 * by the ordinal of the requested style. The instance registers itself for changes to the time
 * format setting. Any change clears both caches, so the next call rebuilds formatters from the new
 * setting. Durations and day names are turned into text through string resources and
 * UnitFormatUtils.
 */
package com.brilabex.navi.managers.datetime

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseArray
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import com.brilabex.navi.R
import com.brilabex.navi.di.utils.ForApplication
import com.brilabex.navi.managers.datetime.DateTimeFormatter.DateFormat
import com.brilabex.navi.managers.datetime.DateTimeFormatter.TimeFormat
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.settings.SettingsManager.PrefKey
import com.brilabex.navi.managers.settings.SettingsManager.TimeFormatType
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.MultiFormattedString
import com.brilabex.navi.utils.UnitFormatUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs

@Singleton
class DateTimeFormatterImpl @Inject constructor(
        @ForApplication private val context: Context,
        private val settingsManager: SettingsManager
) : DateTimeFormatter, SettingsManager.OnSettingsChangedListener {

    /**
     * Holds time formatters keyed by TimeFormat ordinal; the stored formatter depends on the time
     * format setting when it was created.
     */
    private val timeInstances = SparseArray<java.text.DateFormat>()
    /**
     * Holds date formatters keyed by DateFormat ordinal.
     */
    private val dateInstances = SparseArray<java.text.DateFormat>()

    private fun DateFormat.toAndroidDateTime() = when(this) {
        DateFormat.SHORT -> java.text.DateFormat.SHORT
        DateFormat.MEDIUM -> java.text.DateFormat.MEDIUM
        DateFormat.LONG -> java.text.DateFormat.LONG
    }

    /**
     * TBT has no matching java.text style, so it falls back to SHORT together with SHORT itself.
     */
    private fun TimeFormat.toAndroidDateTime() = when(this) {
        TimeFormat.MEDIUM -> java.text.DateFormat.MEDIUM
        else -> java.text.DateFormat.SHORT
    }


    /**
     * Returns the locale's own pattern for the given style; the cast expects the platform to
     * return a SimpleDateFormat.
     */
    private fun getCurrentLocaleTimeFormatPattern(style: Int): String {
        val hourFormat: java.text.DateFormat = java.text.DateFormat.getTimeInstance(style, Locale.getDefault())
        return (hourFormat as SimpleDateFormat).toLocalizedPattern()
    }

    @StringRes
    private fun getDayName(@IntRange(from = 1, to = 7) day: Int): Int {
        return when (day) {
            Calendar.SUNDAY -> R.string.sunday
            Calendar.MONDAY -> R.string.monday
            Calendar.TUESDAY -> R.string.tuesday
            Calendar.WEDNESDAY -> R.string.wednesday
            Calendar.THURSDAY -> R.string.thursday
            Calendar.FRIDAY -> R.string.friday
            Calendar.SATURDAY -> R.string.saturday
            else -> throw IllegalArgumentException("Unknown day of week: $day")
        }
    }

    init {
        // Registering for this key lets onPreferenceChanged reset the cached formatters.
        settingsManager.registerSettingsChangeListener(this, PrefKey.TIME_FORMAT_TYPE)
    }

    override fun currentTimeMillis(): Long = System.currentTimeMillis()


    override fun currentTimeSeconds(): Long {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    }

    /**
     * Removes the settings listener when the instance is finalized.
     */
    protected fun finalize() {
        settingsManager.unregisterSettingsChangeListener(this, PrefKey.TIME_FORMAT_TYPE)
    }

    override fun formatDate(date: Date, format: DateFormat): String {
        // On a cache miss, this builds a default-locale date instance for the style, stores it
        // under the ordinal, then formats.
        return dateInstances[format.ordinal]?.format(date) ?: java.text.DateFormat.getDateInstance(format.toAndroidDateTime()).run {
            dateInstances.put(format.ordinal, this)
            format(date)
        }
    }

    override fun formatDateAsMonthAndYear(date: Date): String {
        return SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(date)
    }

    override fun formatDuration(durationInSec: Int, units: Boolean): String {
        return if (units) {
            // The sign is dropped, so -90 and 90 seconds give the same text.
            UnitFormatUtils.Time.getFormattedSeconds(context, abs(durationInSec))
        } else {
            UnitFormatUtils.Time.getFormattedSecondsWithoutUnits(context, abs(durationInSec))
        }
    }

    override fun formatDurationHhMmSs(durationInSec: Int): String {
        return UnitFormatUtils.Time.getFormattedSecondsHhMmSs(context, abs(durationInSec))
    }

    @SuppressLint("SimpleDateFormat")
    override fun formatTime(date: Date, format: TimeFormat): String {
        // On a cache miss, the formatter comes from the time format setting. For example,
        // Time12AmPm with SHORT uses "h:mm aa", so 14:05 shows as 2:05 followed by the locale's PM
        // marker. Other settings use the locale's patterns.
        return timeInstances[format.ordinal]?.format(date) ?: when (settingsManager.timeFormatType) {
            TimeFormatType.Time24 -> when (format) {
                TimeFormat.TBT, TimeFormat.SHORT -> SimpleDateFormat("HH:mm")
                TimeFormat.MEDIUM -> SimpleDateFormat("HH:mm:ss")
            }

            TimeFormatType.Time12 -> when (format) {
                TimeFormat.TBT, TimeFormat.SHORT -> SimpleDateFormat("h:mm")
                TimeFormat.MEDIUM -> SimpleDateFormat("h:mm:ss")
            }

            TimeFormatType.Time12AmPm -> when (format) {
                TimeFormat.TBT -> SimpleDateFormat("h:mm")
                TimeFormat.SHORT -> SimpleDateFormat("h:mm aa")
                TimeFormat.MEDIUM -> SimpleDateFormat("h:mm:ss aa")
            }

            else -> when (format) {
                TimeFormat.TBT -> {
                    // Take only the hour and minute part of the locale's short time pattern
                    val patternRegex = Regex("([hH]){1,2}:m{1,2}")
                    val pattern = getCurrentLocaleTimeFormatPattern(java.text.DateFormat.SHORT)
                    SimpleDateFormat(patternRegex.find(pattern)?.value ?: "h:mm")
                }

                else -> java.text.DateFormat.getTimeInstance(format.toAndroidDateTime())
            }
        }.run {
            // Whatever branch produced the formatter, it is cached so later calls skip the setting
            // lookup.
            timeInstances.put(format.ordinal, this)
            format(date)
        }
    }

    override fun formatTimeRange(timeFrom: Date, timeTo: Date): FormattedString {
        // Both ends use the default SHORT style and the same cached formatter, joined with " - ".
        return MultiFormattedString.from(
                " - ",
                FormattedString.from(formatTime(timeFrom)),
                FormattedString.from(formatTime(timeTo))
        )
    }

    override fun formatWeekDayRange(weekDayStart: Int,
                                    weekDayEnd: Int): FormattedString {
        // Equal days give one name; 2 and 6 give the Monday and Friday names joined with " - ".
        return if (weekDayStart == weekDayEnd) {
            FormattedString.from(getDayName(weekDayStart))
        } else {
            MultiFormattedString.from(
                    " - ",
                    FormattedString.from(getDayName(weekDayStart)),
                    FormattedString.from(getDayName(weekDayEnd))
            )
        }
    }

    override fun onPreferenceChanged(key: PrefKey) {
        // Both caches are cleared whatever the key, so date formatters are rebuilt too after a
        // time format change.
        timeInstances.clear()
        dateInstances.clear()
    }
}
