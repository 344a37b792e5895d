/*
 * Shows the app info preference screen from its XML resource and hides the basic/premium switch
 * there. It takes its screen title from BaseSettingsFragment through titleResId.
 */
package com.brilabex.navi.settings

import android.content.Context
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.brilabex.navi.R
import com.brilabex.navi.di.utils.ViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class AppInfoSettingsFragment : BaseSettingsFragment(), Preference.OnPreferenceChangeListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val titleResId = R.string.info

    /**
     * Dagger injection runs before super.onAttach, so the injected fields are set before any
     * lifecycle code in the base class can use them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)

        super.onAttach(context)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings_app_info)
        // Hide basic/premium switch
        findPreference<SwitchPreference>(getString(R.string.preferenceKey_basic_premium))?.isVisible = false
    }

    /**
     * Returning false rejects every value change for any preference this is attached to.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        return false
    }
}
