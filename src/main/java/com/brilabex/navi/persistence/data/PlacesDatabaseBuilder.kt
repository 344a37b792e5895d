/*
 * Opens the places database and upgrades older files one step at a time, from 1 to 2, 2 to 3 and 3
 * to 4. If no migration path covers the versions, Room drops and recreates the tables, and stored
 * data is lost.
 */
package com.brilabex.navi.persistence.data

import android.content.Context

import androidx.room.Room

object PlacesDatabaseBuilder {

    fun create(context: Context, name: String = PlacesDatabase.PLACES_DB_NAME): PlacesDatabase {
        return Room.databaseBuilder(context, PlacesDatabase::class.java, name)
            .addMigrations(PlacesDatabase.MIGRATION_1_2)
            .addMigrations(PlacesDatabase.MIGRATION_2_3)
            .addMigrations(PlacesDatabase.MIGRATION_3_4)
            .fallbackToDestructiveMigration()
            .build()
    }
}
