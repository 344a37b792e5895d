/*
 * Gives Room access to the place table, filtered by an integer type or by ids. Reads come back as
 * Single, Maybe or Flowable results, and writes block the calling thread.
 */
package com.brilabex.navi.persistence.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery

import com.brilabex.navi.persistence.data.entities.PlaceEntity

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface PlaceDao {

    @Query("SELECT * FROM place")
    fun getAll(): Single<List<PlaceEntity>>

    @Query("SELECT * FROM place WHERE type = :type")
    fun getByTypeSingle(type: Int): Single<List<PlaceEntity>>

    @Query("SELECT * FROM place WHERE type = :type")
    fun getByTypeFlowable(type: Int): Flowable<List<PlaceEntity>>

    /**
     * Room expands the array into the IN list, so an empty array matches no rows.
     */
    @Query("SELECT * FROM place WHERE id IN (:recentIds)")
    fun loadAllByIds(recentIds: IntArray): Single<List<PlaceEntity>>

    /**
     * When no row has this id, the Maybe completes without a value instead of failing.
     */
    @Query("SELECT * FROM place WHERE id = :id")
    fun findById(id: Long): Maybe<PlaceEntity>

    /**
     * With no conflict strategy, Room aborts, so the insert throws if an entity's primary key
     * already exists.
     */
    @Insert
    fun insertAll(vararg placeEntities: PlaceEntity)

    @Delete
    fun delete(place: PlaceEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(place: PlaceEntity)

    @Update
    fun update(place: PlaceEntity)

    @Query("DELETE FROM place WHERE type = :type")
    fun deleteByType(type: Int)

    @RawQuery
    fun rawQuery(query: SupportSQLiteQuery): Int
}
