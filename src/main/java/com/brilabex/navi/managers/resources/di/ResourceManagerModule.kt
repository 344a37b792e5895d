/*
 * Dagger module that binds ResourcesManagerImpl to ResourcesManager, so injected consumers share
 * the singleton implementation.
 */
package com.brilabex.navi.managers.resources.di

import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.managers.resources.ResourcesManagerImpl

import dagger.Binds
import dagger.Module

@Module
abstract class ResourceManagerModule {
    @Binds
    abstract fun resourcesManager(resourcesManagerImpl: ResourcesManagerImpl): ResourcesManager
}
