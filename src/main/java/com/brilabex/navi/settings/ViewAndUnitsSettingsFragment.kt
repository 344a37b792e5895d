/*
 * Shows the view and units settings screen, built only from its XML preference resource, with no
 * injected services or runtime changes.
 */
package com.brilabex.navi.settings

import android.os.Bundle
import com.brilabex.navi.R

class ViewAndUnitsSettingsFragment : BaseSettingsFragment() {

    override val titleResId = R.string.view_and_units

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings_view_and_units)
    }
}
