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
            saveMapAction = scope.get<SaveEngineMapAction>(),
            garageSyncAction = scope.get<GarageSyncAction>(),
            setLastUploadedMapAction = scope.get<EngineStateStore>(),
            engineMapRepository = scope.get<EngineMapRepository>(),
            getBikeModelDataByArticleId = scope.get<BikeModelDataRepository>()::getByArticleId,
            analyticsLogger = scope.get<FirebaseEventLogger>()
        )
    }
}
