/*
 * Formats distances as kilometres with one decimal, and picks imperial or metric units from a
 * locale's country code.
 */
package com.pelverix.navigation.core.utils

import java.util.Locale

internal fun formatDistance(meters: Double): String = "%.1f km".format(meters / 1000)

internal fun Locale.getUnitTypeForLocale(): String =
    when (country.uppercase(this)) {
        "US", "LR", "MM" -> "IMPERIAL"
        else -> "METRIC"
    }
