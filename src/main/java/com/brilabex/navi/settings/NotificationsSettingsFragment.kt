/*
 * Shows the notification settings screen, filling it from an XML preference resource. Once the
 * view exists, the injected license check turns off the speed camera, speed limit and sharp curve
 * notification preferences for non-premium users.
 */
package com.brilabex.navi.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import com.brilabex.navi.R
import com.brilabex.navi.licensing.LicenseManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class NotificationsSettingsFragment : BaseSettingsFragment() {

    override val titleResId = R.string.notifications

    @Inject
    lateinit var licenseManager: LicenseManager

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so licenseManager is already set by the time
        // onViewCreated reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings_notifications)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!licenseManager.isPremium()) {
            disablePreference(R.string.preferenceKey_notification_speedCameras)
            disablePreference(R.string.preferenceKey_notification_speedLimits)
            disablePreference(R.string.preferenceKey_notification_sharpCurves)
        }
    }
}
