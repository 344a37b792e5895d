/*
 * Saves the avoid-ferries toggle to NavigationSettingsRepo. The repo is looked up from the held
 * Koin scope on every call, not stored in a field.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SetGlobalRouteOptionsAction
import com.pelverix.bikeapp.navigation.store.NavigationSettingsRepo
import org.koin.core.scope.Scope

internal class SetAvoidFerries(private val scope: Scope) : SetGlobalRouteOptionsAction.SetBoolean {
    override suspend fun invoke(enabled: Boolean) {
        scope.get<NavigationSettingsRepo>().setAvoidFerries(enabled)
    }
}
