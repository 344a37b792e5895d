/*
 * File-private adapter that implements SetGlobalRouteOptionsAction.SetBoolean. It stores the
 * avoid-highways flag through NavigationSettingsRepo, which it resolves from the scope on each
 * call.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SetGlobalRouteOptionsAction
import com.pelverix.bikeapp.navigation.store.NavigationSettingsRepo
import org.koin.core.scope.Scope

private class AvoidHighwaysSetter(
    private val scope: Scope,
) : SetGlobalRouteOptionsAction.SetBoolean {
    override suspend operator fun invoke(avoidHighways: Boolean) {
        scope.get<NavigationSettingsRepo>().setAvoidHighways(avoidHighways)
    }
}
