/*
 * Saves the avoid-small-roads flag to a NavigationSettingsRepo that is injected once through the
 * constructor, not resolved per call.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SetGlobalRouteOptionsAction
import com.pelverix.bikeapp.navigation.store.NavigationSettingsRepo

internal class SetAvoidSmallRoads(private val repo: NavigationSettingsRepo) : SetGlobalRouteOptionsAction.SetBoolean {
    override suspend fun invoke(enabled: Boolean) {
        repo.setAvoidSmallRoads(enabled)
    }
}
