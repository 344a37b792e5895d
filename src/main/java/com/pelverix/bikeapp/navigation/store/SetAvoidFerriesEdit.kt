/*
 * Stores the constructor's flag under NavigationSettingsRepo.avoidFerries in the
 * MutablePreferences passed to invoke, overwriting any earlier value.
 */
package com.pelverix.bikeapp.navigation.store

import androidx.datastore.preferences.core.MutablePreferences

class SetAvoidFerriesEdit(private val enabled: Boolean) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[NavigationSettingsRepo.avoidFerries] = enabled
    }
}
