/*
 * Renames a stored track: the repository stores it again under the new name with its coordinates
 * and removes the old row; emits the renamed track.
 */
package com.brilabex.navi.routetrack

import com.brilabex.navi.persistence.data.entities.RouteTrackWithCoordinates
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class RenameRouteTrack(
    private val newName: String,
    private val repository: RouteTrackRepository
) : Function<RouteTrackWithCoordinates, SingleSource<RouteTrack>> {

    override fun apply(track: RouteTrackWithCoordinates): SingleSource<RouteTrack> {
        val renamed = track.toDomain().also { it.name = newName }
        return repository.saveRouteTrack(newName, renamed.coordinates)
            .andThen(repository.deleteRouteTrack(renamed.id))
            .toSingleDefault(renamed)
    }
}
