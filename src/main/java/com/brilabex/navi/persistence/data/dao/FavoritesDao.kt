/*
 * Gives Room access to the favorites table. Reads return either a Single snapshot or a Flowable
 * that re-emits when the table changes, and lookups match by id or by exact coordinates. Writes
 * insert, replace, update or delete whole rows by primary key.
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

import com.brilabex.navi.persistence.data.entities.FavoriteEntity

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface FavoritesDao {

    @Query("SELECT * FROM favorites")
    fun getAll(): Single<List<FavoriteEntity>>

    /**
     * Returns the count rows with the lowest order values; with count 3 and orders 1, 4, 7, 9, it
     * emits the rows with orders 1, 4 and 7.
     */
    @Query("SELECT * FROM favorites ORDER BY `order` ASC LIMIT :count")
    fun firstFlowable(count: Int): Flowable<List<FavoriteEntity>>

    @Query("SELECT * FROM favorites ORDER BY `order` ASC")
    fun allFlowable(): Flowable<List<FavoriteEntity>>

    @Query("SELECT * FROM favorites WHERE id = :id")
    fun findById(id: Long): Single<FavoriteEntity>

    /**
     * Coordinates are compared with plain equality, so a row matches only if its stored doubles
     * equal the arguments exactly.
     */
    @Query("SELECT * FROM favorites WHERE latitude = :latitude AND longitude = :longitude")
    fun favoriteByCoordinates(latitude: Double, longitude: Double): Single<List<FavoriteEntity>>

    /**
     * IFNULL turns the NULL that MIN gives on an empty table into 0.
     */
    @Query("SELECT IFNULL(MIN(`order`), 0) from favorites")
    fun getMinOrder(): Single<Int>

    @Query("SELECT * FROM favorites WHERE latitude = :latitude AND longitude = :longitude AND poiCategory = :poiCategory")
    fun favoriteByCoordinatesAndCategory(latitude: Double, longitude: Double, poiCategory: String): Single<List<FavoriteEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(route: FavoriteEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg route: FavoriteEntity): List<Long>

    @Delete
    fun delete(vararg route: FavoriteEntity)

    @Update
    fun update(favorite: FavoriteEntity)

    @RawQuery
    fun rawQuery(query: SupportSQLiteQuery): Int
}
