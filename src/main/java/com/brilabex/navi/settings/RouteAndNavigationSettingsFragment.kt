/*
 * Shows the route and navigation settings screen and binds five route option switches to the
 * settings manager's avoid flags. Each switch is worded positively, so
 * setInvertRouteOptionsPreference reads a flag through a getter lambda and writes it through a
 * setter lambda, negating the value in both directions. For non-premium users the lane guidance
 * and junction view preferences are disabled after the bindings are set.
 */
package com.brilabex.navi.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.preference.SwitchPreference
import com.brilabex.navi.R
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.managers.settings.SettingsManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class RouteAndNavigationSettingsFragment : BaseSettingsFragment() {

    override val titleResId = R.string.route_and_navigation

    @Inject
    lateinit var licenseManager: LicenseManager
    @Inject
    lateinit var settingsManager: SettingsManager
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings_route_and_navigation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside with, the lambdas read and assign properties of settingsManager, so each call
        // pairs one switch key with one avoid flag.
        with(settingsManager) {
            setInvertRouteOptionsPreference(
                R.string.tmp_preferenceKey_routePlanning_motorways_avoid,
                { isMotorwaysAllowed = !it },
                { !isMotorwaysAllowed }
            )
            setInvertRouteOptionsPreference(
                R.string.tmp_preferenceKey_routePlanning_tollRoads_avoid,
                { isTollRoadsAllowed = !it },
                { !isTollRoadsAllowed }
            )
            setInvertRouteOptionsPreference(
                R.string.tmp_preferenceKey_routePlanning_congestionChargeZones_avoid,
                { isCongestionChargeZonesAllowed = !it },
                { !isCongestionChargeZonesAllowed }
            )
            setInvertRouteOptionsPreference(
                R.string.tmp_preferenceKey_routePlanning_ferries_avoid,
                { isFerriesAllowed = !it },
                { !isFerriesAllowed }
            )
            setInvertRouteOptionsPreference(
                R.string.tmp_preferenceKey_routePlanning_unpavedRoads_avoid,
                { isUnpavedRoadsAllowed = !it },
                { !isUnpavedRoadsAllowed }
            )
        }
        if (!licenseManager.isPremium()) {
            disablePreference(R.string.preferenceKey_navigation_laneGuidance)
            disablePreference(R.string.preferenceKey_navigation_junctionView)
        }
    }

    // The switch shows the opposite of the stored "avoid" flag.
    private fun setInvertRouteOptionsPreference(
        @StringRes key: Int,
        changedInverted: (Boolean) -> Unit,
        defaultInvertedValue: () -> Boolean
    ) {
        // A missing key yields null, and both steps below are then skipped.
        val preference = findPreference<SwitchPreference>(getString(key))
        preference?.let {
            // Example: if isMotorwaysAvoided is true, the motorways switch starts unchecked.
            it.isChecked = !defaultInvertedValue.invoke()
        }
        // Example: checking the switch sends newValue true, which stores isMotorwaysAvoided as
        // false. The cast holds because a SwitchPreference reports a Boolean.
        preference?.setOnPreferenceChangeListener { _, newValue ->
            changedInverted.invoke(!(newValue as Boolean))
            // Returning true lets the switch accept and keep its new checked state.
            true
        }
    }
}
