/*
 * One stored point of a route track, linked to its route_track row through routeTrackId.
 */
package com.brilabex.navi.persistence.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "route_track_coordinate")
data class RouteTrackCoordinatesEntity(
        @PrimaryKey(autoGenerate = true) var id: Long = 0,
        var latitude: Double,
        var longitude: Double,
        var routeTrackId: Long
)
