/*
 * Provides the StorageManager that reports the free space of the app's current data folder.
 */
package com.brilabex.navi.managers.storage.di

import com.brilabex.navi.managers.storage.AppDataStorageManager
import com.brilabex.navi.managers.storage.StatFsHolder
import com.brilabex.navi.managers.storage.StorageManager
import com.brilabex.navi.managers.storage.StorageManagerImpl
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class StorageModule {

    /**
     * The data path is read once, when this singleton is created, so a later change of folder is
     * not seen. With no folder chosen, orEmpty passes an empty path to StatFsHolder.
     */
    @Provides
    @Singleton
    fun provideStorageManager(appDataStorageManager: AppDataStorageManager, logger: BrilabexLogger): StorageManager =
        StorageManagerImpl(StatFsHolder(appDataStorageManager.getCurrentPath().orEmpty(), logger))
}
