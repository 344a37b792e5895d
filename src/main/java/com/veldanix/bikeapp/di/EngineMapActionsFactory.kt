/*
 * Builds LoadEngineMapsAction from a Koin scope. It adapts EngineMapRepository into two lookups:
 * all engine maps for a garage id, and the last uploaded map for an id. Both lookups resolve the
 * repository on each call. The state store and the logger are resolved once.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.engine.LoadEngineMapsAction
import com.veldanix.bikeapp.actions.engine.EngineStateStore
import com.veldanix.bikeapp.model.realm.EngineMap
import com.veldanix.bikeapp.model.realm.EngineMapLastUploaded
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.EngineMapRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EngineMapActionsFactory : (Scope, ParametersHolder) -> LoadEngineMapsAction {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): LoadEngineMapsAction {
        return LoadEngineMapsAction(
            getAllEngineMaps = object : LoadEngineMapsAction.GetAllEngineMaps {
                override suspend fun getEngineMaps(id: String): List<EngineMap> {
                    // A null result from findEngineMapsByGarageId becomes an empty list, so a
                    // garage with no stored maps yields an empty list rather than null.
                    return scope.get<EngineMapRepository>().findEngineMapsByGarageId(id) ?: emptyList()
                }
            }, getLastUploadedMap = object : LoadEngineMapsAction.GetLastUploadedMap {
                override suspend fun getLastUploaded(id: String): EngineMapLastUploaded? {
                    // Unlike the list getter, this passes null straight through when the
                    // repository finds no last-uploaded map.
                    return scope.get<EngineMapRepository>().findLastUploaded(id)
                }
            },
            setLastUploadedMapAction = scope.get<EngineStateStore>(),
            logger = scope.get<AppLogger>()

        )
    }
}
