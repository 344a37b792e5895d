/*
 * Builds a BikeSyncService for Koin from the Android context, plus the realm repository, log,
 * login manager and local storage bindings resolved in the calling scope; parameters are ignored.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.services.BikeSyncService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val BikeSyncDefinition: Function2<Scope, ParametersHolder, BikeSyncService> =
    { scope, _ ->
        BikeSyncService(
            realmRepository = scope.get(),
            log = scope.get(),
            context = scope.androidContext(),
            loginManager = scope.get(),
            localStorage = scope.get()
        )
    }
