/*
 * A named route track row; its points live in route_track_coordinate, keyed by routeTrackId.
 */
package com.brilabex.navi.persistence.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "route_track")
data class RouteTrackEntity(
        @PrimaryKey(autoGenerate = true) var id: Long = 0,
        var name: String = "",
        var saved: Boolean = false
)
