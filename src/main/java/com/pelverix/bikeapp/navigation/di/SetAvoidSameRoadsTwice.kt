/*
 * Saves the avoid-same-roads-twice flag to a NavigationSettingsRepo that is passed in at
 * construction and reused for every call.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SetGlobalRouteOptionsAction
import com.pelverix.bikeapp.navigation.store.NavigationSettingsRepo

internal class SetAvoidSameRoadsTwice(private val repo: NavigationSettingsRepo) : SetGlobalRouteOptionsAction.SetBoolean {
    override suspend fun invoke(enabled: Boolean) {
        repo.setAvoidSameRoadsTwice(enabled)
    }
}
