/*
 * Stand-in for a Mapbox Navigation SDK internal helper (com.mapbox.navigation.base.internal.
 * extensions, vendor-only): the unit system of a locale.
 */
package com.mapbox.navigation.base.internal.extensions

import com.mapbox.navigation.base.formatter.UnitType
import java.util.Locale

fun Locale.getUnitTypeForLocale(): UnitType =
    when (country.uppercase()) {
        "US", "LR", "MM", "GB" -> UnitType.IMPERIAL
        else -> UnitType.METRIC
    }
