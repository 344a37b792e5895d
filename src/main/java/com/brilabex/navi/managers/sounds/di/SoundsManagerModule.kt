/*
 * Dagger module that binds SoundsManagerImpl as the implementation injected wherever a
 * SoundsManager is requested.
 */
package com.brilabex.navi.managers.sounds.di

import com.brilabex.navi.managers.sounds.SoundsManager
import com.brilabex.navi.managers.sounds.SoundsManagerImpl
import dagger.Binds
import dagger.Module

@Module
abstract class SoundsManagerModule {

    @Binds
    abstract fun soundsManager(soundsManagerImpl: SoundsManagerImpl): SoundsManager
}
