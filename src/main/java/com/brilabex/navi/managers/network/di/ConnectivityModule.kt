/*
 * Binds the module's ConnectivityManager to its implementation and provides the platform's
 * connectivity service that the implementation reads.
 */
package com.brilabex.navi.managers.network.di

import android.content.Context
import com.brilabex.navi.di.utils.ForApplication
import com.brilabex.navi.managers.network.ConnectivityManager
import com.brilabex.navi.managers.network.ConnectivityManagerImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
abstract class ConnectivityModule {

    /**
     * As a singleton binding, every injection of the module's ConnectivityManager shares one
     * ConnectivityManagerImpl.
     */
    @Binds
    @Singleton
    abstract fun bindConnectivityManager(connectivityManagerImpl: ConnectivityManagerImpl): ConnectivityManager

    companion object {
        @Provides
        @Singleton
        fun androidConnectivityManager(@ForApplication context: Context): android.net.ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
    }
}
