/*
 * Compares b against a, inverting LocalDate's natural order so later dates sort first.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import java.time.LocalDate

// Orders months with the most recent first
internal class TripDateComparator : Comparator<LocalDate> {
    override fun compare( a: LocalDate, b: LocalDate ): Int = b.compareTo(a)
}
