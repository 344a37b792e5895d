/*
 * Builds EngineSetup with an AppLogger resolved from the Koin scope, and needs nothing else.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.engine.EngineSetup
import com.veldanix.bikeapp.platform.AppLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EngineSetupFactory : (Scope, ParametersHolder) -> EngineSetup {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EngineSetup {
        return EngineSetup(logger = scope.get<AppLogger>())
    }
}
