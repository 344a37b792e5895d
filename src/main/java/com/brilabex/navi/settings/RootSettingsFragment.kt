/*
 * Shows the root settings screen, keeps the voice screen entry's summary in step with the stored
 * voice name, and offers a reset to defaults. The summary is refreshed in onResume and then kept
 * current through a settings-change listener that is registered only between onResume and onPause.
 * The reset sits behind a confirmation dialog. On confirm it resets the settings, reinitialises
 * the voice and swaps in a new instance of this fragment, so every preference is rebuilt from the
 * reset values.
 */
package com.brilabex.navi.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import com.brilabex.navi.R
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.settings.SettingsManager.OnSettingsChangedListener
import com.brilabex.navi.managers.settings.SettingsManager.PrefKey
import com.brilabex.navi.managers.voice.VoiceManager
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class RootSettingsFragment : BaseSettingsFragment(), OnSettingsChangedListener {

    companion object {

        /**
         * Only one key is watched, and onPreferenceChanged relies on it being at index 0.
         */
        private val WATCHED_PREFERENCES = listOf(
                PrefKey.VOICE_SELECTED_VOICE_NAME)
    }

    override val titleResId = R.string.settings

    @Inject
    lateinit var settingsManager: SettingsManager
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var voiceManager: VoiceManager

    /**
     * Null until onViewCreated, and it stays null if the resource lacks the voice screen key, in
     * which case updateSelectedVoiceName does nothing.
     */
    private var voiceScreenPreferences: Preference? = null

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        voiceScreenPreferences = findPreference<Preference>(getString(R.string.preferenceKey_voice_screen))
        findPreference<Preference>(getString(R.string.preferenceKey_resetToDefaults))?.setOnPreferenceClickListener {
            resetDefaults()
            // Returning true marks the click as handled.
            true
        }
    }

    @SuppressLint("RxLeakedSubscription")
    private fun resetDefaults() {
        val context = requireContext()
        GuiUtils.showDialog(
            context,
            Components.DialogComponent(
                R.string.one_click_can_change_the_history,
                R.string.reset_to_defaults_dialog_text,
                R.string.yes_reset,
                DialogInterface.OnClickListener { dialogInterface, i ->
                    settingsManager.resetDefaults()
                    // Both callbacks are empty, so the result and any error of voice
                    // initialisation are ignored, and restart does not wait for it.
                    voiceManager.initVoice().subscribe({}, {})
                    restart()
                },
                R.string.hold_on,
                null
            )
        )
    }

    private fun restart() {
        // Builds a replace of a fresh RootSettingsFragment under the same tag and content
        // container, using the parent fragment manager.
        BrilabexFragmentManager.getBuilder(parentFragmentManager,
                RootSettingsFragment(),
                "settings_tag",
                Container.CONTENT_CONTAINER)
                .replace()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing before registering picks up a voice chosen while this screen was paused, when
        // no listener was active.
        updateSelectedVoiceName()
        settingsManager.registerSettingsChangeListener(this, WATCHED_PREFERENCES)
    }

    override fun onPause() {
        // Unregisters with the same key list used in onResume, so registration and removal stay
        // paired.
        settingsManager.unregisterSettingsChangeListener(this, WATCHED_PREFERENCES)
        super.onPause()
    }

    override fun onPreferenceChanged(key: PrefKey) {
        if (key == WATCHED_PREFERENCES[0]) {
            updateSelectedVoiceName()
        }
    }

    private fun updateSelectedVoiceName() {
        val selectedVoiceName = settingsManager.selectedVoiceName
        voiceScreenPreferences?.summary = selectedVoiceName
    }
}
