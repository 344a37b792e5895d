/*
 * Room relation result that pairs a trip with every TripRouteEntity whose multi_day_trip_id
 * matches the trip's id, or an empty list if none match.
 */
package com.brilabex.navi.persistence.data.entities

import androidx.room.Embedded
import androidx.room.Relation

data class MultiDayTripWithRoutes(@Embedded var multiDayTrip: MultiDayTripEntity,
                                  @Relation(parentColumn = "id", entityColumn = "multi_day_trip_id")
                                  var dayTrips: List<TripRouteEntity> = listOf())
