/*
 * Maps route-track rows from the places database to domain tracks and back, exposing each read and
 * write as an RxJava stream subscribed on the io scheduler. A row whose saved flag is false is the
 * recording in progress: startRecording inserts one, coordinates are appended while recording, and
 * stopRecording hands the row to StopRecordingRouteTrack. observeAll shows only saved rows, while
 * the recording-state methods look only at unsaved ones.
 */
package com.brilabex.navi.routetrack

import com.brilabex.navi.persistence.data.PlacesDatabase
import com.brilabex.navi.persistence.data.entities.RouteTrackCoordinatesEntity
import com.brilabex.navi.persistence.data.entities.RouteTrackEntity
import com.brilabex.sdk.position.GeoCoordinates
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class RouteTrackRepositoryImpl @Inject constructor(private val placesDatabase: PlacesDatabase) : RouteTrackRepository {

    /**
     * Emits again on each table change; every row is converted before the saved filter drops the
     * unsaved ones.
     */
    override fun observeAll(): Observable<List<RouteTrack>> =
            placesDatabase.routeTrackDao()
                    .allFlowable()
                    .map { tracks -> tracks.map { routeTrackEntity -> routeTrackEntity.toDomain() } }
                    .map { tracks -> tracks.filter { track -> track.saved } }
                    .toObservable()
                    .subscribeOn(Schedulers.io())

    // a track that is not saved yet is the one being recorded
    override fun observeTrackRecordingState(): Observable<TrackRecordingState> = placesDatabase.routeTrackDao()
            .allFlowable()
            .toObservable()
            .map { routeTracks ->
                val recording = routeTracks.firstOrNull { routeTrack -> !routeTrack.routeTrack.saved }
                // Only the first unsaved row counts, and any others are ignored; an empty table
                // gives TrackNotRecording.
                if (recording != null) TrackRecordingState.TrackRecording(recording.toDomain()) else TrackRecordingState.TrackNotRecording
            }
            .subscribeOn(Schedulers.io())


    /**
     * One-shot read: rows with ids 3 (saved) and 7 (unsaved) give Recording(7), and no unsaved
     * rows give NotRecording.
     */
    override fun isRecording(): Single<RecordingState> =
            placesDatabase.routeTrackDao()
                    .getAll()
                    .map { tracks -> tracks.map { routeTrackEntity -> routeTrackEntity.toDomain() } }
                    .map { tracks -> tracks.filter { track -> !track.saved } }
                    .map {
                        if (it.isEmpty()) RecordingState.NotRecording else {
                            RecordingState.Recording(it.first().id)
                        }
                    }
                    .subscribeOn(Schedulers.io())

    /**
     * Completes empty, not with an error, when the table has no unsaved row.
     */
    override fun getNotSavedRouteTrack(): Maybe<RouteTrack> =
            placesDatabase.routeTrackDao()
                    .getAll()
                    .flatMapMaybe { tracks ->
                        tracks.firstOrNull { !it.routeTrack.saved }
                                ?.let { Maybe.just(it.toDomain()) }
                                ?: Maybe.empty()
                    }
                    .subscribeOn(Schedulers.io())

    /**
     * Finds the row, then RenameRouteTrack receives it with the new name and this repository; its
     * result is dropped, so only completion or error reaches the caller.
     */
    override fun renameRouteTrack(id: Long, newName: String): Completable =
        placesDatabase.routeTrackDao()
            .findById(id)
            .flatMap(RenameRouteTrack(newName, this))
            .ignoreElement()
            .subscribeOn(Schedulers.io())

    override fun startRecording(): Single<RouteTrack> {
        // Reads the new row back by the returned id, so the emitted track carries the id the
        // database generated.
        return placesDatabase.routeTrackDao().insertRouteTrack(RouteTrackEntity())
            .flatMap { id ->
                placesDatabase.routeTrackDao().findById(id)
            }
            .map { it.toDomain() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same pattern as rename, with StopRecordingRouteTrack given the found row, the name and this
     * repository.
     */
    override fun stopRecording(id: Long, name: String): Completable =
            placesDatabase.routeTrackDao().findById(id)
                    .flatMap(
                        StopRecordingRouteTrack(
                            name,
                            this
                        )
                    )
                    .ignoreElement()
                    .subscribeOn(Schedulers.io())

    override fun deleteRouteTrack(id: Long): Completable =
            placesDatabase.routeTrackDao().delete(id)
                    .subscribeOn(Schedulers.io())

    /**
     * Adds one coordinate row per call, linked by trackId; the track row itself is left as it is.
     */
    override fun addCoordinatesToTrack(trackId: Long, geoCoordinates: GeoCoordinates) =
            placesDatabase.routeTrackDao()
                    .insertRouteTrackCoordinates(RouteTrackCoordinatesEntity(
                            latitude = geoCoordinates.latitude,
                            longitude = geoCoordinates.longitude,
                            routeTrackId = trackId))
                    .ignoreElement()
                    .subscribeOn(Schedulers.io())

    /**
     * andThen subscribes the insert only after the delete completes, so a failed delete skips the
     * insert; an empty list leaves the track with no coordinates.
     */
    override fun updateRouteTrackCoordinates(id: Long, geoCoordinates: List<GeoCoordinates>) =
            placesDatabase.routeTrackDao()
                    .deleteTrackRouteCoordinates(id)
                    .andThen(placesDatabase.routeTrackDao()
                            .insertRouteTrackCoordinates(geoCoordinates.map {
                                RouteTrackCoordinatesEntity(
                                        latitude = it.latitude,
                                        longitude = it.longitude,
                                        routeTrackId = id)
                            })
                            .ignoreElement())
                    .subscribeOn(Schedulers.io())

    /**
     * flatMap is needed because the coordinate rows need the generated track id; the row starts
     * saved, so it never counts as recording.
     */
    override fun saveRouteTrack(name: String, geoCoordinates: List<GeoCoordinates>) =
        placesDatabase.routeTrackDao()
            .insertRouteTrack(RouteTrackEntity(name = name, saved = true))
            .flatMap { routeTrackId ->
                placesDatabase.routeTrackDao().insertRouteTrackCoordinates(geoCoordinates.map {
                    RouteTrackCoordinatesEntity(
                        latitude = it.latitude,
                        longitude = it.longitude,
                        routeTrackId = routeTrackId)
                })
            }
            .ignoreElement()
            .subscribeOn(Schedulers.io())
}
