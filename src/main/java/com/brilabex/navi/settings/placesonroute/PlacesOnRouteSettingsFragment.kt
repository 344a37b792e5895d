/*
 * Shows the places-on-route settings screen: static preferences come from XML, and one entry per
 * place group is built at runtime from the view model's list. The fragment injects itself on
 * attach, gets its view model on create, and on view creation observes two LiveData streams, one
 * to rebuild the group entries and one to enable or disable them together with the exits switch.
 * Tapping a group entry opens the category settings fragment for that group's key.
 */
package com.brilabex.navi.settings.placesonroute

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import com.brilabex.navi.R
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.settings.BaseSettingsFragment
import com.brilabex.navi.settings.placesonroute.category.PorCategorySettingsFragment
import com.brilabex.navi.settings.placesonroute.comparator.LocalizedPreferenceComparator
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PlacesOnRouteSettingsFragment : BaseSettingsFragment() {

    override val titleResId: Int
        get() = R.string.places_on_route

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var localizedPreferenceComparator: LocalizedPreferenceComparator

    private lateinit var viewModel: PlacesOnRouteSettingsFragmentViewModel

    override fun onAttach(context: Context) {
        // Injection runs first so that viewModelFactory is set before onCreate uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(PlacesOnRouteSettingsFragmentViewModel::class.java)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings_places_on_route)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner drops the observers when the view is destroyed, and
        // LiveData redelivers the latest value to the recreated view.
        viewModel.placeOnRouteGroups.observe(viewLifecycleOwner, Observer { groups ->
            populatePlaceOnRouteGroups(groups)
        })

        viewModel.placesOnRouteEnabled.observe(viewLifecycleOwner, Observer { enabled ->
            togglePlacesOnRouteEnabled(enabled)
        })
    }

    private fun populatePlaceOnRouteGroups(porPreferencesData: List<PreferenceData>) {
        val group = findPreference<PreferenceCategory>(getString(R.string.preferenceKey_porCategory))
        // Clearing first keeps a redelivered list from adding the same entries twice.
        group?.removeAll()
        porPreferencesData.map { data ->
            Preference(contextWrapper).also {
                it.key = data.key
                it.title = requireContext().getString(data.title)
                it.icon = ContextCompat.getDrawable(requireContext(), data.icon)
                it.fragment = PorCategorySettingsFragment::class.java.canonicalName
                it.extras.putString("arg_poi_group", data.key)
            }
        }.sortedWith(localizedPreferenceComparator).forEach {
            group?.addPreference(it)
        }
    }


    private fun togglePlacesOnRouteEnabled(enabled: Boolean) {
        // Disabling the category also greys out every group entry inside it.
        findPreference<PreferenceCategory>(getString(R.string.preferenceKey_porCategory))?.run {
            isEnabled = enabled
        }

        findPreference<SwitchPreference>(getString(R.string.preferenceKey_exits))?.run {
            isEnabled = enabled
        }
    }
}
