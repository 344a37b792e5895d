/*
 * Serves the recent table through Room, newest timestamp first. Results come either as a Flowable
 * that re-emits on every change or as blocking pages. getPaged counts in rows, while getPage
 * counts in pages.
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

import com.brilabex.navi.persistence.data.entities.RecentEntity

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface RecentDao {

    @Query("SELECT * FROM recent ORDER BY timestamp DESC")
    fun getAll(): Flowable<List<RecentEntity>>

    /**
     * startPos is a row offset: startPos 20 with count 10 returns the 21st to 30th newest rows.
     */
    @Query("SELECT * FROM recent ORDER BY timestamp DESC LIMIT :count OFFSET :startPos")
    fun getPaged(startPos: Int, count: Int): List<RecentEntity>

    /**
     * Pages are numbered from 1: page 3 with countForPage 10 gives OFFSET (3 - 1) * 10 = 20, which
     * is the same rows as getPaged(20, 10).
     */
    @Query("SELECT * FROM recent ORDER BY timestamp DESC LIMIT :countForPage OFFSET (:page - 1) * :countForPage")
    fun getPage(page: Int, countForPage: Int): List<RecentEntity>

    @Query("SELECT * FROM recent WHERE id IN (:recentIds)")
    fun loadAllByIds(recentIds: IntArray): List<RecentEntity>

    @Query("SELECT * FROM recent WHERE id = :id")
    fun findById(id: Int): RecentEntity

    @Query("SELECT * FROM recent WHERE poiCategory = :poiCategory AND latitude = :latitude AND longitude = :longitude")
    fun findByPoiCategoryAndCoordinates(poiCategory: String, latitude: Double, longitude: Double): Single<List<RecentEntity>>

    @Insert
    fun insertAll(vararg recentEntities: RecentEntity)

    /**
     * REPLACE deletes any row with the same primary key before inserting, and the method returns
     * the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recent: RecentEntity): Long

    @Delete
    fun delete(recent: RecentEntity)

    @Update
    fun update(recent: RecentEntity)

    @RawQuery
    fun rawQuery(query: SupportSQLiteQuery): Int
}
