/*
 * Stores the constructor's flag under NavigationSettingsRepo.avoidTollRoads in the
 * MutablePreferences passed to invoke, replacing any earlier value.
 */
package com.pelverix.bikeapp.navigation.store

import androidx.datastore.preferences.core.MutablePreferences

class SetAvoidTollRoadsEdit(private val enabled: Boolean) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[NavigationSettingsRepo.avoidTollRoads] = enabled
    }
}
