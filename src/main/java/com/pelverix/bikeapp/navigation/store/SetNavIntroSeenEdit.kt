/*
 * Suspending preferences edit that, when invoked on MutablePreferences, writes the given flag
 * under NavigationSettingsRepo's navIntroSeen key.
 */
package com.pelverix.bikeapp.navigation.store

import androidx.datastore.preferences.core.MutablePreferences

internal class SetNavIntroSeenEdit(
    private val seen: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[NavigationSettingsRepo.navIntroSeen] = seen
    }
}
