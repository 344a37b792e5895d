/*
 * Suspending preferences edit that, when invoked, writes whether the current speed is shown under
 * NavigationSettingsRepo's showCurrentSpeed key.
 */
package com.pelverix.bikeapp.navigation.store

import androidx.datastore.preferences.core.MutablePreferences

internal class SetShowCurrentSpeedEdit(
    private val showCurrentSpeed: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[NavigationSettingsRepo.showCurrentSpeed] = showCurrentSpeed
    }
}
