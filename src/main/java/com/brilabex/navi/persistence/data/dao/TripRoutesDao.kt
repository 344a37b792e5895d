/*
 * Manages the trip_routes table through Room. Routes stream in ascending order and can be fetched
 * whether or not multi_day_trip_id is set. They are inserted or deleted singly or in batches, and
 * deletes return a Completable that runs only when subscribed.
 */
package com.brilabex.navi.persistence.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.brilabex.navi.persistence.data.entities.TripRouteEntity

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface TripRoutesDao {

    @Query("SELECT * FROM trip_routes ORDER BY `order` ASC")
    fun all(): Flowable<List<TripRouteEntity>>

    /**
     * The JSON argument is compared exactly, so only routes with an identical brief are returned.
     */
    @Query("SELECT * FROM trip_routes WHERE briefJson = :briefJson")
    fun favoriteRouteByJson(briefJson: String): Flowable<List<TripRouteEntity>>

    @Query("SELECT * FROM trip_routes WHERE multi_day_trip_id IS NULL")
    fun allWithoutMultiDayTrip(): Single<List<TripRouteEntity>>

    @Query("SELECT * FROM trip_routes")
    fun getAll(): Single<List<TripRouteEntity>>

    @Query("SELECT * FROM trip_routes WHERE id = :id")
    fun findById(id: Long): Single<TripRouteEntity>

    /**
     * Yields the largest order, or 0 for an empty table; with orders 2, 5 and 8, it yields 8.
     */
    @Query("SELECT IFNULL(MAX(`order`), 0) from trip_routes")
    fun getMaxOrder(): Single<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(route: TripRouteEntity): Long

    /**
     * REPLACE swaps out rows with matching primary keys, and the returned list holds one row id
     * per route, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(routes: List<TripRouteEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg routes: TripRouteEntity): List<Long>

    @Delete
    fun delete(routes: List<TripRouteEntity>): Completable

    @Delete
    fun delete(vararg route: TripRouteEntity): Completable

    @RawQuery
    fun rawQuery(query: SupportSQLiteQuery): Int
}
