/*
 * Runs the settings screen: it binds two Koin-provided view models to the layout through data
 * binding, turns their LiveData events into navigation actions, and saves the chosen distance unit
 * format to the default shared preferences. onCreateView inflates the binding and attaches both
 * view models. onViewCreated registers every observer before calling
 * settingsViewModel.onViewCreated, so any event that call emits is observed. onResume forwards to
 * purchasesViewModel each time the screen returns to the foreground.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.brilabex.navi.managers.settings.SettingsManager.DistanceFormatType
import com.veldanix.R
import com.veldanix.bikeapp.extension.google.android.NavigationHelper
import com.veldanix.bikeapp.model.impl.UnitSystem
import com.veldanix.bikeapp.viewmodel.PurchasesSettingsViewModel
import com.veldanix.bikeapp.viewmodel.SettingsViewModel
import com.veldanix.databinding.FragmentSettingsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SettingsFragment : Fragment() {
    /**
     * Both view models are resolved lazily by Koin on first access and scoped to this fragment, so
     * they survive view recreation.
     */
    private val settingsViewModel: SettingsViewModel by viewModel()
    private val purchasesViewModel: PurchasesSettingsViewModel by viewModel()

    /**
     * Every observer is tied to viewLifecycleOwner, so it is dropped when the view is destroyed
     * and registered again with the next view; this must only run once the view exists.
     */
    private fun observeViewModelEvents() = with(settingsViewModel) {
        legalEvent.observe(viewLifecycleOwner, Observer {
            Timber.tag(TAG).i("legalSelected")
            NavigationHelper.navigateDirectionsIfPresent(
                    findNavController(),
                    SettingsNavDirections.actionToLegalSettingsFragment()
            )
        })

        faqEvent.observe(viewLifecycleOwner, Observer {
            Timber.tag(TAG).i("faqSelected")
            NavigationHelper.navigateDirectionsIfPresent(
                    findNavController(),
                    SettingsNavDirections.actionToFaqFragment()
            )
        })

        customerServiceEvent.observe(viewLifecycleOwner, Observer {
            Timber.tag(TAG).i("customerServiceSelected")
            NavigationHelper.navigateDirectionsIfPresent(
                    findNavController(),
                    SettingsNavDirections.actionToCustomerServiceFragment()
            )
        })

        // Localized names are pushed into the view model on each view creation, with metric first
        // and imperial second.
        optionLists.value = listOf(
                getString(R.string.global_settings_units_type_metric),
                getString(R.string.global_settings_units_type_imperial)
        )

        // Persist the chosen distance unit format in the default shared preferences, as the code
        // of the navigation module's distance format that its readers expect (imperial: miles)
        uiState.unitSelection.observe(viewLifecycleOwner, Observer { formatType ->
            PreferenceManager.getDefaultSharedPreferences(requireContext())?.let { preferences ->
                preferences.edit().putString(
                        getString(R.string.preferenceKey_regional_distanceUnitsFormat),
                        (if (formatType == UnitSystem.IMPERIAL.ordinal) DistanceFormatType.MilesYards else DistanceFormatType.Kilometers).value.toString()
                ).apply()
            }
        })

        // This is the only navigation event that is not logged before navigating.
        developerOptionsEvent.observe(viewLifecycleOwner, Observer {
            NavigationHelper.navigateDirectionsIfPresent(
                    findNavController(),
                    SettingsNavDirections.actionToDeveloperOptionsFragment()
            )
        })

        // Purchase events are registered in the same pass so they are also in place before
        // settingsViewModel.onViewCreated runs.
        with(purchasesViewModel) {
            shouldNavigateToNavigationPurchase.observe(viewLifecycleOwner, Observer {
                Timber.tag(TAG).i("shouldNavigateToNavigationPurchase")
                NavigationHelper.navigateDirectionsIfPresent(
                        findNavController(),
                        SettingsNavDirections.actionToChooseAPlanFragment()
                )
            })

            shouldNavigateToRidingCoachPurchase.observe(viewLifecycleOwner, Observer {
                Timber.tag(TAG).i("shouldNavigateToRidingCoachPurchase")
                NavigationHelper.navigateDirectionsIfPresent(
                        findNavController(),
                        SettingsNavDirections.actionToRidingCoachChoosePlanFragment()
                )
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<FragmentSettingsBinding>(
                inflater, R.layout.fragment_settings, container, false
        )

        dataBinding.viewModel = settingsViewModel
        dataBinding.purchasesSettingsViewModel = purchasesViewModel
        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // layout.
        dataBinding.lifecycleOwner = viewLifecycleOwner

        return dataBinding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just the first creation, so the purchases view model is
        // notified each time the user returns.
        purchasesViewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModelEvents()

        // This must come after observeViewModelEvents, or events emitted here could reach no
        // observer.
        settingsViewModel.computeCustomerServiceVisibility()
    }

    companion object {
        const val TAG = "[SettingsViewModel]"
    }
}
