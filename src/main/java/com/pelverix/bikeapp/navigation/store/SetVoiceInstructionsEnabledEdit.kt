/*
 * Suspending preferences edit that, when invoked, writes the voice instructions on/off flag under
 * NavigationSettingsRepo's voiceInstructionsEnabled key.
 */
package com.pelverix.bikeapp.navigation.store

import androidx.datastore.preferences.core.MutablePreferences

internal class SetVoiceInstructionsEnabledEdit(
    private val enabled: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[NavigationSettingsRepo.voiceInstructionsEnabled] = enabled
    }
}
