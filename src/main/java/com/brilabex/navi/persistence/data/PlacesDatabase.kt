/*
 * Declares the Room database for favorites, routes, places, recents, multi-day trips and recorded
 * route tracks at schema version 4, with one abstract DAO accessor per area that Room implements.
 * flush pushes a checkpoint query through the DAOs. The companion holds the default file name and
 * the single-step migrations that the builder chains to bring older files up to version 4.
 */
package com.brilabex.navi.persistence.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase

import com.brilabex.navi.persistence.data.dao.FavoriteRoutesDao
import com.brilabex.navi.persistence.data.dao.FavoritesDao
import com.brilabex.navi.persistence.data.dao.MultidayTripDao
import com.brilabex.navi.persistence.data.dao.PlaceDao
import com.brilabex.navi.persistence.data.dao.RecentDao
import com.brilabex.navi.persistence.data.dao.RouteTrackDao
import com.brilabex.navi.persistence.data.dao.TripRoutesDao
import com.brilabex.navi.persistence.data.entities.FavoriteEntity
import com.brilabex.navi.persistence.data.entities.FavoriteRouteEntity
import com.brilabex.navi.persistence.data.entities.MultiDayTripEntity
import com.brilabex.navi.persistence.data.entities.PlaceEntity
import com.brilabex.navi.persistence.data.entities.RecentEntity
import com.brilabex.navi.persistence.data.entities.RouteTrackCoordinatesEntity
import com.brilabex.navi.persistence.data.entities.RouteTrackEntity
import com.brilabex.navi.persistence.data.entities.TripRouteEntity

@Database(entities = [FavoriteEntity::class, FavoriteRouteEntity::class, TripRouteEntity::class, PlaceEntity::class, RecentEntity::class, MultiDayTripEntity::class, RouteTrackEntity::class, RouteTrackCoordinatesEntity::class], version = 4, exportSchema = false)
abstract class PlacesDatabase : RoomDatabase(), FlushableDatabase {

    abstract fun favoritesDao(): FavoritesDao

    abstract fun favoriteRoutesDao(): FavoriteRoutesDao

    abstract fun tripRoutesDao(): TripRoutesDao

    abstract fun placeDao(): PlaceDao

    abstract fun recentDao(): RecentDao

    abstract fun multidayTripDao(): MultidayTripDao

    abstract fun routeTrackDao(): RouteTrackDao

    // Forces a full WAL checkpoint through the DAOs
    override fun flush() {
        val simpleSQLiteQuery = SimpleSQLiteQuery("pragma wal_checkpoint(full)")
        favoritesDao().rawQuery(simpleSQLiteQuery)
        favoriteRoutesDao().rawQuery(simpleSQLiteQuery)
        placeDao().rawQuery(simpleSQLiteQuery)
        recentDao().rawQuery(simpleSQLiteQuery)
        multidayTripDao().rawQuery(simpleSQLiteQuery)
        routeTrackDao().rawQuery(simpleSQLiteQuery)
    }

    companion object {
        /**
         * Default file name used by PlacesDatabaseBuilder.create.
         */
        const val PLACES_DB_NAME = "places-database"

        /**
         * Adds trip_routes with a unique index, so at version 2 two rows with the same briefJson
         * are rejected.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `trip_routes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` INTEGER NOT NULL, `briefJson` TEXT NOT NULL)")
                database.execSQL("CREATE UNIQUE INDEX `index_trip_routes_briefJson` ON `trip_routes` (`briefJson`)")
            }
        }

        /**
         * Adds multi-day trips and links trip routes to them through a nullable id, so existing
         * rows get null. It also drops the briefJson index, allowing duplicates again.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `multi_day_trips` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)")
                database.execSQL("ALTER TABLE `trip_routes` ADD `multi_day_trip_id` INTEGER DEFAULT null")
                database.execSQL("DROP INDEX IF EXISTS `index_trip_routes_briefJson`")
            }
        }

        /**
         * Adds the two route track tables; coordinates refer to their track only through
         * routeTrackId, since no foreign key is declared here. Room checks the migrated tables
         * against the entity definitions, so this SQL must match them column for column.
         */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `route_track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `saved` INTEGER NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `route_track_coordinate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `routeTrackId` INTEGER NOT NULL)")
            }
        }
    }
}
