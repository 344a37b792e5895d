/*
 * Provides the AppRepository binding as an AppRepositoryImpl built from the Android Application,
 * which Koin must have been given at startup; parameters are ignored.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.repo.AppRepository
import com.veldanix.bikeapp.repo.impl.FilesDirRepositoryImpl as AppRepositoryImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryDefinition: Function2<Scope, ParametersHolder, AppRepository> =
    { scope, _ ->
        AppRepositoryImpl(
            contextWrapper = scope.androidApplication()
        )
    }
