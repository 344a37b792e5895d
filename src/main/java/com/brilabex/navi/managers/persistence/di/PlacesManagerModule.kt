/*
 * Dagger module that binds PlacesManagerImpl to PlacesManager, so consumers receive that
 * implementation through injection.
 */
package com.brilabex.navi.managers.persistence.di

import com.brilabex.navi.managers.persistence.PlacesManager
import com.brilabex.navi.managers.persistence.PlacesManagerImpl

import dagger.Binds
import dagger.Module

@Module
abstract class PlacesManagerModule {

    @Binds
    abstract fun placesManager(placesManagerImpl: PlacesManagerImpl): PlacesManager
}
