/*
 * Builds the ActionCoordinator for Koin: both callbacks wrap the resolving scope, the dispatcher
 * and logger are resolved from it, and definition parameters are ignored.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.ActionCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActionCoordinatorDefinition {
    val instance: (Scope, ParametersHolder) -> ActionCoordinator = { scope, _ ->
        ActionCoordinator(
            showAppInfo = ShowAppInfoCallback(scope),
            clearSessions = ClearSessionsCallback(scope),
            actionDispatcher = scope.get(),
            logger = scope.get()
        )
    }
}
