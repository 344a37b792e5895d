/*
 * Declares reactive route track storage and recording operations: Observables stream lists and
 * recording state, while writes return Completables that signal only completion or error.
 */
package com.brilabex.navi.routetrack

import com.brilabex.sdk.position.GeoCoordinates
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface RouteTrackRepository {
    fun observeTrackRecordingState(): Observable<TrackRecordingState>

    fun observeAll(): Observable<List<RouteTrack>>

    /**
     * As a Maybe, this may complete without a value when no matching track exists.
     */
    fun getNotSavedRouteTrack(): Maybe<RouteTrack>

    fun saveRouteTrack(name: String, geoCoordinates: List<GeoCoordinates>): Completable

    fun updateRouteTrackCoordinates(id: Long, geoCoordinates: List<GeoCoordinates>): Completable

    fun deleteRouteTrack(id: Long): Completable

    fun renameRouteTrack(id: Long, newName: String): Completable

    /**
     * Answers once with a RecordingState, unlike observeTrackRecordingState, which streams
     * TrackRecordingState values.
     */
    fun isRecording(): Single<RecordingState>

    fun startRecording(): Single<RouteTrack>

    fun stopRecording(id: Long, name: String): Completable

    fun addCoordinatesToTrack(trackId: Long, geoCoordinates: GeoCoordinates): Completable
}
