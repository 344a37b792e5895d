/*
 * Supplies the places database, the local database manager over it, and the route/track and
 * multi-day trip repositories, one instance each for the application.
 */
package com.brilabex.navi.managers.persistence.di

import android.content.Context

import com.brilabex.navi.di.utils.ForApplication
import com.brilabex.navi.managers.persistence.LocalDatabaseManager
import com.brilabex.navi.managers.persistence.LocalDatabaseManagerImpl
import com.brilabex.navi.multiday.trip.MultidayTripRepository
import com.brilabex.navi.multiday.trip.MultidayTripRepositoryImpl
import com.brilabex.navi.persistence.data.PlacesDatabase
import com.brilabex.navi.persistence.data.PlacesDatabaseBuilder
import com.brilabex.navi.routetrack.RouteTrackRepository
import com.brilabex.navi.routetrack.RouteTrackRepositoryImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class LocalDatabaseManagerModule {

    /**
     * The database is built once from the application context, so every consumer shares one
     * database instance that no activity keeps alive.
     */
    @Provides
    @Singleton
    fun placesDatabase(@ForApplication context: Context): PlacesDatabase = PlacesDatabaseBuilder.create(context)

    /**
     * Exposes the implementation under its interface, and one LocalDatabaseManagerImpl serves the
     * whole app.
     */
    @Provides
    @Singleton
    fun provideLocalDatabaseManager(localDatabaseManager: LocalDatabaseManagerImpl): LocalDatabaseManager = localDatabaseManager

    @Provides
    @Singleton
    fun bindRouteTrackRepository(routeTrackRepository: RouteTrackRepositoryImpl): RouteTrackRepository = routeTrackRepository

    /**
     * Works like the route/track provider above: one MultidayTripRepositoryImpl for the app,
     * exposed under its interface.
     */
    @Provides
    @Singleton
    fun bindMultidayTripRepository(multidayTripRepository: MultidayTripRepositoryImpl): MultidayTripRepository = multidayTripRepository
}
