/*
 * Saves the avoid-gravel-roads toggle to NavigationSettingsRepo. The repo is fetched from the held
 * Koin scope on every invocation, not cached.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SetGlobalRouteOptionsAction
import com.pelverix.bikeapp.navigation.store.NavigationSettingsRepo
import org.koin.core.scope.Scope

internal class SetAvoidGravelRoads(private val scope: Scope) : SetGlobalRouteOptionsAction.SetBoolean {
    override suspend fun invoke(enabled: Boolean) {
        scope.get<NavigationSettingsRepo>().setAvoidGravelRoads(enabled)
    }
}
