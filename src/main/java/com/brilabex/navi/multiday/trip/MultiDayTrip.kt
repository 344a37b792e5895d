/*
 * Immutable trip value holding its route list and integer distance.
 */
package com.brilabex.navi.multiday.trip

import com.brilabex.navi.persistence.model.TripRoute

data class MultiDayTrip(
    val id: Long,
    val name: String,
    val subtitle: String,
    val dayTrips: List<TripRoute>,
    val distance: Int,
)
