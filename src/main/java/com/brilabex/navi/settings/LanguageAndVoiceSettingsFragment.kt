/*
 * Shows the current voice name and the app language as summaries of two preferences and keeps them
 * current. onViewCreated finds the two preferences, then onResume fills in their summaries and
 * starts listening to SettingsManager for those two keys. onPause stops listening, so updates
 * arrive only while the screen is resumed. Because the lifecycle runs onViewCreated before
 * onResume, the first refresh already finds both preferences.
 */
package com.brilabex.navi.settings

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import com.brilabex.navi.R
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.managers.language.Language
import com.brilabex.navi.managers.settings.SettingsManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class LanguageAndVoiceSettingsFragment : BaseSettingsFragment(), SettingsManager.OnSettingsChangedListener {

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Null until onViewCreated finds the preference, and null as well if the key is missing from
     * the XML; the refresh methods then do nothing.
     */
    private var languagePreferences: Preference? = null

    private var voiceSelectionPreferences: Preference? = null

    override val titleResId = R.string.language_and_sounds

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)

        super.onAttach(context)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings_language_and_voice)
    }

    /**
     * Unregisters the same two keys registered in onResume, so the listener never outlives the
     * resumed state.
     */
    override fun onPause() {
        settingsManager.unregisterSettingsChangeListener(this, listOf(
            SettingsManager.PrefKey.VOICE_SELECTED_VOICE_NAME,
            SettingsManager.PrefKey.LANGUAGE)
        )
        super.onPause()
    }

    @SuppressLint("SwitchIntDef")
    override fun onPreferenceChanged(key: SettingsManager.PrefKey) {
        when (key) {
            SettingsManager.PrefKey.VOICE_SELECTED_VOICE_NAME -> refreshSelectedVoiceName()
            SettingsManager.PrefKey.LANGUAGE -> refreshLanguage()
            else -> {}
        }
    }

    /**
     * Refreshing before registering shows changes made while the screen was paused, since no
     * callbacks arrived during that time.
     */
    override fun onResume() {
        super.onResume()
        refreshSelectedVoiceName()
        refreshLanguage()
        settingsManager.registerSettingsChangeListener(this, listOf(
            SettingsManager.PrefKey.VOICE_SELECTED_VOICE_NAME,
            SettingsManager.PrefKey.LANGUAGE)
        )
    }

    private fun refreshSelectedVoiceName() {
        voiceSelectionPreferences?.summary = settingsManager.selectedVoiceName
    }

    private fun refreshLanguage() {
        // If fromIso finds no Language for the stored code, for example an empty code, the summary
        // falls back to the system string.
        val language = Language.fromIso(settingsManager.language)
        languagePreferences?.summary = getString(language?.title ?: R.string.system)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        voiceSelectionPreferences = findPreference(getString(R.string.preferenceKey_voice_selectedVoiceName))
        languagePreferences = findPreference(getString(R.string.preferenceKey_language))
    }
}
