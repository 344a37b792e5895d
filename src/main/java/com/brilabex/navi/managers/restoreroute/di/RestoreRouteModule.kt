/*
 * Supplies the restore-route manager, which keeps the current route in the application's cache
 * folder.
 */
package com.brilabex.navi.managers.restoreroute.di

import android.content.Context
import com.brilabex.navi.di.utils.ForApplication
import com.brilabex.navi.managers.restoreroute.RestoreRouteManager
import com.brilabex.navi.managers.restoreroute.RestoreRouteManagerImpl
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class RestoreRouteModule {

    /**
     * The route file goes to the cache directory, so the stored route disappears whenever the
     * system or the user clears the app's cache.
     */
    @Provides
    @Singleton
    fun provideRestoreRouteManager(@ForApplication context: Context, rxNavigationManager: RxNavigationManager): RestoreRouteManager =
        RestoreRouteManagerImpl(rxNavigationManager, context.cacheDir)
}
