/*
 * Shows the legal settings screen through a data-bound layout whose viewModel variable points at a
 * view model supplied by Koin. It then turns four view-model events into navigation. The view is
 * inflated in onCreateView. The toolbar and the event observers are set up in onViewCreated before
 * load() is requested. The binding reference is dropped in onDestroyView. Each event maps to one
 * destination taken from LegalSettingsNavigation.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.veldanix.R
import com.veldanix.bikeapp.extension.androidx.navigation.ui.setupToolbar
import com.veldanix.bikeapp.viewmodel.LegalSettingsViewModel
import com.veldanix.databinding.FragmentSettingsLegalBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class LegalSettingsFragment : Fragment() {
    private val viewModel: LegalSettingsViewModel by viewModel()
    /**
     * This is a non-null accessor for _binding, so reading it before onCreateView or after
     * onDestroyView throws a NullPointerException.
     */
    private val binding: FragmentSettingsLegalBinding
        get() = _binding!!
    private var _binding: FragmentSettingsLegalBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsLegalBinding.inflate(inflater, container, false).also {
            it.viewModel = viewModel
            // Giving the binding the view's lifecycle owner lets observable data in the layout
            // update the views only while that view exists.
            it.lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the fragment from holding on to the destroyed view
        // hierarchy while the fragment itself stays alive, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupToolbar(
            findNavController(),
            getString(R.string.global_settings_legal)
        )

        observeNavigation()

        viewModel.load()
    }

    private fun observeNavigation() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view registers fresh ones without stacking duplicates.
        viewModel.firstEvent().observe(viewLifecycleOwner) {
            NavigationUtils.navigateDirectionsIfPresent(findNavController(), LegalSettingsNavigation.legalToGeneralAppSettings())
        }

        viewModel.secondEvent().observe(viewLifecycleOwner) {
            NavigationUtils.navigateDirectionsIfPresent(findNavController(), LegalSettingsNavigation.legalToNavigationSettings())
        }

        viewModel.thirdEvent().observe(viewLifecycleOwner) {
            NavigationUtils.navigateDirectionsIfPresent(findNavController(), LegalSettingsNavigation.legalToRidingCoachSettings())
        }

        viewModel.fourthEvent().observe(viewLifecycleOwner) {
            NavigationUtils.navigateDirectionsIfPresent(findNavController(), LegalSettingsNavigation.legalToRsaSettings())
        }
    }
}
