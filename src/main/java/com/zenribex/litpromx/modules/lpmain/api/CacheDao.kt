/*
 * Room DAO over rzcache_table, keyed by URL. A lookup returns null on a miss, insert replaces any
 * row with the same URL, and deleteAll empties the table.
 */
package com.zenribex.litpromx.modules.lpmain.api

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CacheDao {
    @Query("SELECT * FROM rzcache_table WHERE url = :url")
    fun getResponse(url: String): CacheEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertResponse(cacheEntity: CacheEntity)

    @Query("DELETE FROM rzcache_table")
    fun deleteAll()
}
