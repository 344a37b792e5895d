/*
 * Registers a single WifiServiceRegistry built from the Android context and two loggers.
 * androidContext() requires Koin to have been started with a context.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.services.WifiServiceRegistry
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal val androidServiceModule = module {
    single<WifiServiceRegistry> {
        WifiServiceRegistry(
            context = androidContext(),
            logger = get(),
            analyticsLogger = get(),
        )
    }
}
