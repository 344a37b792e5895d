/*
 * Supplies the application's info manager.
 */
package com.brilabex.navi.managers.info.di

import android.content.Context
import com.brilabex.navi.di.utils.ForApplication
import com.brilabex.navi.managers.download.DownloadManager
import com.brilabex.navi.managers.info.InfoManager
import com.brilabex.navi.managers.info.InfoManagerImpl
import dagger.Module
import dagger.Provides

@Module
class InfoManagerModule {

    /**
     * Unscoped, so each injection gets a new InfoManagerImpl. Its values are read on access, but
     * the lazily read OpenGL info is cached only per instance.
     */
    @Provides
    internal fun provideInfoManager(@ForApplication context: Context, downloadManager: DownloadManager): InfoManager =
        InfoManagerImpl(context, downloadManager)
}
