/*
 * Pairs a trip with distance text that may be null.
 */
package com.brilabex.navi.multiday.trip

data class MultiDayTripUi(
    val multidayTrip: MultiDayTrip,
    val distance: CharSequence?
)
