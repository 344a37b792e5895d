/*
 * Shows a settings screen with one switch per place-on-route category of a single POI group, plus
 * a master switch that turns them all on or off. onCreate reads the group argument and obtains the
 * view model through the injected assisted factory. onViewCreated subscribes to three view-model
 * streams: the category list rebuilds the switches, the update map sets their checked states, and
 * the all-enabled flag drives the master switch. Switch changes go to the view model, which writes
 * the stored setting, so checked states flow back from settings rather than being kept here.
 */
package com.brilabex.navi.settings.placesonroute.category

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import com.brilabex.navi.R
import com.brilabex.navi.settings.BaseSettingsFragment
import com.brilabex.navi.settings.placesonroute.PreferenceData
import com.brilabex.navi.settings.placesonroute.comparator.LocalizedPreferenceComparator
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PorCategorySettingsFragment : BaseSettingsFragment() {

    @Inject
    lateinit var viewModelFactory: PorCategorySettingsFragmentViewModel.Factory

    @Inject
    lateinit var localizedPreferenceComparator: LocalizedPreferenceComparator

    private val porCategoryPreference: PreferenceCategory? by lazy {
        findPreference(getString(R.string.preferenceKey_porCategory))
    }

    private lateinit var viewModel: PorCategorySettingsFragmentViewModel
    private val enableAllPreference by lazy {
        findPreference<SwitchPreference>(getString(R.string.preferenceKey_categories_enabledAll))
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so both injected fields are set before onCreate
        // uses the factory.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment must be created with ARG_POI_GROUP in its arguments, otherwise creation
        // fails here.
        val poiGroup = requireArguments().getString(ARG_POI_GROUP)
                ?: throw IllegalArgumentException("POI group is mandatory")

        // The anonymous factory passes poiGroup to the assisted factory; ViewModelProvider keeps
        // the instance across configuration changes, so create runs only when none is stored for
        // this fragment.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return viewModelFactory.create(poiGroup) as T
            }

        }).get(PorCategorySettingsFragmentViewModel::class.java)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings_por_categories)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties the observers to the view's lifetime, and
        // LiveData hands over its current value on subscription, so the initial category list and
        // states appear at once.
        viewModel.placeOnRouteCategories.observe(viewLifecycleOwner, ::populatePlaceOnRouteCategories)
        viewModel.categoriesUpdate.observe(viewLifecycleOwner, ::updateCategories)
        viewModel.allPreferencesEnabled.observe(viewLifecycleOwner) {
            enableAllPreference?.isChecked = it
        }

        // Returning true lets the master switch accept the new state; the view model then applies
        // it to every category of the group.
        enableAllPreference?.setOnPreferenceChangeListener { _, newValue ->
            viewModel.onEnableAllCheckedChanged(newValue as Boolean)
            true
        }
    }

    private fun populatePlaceOnRouteCategories(porPreferencesData: List<PreferenceData>) {
        // Clearing first keeps repeated list emissions from adding duplicate switches.
        porCategoryPreference?.removeAll()

        // Switches are built first and then sorted with the injected comparator, so display order
        // is set by the comparator and not by the order of the incoming list.
        porPreferencesData.map {
            SwitchPreference(contextWrapper).apply {
                key = it.key
                title = requireContext().getString(it.title)
                icon = ContextCompat.getDrawable(requireContext(), it.icon)

                // Each switch sends only its own key, leaving the other categories untouched.
                onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, value ->
                    viewModel.setCategoriesEnabled(setOf(preference.key), value as Boolean)
                    true
                }
            }
        }.sortedWith(localizedPreferenceComparator).forEach {
            porCategoryPreference?.addPreference(it)
        }
    }

    private fun updateCategories(categories: Map<String, PreferenceData>) {
        porCategoryPreference?.let { preferenceCategory ->
            repeat(preferenceCategory.preferenceCount) {
                // The cast holds because populatePlaceOnRouteCategories adds only SwitchPreference
                // children to this category.
                val switchPreference = preferenceCategory.getPreference(it) as SwitchPreference
                // A key missing from the map gives null, which is not equal to true, so that
                // switch is shown unchecked.
                switchPreference.isChecked = categories[switchPreference.key]?.enabled == true
            }
        }
    }

    companion object {
        const val ARG_POI_GROUP = "arg_poi_group"
    }
}
