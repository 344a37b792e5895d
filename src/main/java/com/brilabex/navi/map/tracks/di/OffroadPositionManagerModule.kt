/*
 * Binds OffroadPositionManagerImpl as the OffroadPositionManager that Dagger injects, with one
 * shared instance per activity scope.
 */
package com.brilabex.navi.map.tracks.di

import com.brilabex.navi.di.utils.ActivityScope
import com.brilabex.navi.map.tracks.OffroadPositionManager
import com.brilabex.navi.map.tracks.OffroadPositionManagerImpl

import dagger.Binds
import dagger.Module

@Module
abstract class OffroadPositionManagerModule {

    @Binds
    @ActivityScope
    abstract fun bindsOffroadPositionManager(offroadPositionManagerImpl: OffroadPositionManagerImpl): OffroadPositionManager

}
