/*
 * Creates a RepoContextService from AppSettings, the AppLogger and the Android context of the Koin
 * application, ignoring parameters passed at resolution time.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.AppSettings
import com.veldanix.bikeapp.services.RepoContextService
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepoContextServiceFactory : Function2<Scope, ParametersHolder, RepoContextService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepoContextService {
        // The context must have been registered at Koin startup, or this call throws.
        return RepoContextService(
            scope.get<AppSettings>(),
            scope.get<AppLogger>(),
            scope.androidContext(),
        )
    }
}
