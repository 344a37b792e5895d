/*
 * Stores the constructor's string unchanged under NavigationSettingsRepo.mapStyle in the
 * MutablePreferences passed to invoke, replacing earlier values.
 */
package com.pelverix.bikeapp.navigation.store

import androidx.datastore.preferences.core.MutablePreferences

class SetMapStyleEdit(private val mapStyle: String) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[NavigationSettingsRepo.mapStyle] = mapStyle
    }
}
