/*
 * Dagger module that injects FeaturesManagerImpl wherever a FeaturesManager is requested.
 */
package com.brilabex.navi.feature.di

import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.feature.FeaturesManagerImpl

import dagger.Binds
import dagger.Module

@Module
interface FeaturesManagerModule {

    @Binds
    fun providesFeaturesManager(featuresManager: FeaturesManagerImpl): FeaturesManager
}
