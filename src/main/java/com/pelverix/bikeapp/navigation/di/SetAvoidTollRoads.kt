/*
 * Saves the avoid-toll-roads toggle to NavigationSettingsRepo. The repo is resolved from the held
 * Koin scope each time the callback runs.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SetGlobalRouteOptionsAction
import com.pelverix.bikeapp.navigation.store.NavigationSettingsRepo
import org.koin.core.scope.Scope

internal class SetAvoidTollRoads(private val scope: Scope) : SetGlobalRouteOptionsAction.SetBoolean {
    override suspend fun invoke(enabled: Boolean) {
        scope.get<NavigationSettingsRepo>().setAvoidTollRoads(enabled)
    }
}
