/*
 * Shows the general app settings screen and turns four view-model events into navigation actions.
 * The layout binding talks to the Koin-provided view model directly. Taps reach the view model
 * through the layout, and it answers with events that this fragment maps to destinations.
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
import com.veldanix.bikeapp.viewmodel.GeneralAppSettingsViewModel
import com.veldanix.databinding.FragmentSettingsGeneralAppBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class GeneralAppSettingsFragment : Fragment() {

    /**
     * Backing reference for the view binding, non-null only while the view exists, so the fragment
     * never holds a destroyed view.
     */
    private var _binding: FragmentSettingsGeneralAppBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentSettingsGeneralAppBinding
        get() = _binding!!

    private val viewModel: GeneralAppSettingsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsGeneralAppBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Using the view lifecycle rather than the fragment's stops LiveData bindings in the
        // layout once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupToolbar(
            navController = findNavController(),
            title = getString(R.string.global_settings_general_app)
        )

        observeViewModel()
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so each observer is removed with the view and added again in
        // the next onViewCreated, with no duplicates after a return from the back stack.
        viewModel.consentEvent().observe(viewLifecycleOwner) {
            NavigationUtils.navigateDirectionsIfPresent(
                findNavController(),
                GeneralAppSettingsFragmentDirections.actionGeneralConsent(navFromSettings = true)
            )
        }

        viewModel.licenseEvent().observe(viewLifecycleOwner) {
            NavigationUtils.navigateDirectionsIfPresent(
                findNavController(),
                GeneralAppSettingsFragmentDirections.actionLicenseInformation()
            )
        }

        viewModel.privacyPolicyEvent().observe(viewLifecycleOwner) {
            NavigationUtils.navigateDirectionsIfPresent(
                findNavController(),
                GeneralAppSettingsFragmentDirections.actionPrivacyPolicy()
            )
        }

        viewModel.imprintEvent().observe(viewLifecycleOwner) {
            NavigationUtils.navigateDirectionsIfPresent(
                findNavController(),
                GeneralAppSettingsFragmentDirections.actionImprint()
            )
        }
    }
}
