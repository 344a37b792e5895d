/*
 * Saves whether the current speed is shown. NavigationSettingsRepo is fetched from the held Koin
 * scope on every call, so it is resolved only when a value is written.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SetSpeedometerPrefAction
import com.pelverix.bikeapp.navigation.store.NavigationSettingsRepo
import org.koin.core.scope.Scope

internal class SetShowCurrentSpeedCallback(
    private val scope: Scope,
) : SetSpeedometerPrefAction.SetShowCurrentSpeed {
    override suspend fun invoke(enabled: Boolean) {
        scope.get<NavigationSettingsRepo>().setShowCurrentSpeed(enabled)
    }
}
