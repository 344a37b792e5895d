/*
 * Declares the Room queries for the favorite_routes table. all streams the rows by ascending
 * order, the lookups fetch rows by JSON or by id, and getMinOrder reports the smallest order
 * value. Inserts replace any row with a matching key. Reactive queries run when they are
 * subscribed, and the other methods run at once on the calling thread.
 */
package com.brilabex.navi.persistence.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

import com.brilabex.navi.persistence.data.entities.FavoriteRouteEntity

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface FavoriteRoutesDao {

    @Query("SELECT * FROM favorite_routes ORDER BY `order` ASC")
    fun all(): Flowable<List<FavoriteRouteEntity>>

    /**
     * briefJson is compared exactly, so only routes with an identical brief are returned.
     */
    @Query("SELECT * FROM favorite_routes WHERE briefJson = :briefJson")
    fun favoriteRouteByJson(briefJson: String): Flowable<List<FavoriteRouteEntity>>

    @Query("SELECT * FROM favorite_routes WHERE id = :id")
    fun findById(id: Long): Single<FavoriteRouteEntity>

    @Query("SELECT IFNULL(MIN(`order`), 0) from favorite_routes")
    fun getMinOrder(): Single<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(route: FavoriteRouteEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg routes: FavoriteRouteEntity): List<Long>

    @Delete
    fun delete(vararg route: FavoriteRouteEntity)

    @RawQuery
    fun rawQuery(query: SupportSQLiteQuery): Int
}
