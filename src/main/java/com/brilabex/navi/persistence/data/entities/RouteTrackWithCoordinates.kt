/*
 * Room result that pairs one route_track row with every coordinate row whose routeTrackId equals
 * its id.
 */
package com.brilabex.navi.persistence.data.entities

import androidx.room.Embedded
import androidx.room.Relation

import com.brilabex.navi.routetrack.RouteTrack
import com.brilabex.sdk.position.GeoCoordinates

data class RouteTrackWithCoordinates(
        @Embedded
        val routeTrack: RouteTrackEntity,

        @Relation(parentColumn = "id", entityColumn = "routeTrackId")
        val coordinates: List<RouteTrackCoordinatesEntity>
) {
    /**
     * Converts each coordinate row to GeoCoordinates in the list's order.
     */
    fun toDomain() = RouteTrack(routeTrack.id,
            routeTrack.name,
            routeTrack.saved,
            coordinates.map { GeoCoordinates(it.latitude, it.longitude) }
    )
}
