/*
 * Room database holding only CacheEntity rows, created lazily as one process-wide instance named
 * cache_database.
 */
package com.zenribex.litpromx.modules.lpmain.api

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * With exportSchema off and destructive fallback, a version change without a migration wipes the
 * cached rows instead of failing to open.
 */
@Database(entities = [CacheEntity::class], version = 2, exportSchema = false)
abstract class CacheDatabase : RoomDatabase() {
    abstract fun cacheDao(): CacheDao

    companion object {
        @Volatile
        private var INSTANCE: CacheDatabase? = null

        fun getInstance(context: Context): CacheDatabase {
            return INSTANCE ?: synchronized(this) {
                // The application context is used so the singleton never holds on to an Activity.
                Room.databaseBuilder(
                    context.applicationContext,
                    CacheDatabase::class.java,
                    "cache_database"
                )
                    .fallbackToDestructiveMigration()
                    .build().also { INSTANCE = it }
            }
        }
    }
}
