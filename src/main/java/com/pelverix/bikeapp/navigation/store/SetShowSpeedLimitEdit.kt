/*
 * Suspending preferences edit that, when invoked, writes whether the speed limit is shown under
 * NavigationSettingsRepo's showSpeedLimit key.
 */
package com.pelverix.bikeapp.navigation.store

import androidx.datastore.preferences.core.MutablePreferences

internal class SetShowSpeedLimitEdit(
    private val showSpeedLimit: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[NavigationSettingsRepo.showSpeedLimit] = showSpeedLimit
    }
}
