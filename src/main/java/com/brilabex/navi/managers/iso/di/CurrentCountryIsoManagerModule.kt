/*
 * Dagger module that makes injecting the interface yield the singleton implementation.
 */
package com.brilabex.navi.managers.iso.di

import com.brilabex.navi.managers.iso.CurrentCountryIsoManager
import com.brilabex.navi.managers.iso.CurrentCountryIsoManagerImpl
import dagger.Binds
import dagger.Module

@Module
abstract class CurrentCountryIsoManagerModule {

    @Binds
    abstract fun currentCountryIsoManager(currentCountryIsoManagerImpl: CurrentCountryIsoManagerImpl): CurrentCountryIsoManager
}
