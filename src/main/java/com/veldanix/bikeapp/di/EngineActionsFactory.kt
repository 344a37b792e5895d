/*
 * Builds UploadMapAction for a Koin scope. All six dependencies are resolved eagerly when the
 * factory runs, rather than later inside the action. The category lookup is passed as a bound
 * function reference rather than as the repository itself.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.GarageSyncAction
import com.veldanix.bikeapp.actions.engine.EngineStateStore
import com.veldanix.bikeapp.actions.engine.SaveEngineMapAction
import com.veldanix.bikeapp.actions.engine.UploadMapAction
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.EngineMapRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EngineActionsFactory : (Scope, ParametersHolder) -> UploadMapAction {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UploadMapAction {
        // getCategoryByArticleId is bound to the BikeModelDataRepository instance resolved here,
        // so every later category lookup goes to that instance.
        return UploadMapAction(
            saveAction = scope.get<SaveEngineMapAction>(),
            getLatestGarageUseCase = scope.get<GarageSyncAction>(),
            stateStore = scope.get<EngineStateStore>(),
            repository = scope.get<EngineMapRepository>(),
            getCategoryByArticleId = scope.get<BikeModelDataRepository>()::getBikeModelDataByArticleId,
            eventLogger = scope.get<FirebaseEventLogger>()
        )
    }
}
