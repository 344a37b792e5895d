/*
 * Reads and writes the multi_day_trips table through Room. It exposes the trips together with
 * their routes as a stream, and single trips by id.
 */
package com.brilabex.navi.persistence.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery

import com.brilabex.navi.persistence.data.entities.MultiDayTripEntity
import com.brilabex.navi.persistence.data.entities.MultiDayTripWithRoutes

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface MultidayTripDao {

    /**
     * Transaction keeps the trip query consistent with the reads that Room makes to fill each
     * MultiDayTripWithRoutes.
     */
    @Transaction
    @Query("SELECT * FROM multi_day_trips")
    fun allFlowable(): Flowable<List<MultiDayTripWithRoutes>>

    @Query("SELECT * FROM multi_day_trips WHERE id = :id")
    fun getMultiDayTrip(id: Long): Single<MultiDayTripEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(multidayTrip: MultiDayTripEntity): Long

    /**
     * Nothing is deleted until the Completable is subscribed.
     */
    @Query("DELETE FROM multi_day_trips WHERE id = :id")
    fun deleteMultiDayTrip(id: Long): Completable

    @RawQuery
    fun rawQuery(query: SupportSQLiteQuery): Int
}
