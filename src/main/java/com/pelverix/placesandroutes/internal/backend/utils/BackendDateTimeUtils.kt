/*
 * Converts Date values to and from backend timestamp strings in UTC, parsing with Joda-Time and
 * formatting with SimpleDateFormat from a shared pattern.
 */
package com.pelverix.placesandroutes.internal.backend.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.format.DateTimeFormat

const val backendTimestampPatternDefault = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

@Suppress("unused")
const val backendTimestampPatternNoMs = "yyyy-MM-dd'T'HH:mm:ss+00:00"

internal fun dateFromBackendTimestamp(timestamp: String, pattern: String = backendTimestampPatternDefault): Date =
    DateTimeFormat
        .forPattern(pattern)
        .withZoneUTC()
        .parseDateTime(timestamp)
        .toDate()

internal fun Date.toBackendTimestamp(pattern: String = backendTimestampPatternDefault): String =
    SimpleDateFormat(pattern, Locale.US).let {
        // Needed because the pattern writes a literal Z; without it the device's default zone
        // would be printed as if it were UTC.
        it.timeZone = TimeZone.getTimeZone("UTC")
        it.format(this)
    }
