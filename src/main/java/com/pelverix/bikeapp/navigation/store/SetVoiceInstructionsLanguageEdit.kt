/*
 * Suspending preferences edit that, when invoked, writes the language string as given under
 * NavigationSettingsRepo's voiceInstructionsLanguage key.
 */
package com.pelverix.bikeapp.navigation.store

import androidx.datastore.preferences.core.MutablePreferences

internal class SetVoiceInstructionsLanguageEdit(
    private val language: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[NavigationSettingsRepo.voiceInstructionsLanguage] = language
    }
}
