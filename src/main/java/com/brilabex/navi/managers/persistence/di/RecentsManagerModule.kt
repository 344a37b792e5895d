/*
 * Dagger module that binds RecentsManagerImpl to RecentsManager, so consumers receive that
 * implementation through injection.
 */
package com.brilabex.navi.managers.persistence.di

import com.brilabex.navi.managers.persistence.RecentsManager
import com.brilabex.navi.managers.persistence.RecentsManagerImpl

import dagger.Binds
import dagger.Module

@Module
abstract class RecentsManagerModule {

    @Binds
    abstract fun recentsManager(recentsManagerImpl: RecentsManagerImpl): RecentsManager
}
