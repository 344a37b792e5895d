/*
 * Builds a NavigationService for Koin from the Android context and the log and login manager
 * bindings resolved in the calling scope; injection parameters are ignored.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.services.NavigationService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val NavigationServiceDefinition: Function2<Scope, ParametersHolder, NavigationService> =
    { scope, _ ->
        NavigationService(
            context = scope.androidContext(),
            log = scope.get(),
            loginManager = scope.get()
        )
    }
