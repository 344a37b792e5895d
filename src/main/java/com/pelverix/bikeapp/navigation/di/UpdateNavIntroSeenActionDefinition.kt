/*
 * Builds an UpdateNavIntroSeenAction whose persistence step is an anonymous PersistNavIntroSeen
 * writing to NavigationSettingsRepo.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.UpdateNavIntroSeenAction
import com.pelverix.bikeapp.navigation.store.NavigationSettingsRepo

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateNavIntroSeenActionDefinition :
    Function2<Scope, ParametersHolder, UpdateNavIntroSeenAction> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): UpdateNavIntroSeenAction =
        UpdateNavIntroSeenAction(
            object : UpdateNavIntroSeenAction.PersistNavIntroSeen {
                override suspend fun invoke() {
                    // The repo is looked up from the captured scope on every call rather than at
                    // creation, and the flag is only ever set to true, never cleared here.
                    koinScope.get<NavigationSettingsRepo>().setNavIntroSeen(true)
                }
            }
        )
}
