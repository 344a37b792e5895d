/*
 * A confirmation dialog for a detected language code passed in through arguments. OK stores the
 * code as the app language through SettingsManager. Cancel instead records that the language was
 * ignored. Both buttons then dismiss the dialog.
 */
package com.brilabex.navi.settings

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.brilabex.navi.R
import com.brilabex.navi.managers.language.Language
import com.brilabex.navi.managers.settings.SettingsManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class LanguageSettingsDialogFragment : DialogFragment() {

    /**
     * Set in onCreate from the arguments, and must not be read before then.
     */
    private lateinit var language: String

    @Inject
    lateinit var settingsManager: SettingsManager

    companion object {
        private const val ARG_LANGUAGE = "arg_language"

        /**
         * Stores the code in the argument bundle, which the fragment manager keeps across
         * recreation, so onCreate can read it again.
         */
        fun newInstance(language: String): LanguageSettingsDialogFragment {
            val fragment = LanguageSettingsDialogFragment()
            val bundle = Bundle()
            bundle.putString(ARG_LANGUAGE, language)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that settingsManager is set before the dialog
        // is built.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)

        // A missing argument fails fast instead of leaving the lateinit field unset.
        language = arguments?.getString(ARG_LANGUAGE)
                ?: throw IllegalArgumentException("Argument $ARG_LANGUAGE is missing.")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The message names the detected language by its title resource, found through
        // Language.fromIso.
        return AlertDialog.Builder(requireContext())
                .setTitle(R.string.language)
                .setMessage(getString(R.string.language_detected, getString(Language.fromIso(language)?.title
                        ?: 0)))
                .setPositiveButton(R.string.ok) { _, _ ->
                    settingsManager.language = language
                    dismiss()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    settingsManager.languageIgnored = true
                    dismiss()
                }
                .create()
    }
}
