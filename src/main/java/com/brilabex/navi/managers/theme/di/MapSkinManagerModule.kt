/*
 * Dagger module that supplies MapSkinManagerImpl wherever MapSkinManager is injected.
 */
package com.brilabex.navi.managers.theme.di

import com.brilabex.navi.managers.theme.MapSkinManager
import com.brilabex.navi.managers.theme.MapSkinManagerImpl
import dagger.Binds
import dagger.Module

@Module
interface MapSkinManagerModule {
    @Binds
    fun providesMapSkinManager(mapSkinManagerImpl: MapSkinManagerImpl): MapSkinManager
}
