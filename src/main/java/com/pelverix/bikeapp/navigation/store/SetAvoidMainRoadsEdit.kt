/*
 * Stores the constructor's flag under NavigationSettingsRepo.avoidMainRoads in the
 * MutablePreferences passed to invoke, replacing any earlier value.
 */
package com.pelverix.bikeapp.navigation.store

import androidx.datastore.preferences.core.MutablePreferences

class SetAvoidMainRoadsEdit(private val enabled: Boolean) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[NavigationSettingsRepo.avoidMainRoads] = enabled
    }
}
