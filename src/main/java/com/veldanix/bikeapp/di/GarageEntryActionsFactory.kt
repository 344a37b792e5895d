/*
 * Builds UnclaimBikeAction from a Koin scope. It supplies the logger, the DisconnectBikeAction and
 * a local resetter that disconnects a garage entry through GarageEntryRepository.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.DisconnectBikeAction
import com.veldanix.bikeapp.actions.UnclaimBikeAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GarageEntryActionsFactory : (Scope, ParametersHolder) -> UnclaimBikeAction {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UnclaimBikeAction {
        val disconnectBikeAction = scope.get<DisconnectBikeAction>()
        val logger = scope.get<AppLogger>()
        return UnclaimBikeAction(
            logger = logger,
            resetBikeInLocalDb = object : UnclaimBikeAction.BikeLocalResetter {
                override fun invoke(garageEntryId: String) {
                    // The repository is resolved from the scope on every reset call, not when the
                    // factory runs.
                    scope.get<GarageEntryRepository>().disconnectEntry(garageEntryId)
                }
            },
            disconnectBikeAction = disconnectBikeAction
        )
    }
}
