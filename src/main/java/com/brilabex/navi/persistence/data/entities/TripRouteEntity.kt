/*
 * Stores a trip route as a Room row holding its brief as a JSON string, an order value and an
 * optional multi-day trip id. createFromTrip and toTripRoute copy these fields in both directions.
 */
package com.brilabex.navi.persistence.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.brilabex.navi.persistence.model.TripRoute

@Entity(tableName = "trip_routes")
class TripRouteEntity {

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Must be set before toTripRoute reads it, or the lateinit access throws.
     */
    lateinit var briefJson: String

    var order: Int = 0

    @ColumnInfo(name = "multi_day_trip_id")
    var multiDayTripId: Long? = null

    fun toTripRoute() = TripRoute(briefJson, order, id, multiDayTripId)

    companion object {
        fun createFromTrip(tripRoute: TripRoute): TripRouteEntity =
            TripRouteEntity().apply {
                id = tripRoute.id
                briefJson = tripRoute.briefJson
                order = tripRoute.order
                multiDayTripId = tripRoute.multiDayTripId
            }
    }
}
