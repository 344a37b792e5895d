/*
 * Ends the recording of a track: the recorded row is stored as a saved track under the given name
 * with its coordinates, and the recording row is removed; emits the saved track.
 */
package com.brilabex.navi.routetrack

import com.brilabex.navi.persistence.data.entities.RouteTrackWithCoordinates
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class StopRecordingRouteTrack(
    private val name: String,
    private val repository: RouteTrackRepository
) : Function<RouteTrackWithCoordinates, SingleSource<RouteTrack>> {

    override fun apply(track: RouteTrackWithCoordinates): SingleSource<RouteTrack> {
        val recorded = track.toDomain()
        return repository.saveRouteTrack(name, recorded.coordinates)
            .andThen(repository.deleteRouteTrack(recorded.id))
            .toSingleDefault(RouteTrack(recorded.id, name, true, recorded.coordinates))
    }
}
