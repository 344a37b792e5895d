/*
 * Creates a ContextService from the scope's RealmStore and AppLogger and the Android context
 * registered at Koin startup, ignoring call parameters.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.RealmStore
import com.veldanix.bikeapp.services.ContextService
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextServiceFactory : Function2<Scope, ParametersHolder, ContextService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContextService {
        // Order must match the ContextService constructor: store first, context last.
        return ContextService(
            scope.get<RealmStore>(),
            scope.get<AppLogger>(),
            scope.androidContext(),
        )
    }
}
