/*
 * Converts between Date values and the backend's UTC timestamp strings. Parsing goes through
 * Joda-Time pinned to UTC, and formatting goes through a fresh SimpleDateFormat on each call; both
 * default to the millisecond pattern.
 */
package com.pelverix.navigation.data.internal.backend.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.joda.time.format.DateTimeFormat

internal const val BACKEND_TIMESTAMP_PATTERN_DEFAULT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
internal const val BACKEND_TIMESTAMP_PATTERN_NO_MS = "yyyy-MM-dd'T'HH:mm:ss+00:00"

internal fun dateFromBackendTimestamp(
    timestamp: String,
    pattern: String = BACKEND_TIMESTAMP_PATTERN_DEFAULT,
) = DateTimeFormat
    .forPattern(pattern)
    .withZoneUTC()
    .parseDateTime(timestamp)
    .toDate()

internal fun Date.toBackendTimestamp(pattern: String = BACKEND_TIMESTAMP_PATTERN_DEFAULT) =
    SimpleDateFormat(pattern, Locale.US).run {
        // Both patterns write the zone as a literal 'Z' or '+00:00', so formatting in the device's
        // default zone would put the wrong offset on the time.
        timeZone = TimeZone.getTimeZone("UTC")
        format(this@toBackendTimestamp)
    }
