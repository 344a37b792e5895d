/*
 * Assembles a RideService from seven definitions resolved in the calling Koin scope and passed
 * straight through in the constructor's order; the ParametersHolder is never read.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.FeatureToggleManager
import com.veldanix.bikeapp.actions.ActionDispatcher2
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.GarageEntriesRepository
import com.veldanix.bikeapp.services.ContextService
import com.veldanix.bikeapp.services.EventBus
import com.veldanix.bikeapp.services.RideService
import com.veldanix.bikeapp.util.Logger2
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ServiceBundleFactory : Function2<Scope, ParametersHolder, RideService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RideService {
        // Arguments are positional, so inserting or moving a get here shifts every later one; a
        // lookup for an unregistered type throws before the constructor runs.
        return RideService(
            scope.get<GarageEntriesRepository>(),
            scope.get<ContextService>(),
            scope.get<EventBus>(),
            scope.get<AppLogger>(),
            scope.get<FeatureToggleManager>(),
            scope.get<Logger2>(),
            scope.get<ActionDispatcher2>(),
        )
    }
}
