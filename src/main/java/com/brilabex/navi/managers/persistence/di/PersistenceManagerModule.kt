/*
 * Supplies the persistence manager and the shared preferences file it keeps its values in.
 */
package com.brilabex.navi.managers.persistence.di

import android.content.Context
import android.content.SharedPreferences

import com.brilabex.navi.di.utils.ForApplication
import com.brilabex.navi.managers.persistence.PersistenceManager
import com.brilabex.navi.managers.persistence.PersistenceManagerImpl

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class PersistenceManagerModule {

    /**
     * This provider is unscoped, so each request calls getSharedPreferences again, which returns
     * the same instance for a given name within the process. MODE_PRIVATE keeps the file to this
     * app.
     */
    @Provides
    @Named(BASE_PERSISTENCE_PREFERENCES)
    fun provideBasePersistencePreferences(@ForApplication context: Context): SharedPreferences =
        context.getSharedPreferences(BASE_PERSISTENCE_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * One PersistenceManagerImpl for the app, so every reader and writer goes through the same
     * object.
     */
    @Provides
    @Singleton
    fun providePersistenceManager(persistenceManagerImpl: PersistenceManagerImpl): PersistenceManager = persistenceManagerImpl

    companion object {
        const val BASE_PERSISTENCE_PREFERENCES = "base_persistence_preferences"
    }
}
