/*
 * Common base for the settings screens. It sets the activity title from the subclass's titleResId
 * after the view is created and removes the list dividers. It also offers a themed context and a
 * helper that turns a switch into a premium-only control.
 */
package com.brilabex.navi.settings

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.brilabex.navi.R
import com.brilabex.navi.BrilabexEventHandlerRegistry

abstract class BaseSettingsFragment : PreferenceFragmentCompat() {

    /**
     * Resolves the preferenceTheme attribute of the current theme to a style resource and wraps
     * the context with it; lazy, so it needs the fragment to be attached on first access.
     */
    protected val contextWrapper: ContextThemeWrapper by lazy {
        TypedValue().also { typedValue ->
            requireContext().theme.resolveAttribute(R.attr.preferenceTheme, typedValue, true)
        }.let { typedValue ->
            ContextThemeWrapper(requireContext(), typedValue.resourceId)
        }
    }

    /**
     * Zero means no title, and the activity title is then left unchanged.
     */
    @StringRes
    protected open val titleResId = 0

    /**
     * The switch stays enabled so that taps still reach the click listener; each tap unchecks it
     * again and asks the registered handler, if any, for premium.
     */
    protected fun disablePreference(@StringRes key: Int) {
        findPreference<SwitchPreference>(getString(key))?.apply {
            isChecked = false
            isEnabled = true

            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                BrilabexEventHandlerRegistry.handler?.onPremiumRequired(requireActivity())
                isChecked = false
                // Returning true marks the click as handled.
                true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (titleResId != 0)
            requireActivity().title = getString(titleResId)

        setDivider(null)
    }
}
