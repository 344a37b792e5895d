/*
 * Dagger module that provides the injected AppDataStorageManagerImpl as the AppDataStorageManager,
 * returning that same object unchanged.
 */
package com.brilabex.navi.managers.storage.di

import com.brilabex.navi.managers.storage.AppDataStorageManager
import com.brilabex.navi.managers.storage.AppDataStorageManagerImpl
import dagger.Module
import dagger.Provides

@Module
class AppDataStorageManagerModule {

    @Provides
    internal fun appDataStorageManager(appDataStorageManagerImpl: AppDataStorageManagerImpl): AppDataStorageManager =
        appDataStorageManagerImpl
}
