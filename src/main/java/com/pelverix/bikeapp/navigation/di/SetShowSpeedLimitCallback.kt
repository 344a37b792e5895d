/*
 * Saves whether the speed limit is shown. NavigationSettingsRepo is fetched from the held Koin
 * scope on every call, so it is resolved only when a value is written.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SetSpeedometerPrefAction
import com.pelverix.bikeapp.navigation.store.NavigationSettingsRepo
import org.koin.core.scope.Scope

internal class SetShowSpeedLimitCallback(
    private val scope: Scope,
) : SetSpeedometerPrefAction.SetShowSpeedLimit {
    override suspend fun invoke(enabled: Boolean) {
        scope.get<NavigationSettingsRepo>().setShowSpeedLimit(enabled)
    }
}
