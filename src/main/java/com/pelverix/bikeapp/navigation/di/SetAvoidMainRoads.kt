/*
 * Saves the avoid-main-roads flag to a NavigationSettingsRepo that is injected once through the
 * constructor, not looked up on each call.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SetGlobalRouteOptionsAction
import com.pelverix.bikeapp.navigation.store.NavigationSettingsRepo

internal class SetAvoidMainRoads(private val repo: NavigationSettingsRepo) : SetGlobalRouteOptionsAction.SetBoolean {
    override suspend fun invoke(enabled: Boolean) {
        repo.setAvoidMainRoads(enabled)
    }
}
