/*
 * Stores route tracks through Room. A route_track row holds each track, and route_track_coordinate
 * rows keyed by routeTrackId hold its coordinates. Reads return the tracks as
 * RouteTrackWithCoordinates, and writes add a track and its coordinates in separate inserts. Every
 * write returns a Single or Completable that does nothing until it is subscribed.
 */
package com.brilabex.navi.persistence.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery

import com.brilabex.navi.persistence.data.entities.RouteTrackCoordinatesEntity
import com.brilabex.navi.persistence.data.entities.RouteTrackEntity
import com.brilabex.navi.persistence.data.entities.RouteTrackWithCoordinates

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface RouteTrackDao {

    @Transaction
    @Query("SELECT * FROM route_track")
    fun allFlowable(): Flowable<List<RouteTrackWithCoordinates>>

    /**
     * The Flowable re-emits this track whenever Room sees the queried tables change.
     */
    @Transaction
    @Query("SELECT * FROM route_track WHERE id = :id")
    fun getFlowable(id: Long): Flowable<RouteTrackWithCoordinates>

    @Transaction
    @Query("SELECT * FROM route_track")
    fun getAll(): Single<List<RouteTrackWithCoordinates>>

    @Transaction
    @Query("SELECT * FROM route_track WHERE id = :id")
    fun findById(id: Long): Single<RouteTrackWithCoordinates>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRouteTrack(routeTrack: RouteTrackEntity): Single<Long>

    @Insert
    fun insertRouteTrackCoordinates(routeTrackCoordinates: RouteTrackCoordinatesEntity): Single<Long>

    @Insert
    fun insertRouteTrackCoordinates(routeTrackCoordinates: List<RouteTrackCoordinatesEntity>): Single<List<Long>>

    /**
     * Only the route_track row is removed here; coordinates with this routeTrackId are removed by
     * deleteTrackRouteCoordinates.
     */
    @Query("DELETE FROM route_track WHERE id = :id")
    fun delete(id: Long): Completable

    @Query("DELETE FROM route_track_coordinate WHERE routeTrackId = :routeTrackId")
    fun deleteTrackRouteCoordinates(routeTrackId: Long): Completable

    @RawQuery
    fun rawQuery(query: SupportSQLiteQuery): Int
}
