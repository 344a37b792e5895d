/*
 * Builds a localized month-and-year title for a map update date, choosing the month's string
 * resource and passing the year as its format argument.
 */
package com.brilabex.navi.managemaps

import com.brilabex.navi.R
import com.brilabex.navi.utils.FormattedString

data class MapUpdateDateResource(val month: Int, val year: Int) {
    /**
     * The title is built once at construction, so an invalid month fails when the object is
     * created.
     */
    val title: FormattedString = FormattedString.from(when (month) {
        1 -> R.string.manage_maps_january
        2 -> R.string.manage_maps_february
        3 -> R.string.manage_maps_march
        4 -> R.string.manage_maps_april
        5 -> R.string.manage_maps_may
        6 -> R.string.manage_maps_june
        7 -> R.string.manage_maps_july
        8 -> R.string.manage_maps_august
        9 -> R.string.manage_maps_september
        10 -> R.string.manage_maps_october
        11 -> R.string.manage_maps_november
        // Month 13 shares December's label; values outside 1..13 throw.
        12, 13 -> R.string.manage_maps_december
        else -> throw IllegalArgumentException("Illegal month $month")
    }, year)

}
