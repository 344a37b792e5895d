/*
 * Suspending preferences edit that stores the chosen Curvyness under the useTwistyRoads key as its
 * name string rather than as the value itself.
 */
package com.pelverix.bikeapp.navigation.store

import androidx.datastore.preferences.core.MutablePreferences

import com.pelverix.navigation.core.navi.Curvyness

internal class SetUseTwistyRoadsEdit(
    private val curvyness: Curvyness
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[NavigationSettingsRepo.useTwistyRoads] = curvyness.name
    }
}
