/*
 * Converts between Date and text: parseDate reads timestamps in UTC with Joda-Time, the ISO
 * helpers write UTC strings, and the display helpers use java.time in the device zone and locale,
 * so they need API 26.
 */
package com.veldanix.bikeapp.util

import android.os.Build
import androidx.annotation.RequiresApi
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.joda.time.format.DateTimeFormat

const val ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

/**
 * Returns null only for a null timestamp; text that does not match the pattern makes Joda throw.
 * The zone is forced to UTC, because the default pattern matches the trailing Z as plain text.
 */
object DateUtils2 {
fun parseDate(timestamp: String?, pattern: String = ISO_PATTERN): Date? =
    timestamp?.let { DateTimeFormat.forPattern(pattern).withZoneUTC().parseDateTime(it).toDate() }
}

fun Date.toIsoString(): String {
    return formatUtcIso()
}

fun Date.formatUtcIso(): String {
    // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
    // threads; setting UTC makes the literal Z correct.
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return sdf.format(this)
}

// Short localized date and short time
@RequiresApi(Build.VERSION_CODES.O)
internal fun Date.formatLocalDateTime(): String {
    val formatter = DateTimeFormatter
        .ofLocalizedDateTime(FormatStyle.SHORT, FormatStyle.SHORT)
        .withLocale(Locale.getDefault())
    return LocalDateTime
        .ofInstant(this.toInstant(), ZoneId.systemDefault())
        .format(formatter)
}

// Day, month and year separated by dots
@RequiresApi(Build.VERSION_CODES.O)
internal fun Date.formatDateDotted(): String {
    return LocalDateTime
        .ofInstant(this.toInstant(), ZoneId.systemDefault())
        .format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
}

// Long localized date and short time
@RequiresApi(Build.VERSION_CODES.O)
internal fun Date.formatLongDateTime(): String {
    val formatter = DateTimeFormatter
        .ofLocalizedDateTime(FormatStyle.LONG, FormatStyle.SHORT)
        .withLocale(Locale.getDefault())

    return LocalDateTime
        .ofInstant(this.toInstant(), ZoneId.systemDefault())
        .format(formatter)
}
