/*
 * Shows the navigation settings screen, binding NavigationSettingsViewModel into its layout and
 * turning the view model's two events into moves to the map settings screen and the default
 * settings screen. The binding must exist before onViewCreated runs, because that method sets up
 * the toolbar and starts observing through it.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.veldanix.R
import com.veldanix.bikeapp.extension.google.android.NavigationHelper
import com.veldanix.bikeapp.extension.androidx.navigation.ui.setupToolbar
import com.veldanix.bikeapp.viewmodel.NavigationSettingsViewModel
import com.veldanix.databinding.FragmentSettingsNavigationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class NavigationSettingsFragment : Fragment() {
    private var _binding: FragmentSettingsNavigationBinding? = null
    /**
     * Usable only after onCreateView has assigned _binding; any earlier access fails the !!
     * assertion.
     */
    private val binding get() = _binding!!

    private val viewModel: NavigationSettingsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_settings_navigation, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wires the toolbar to the nav controller and gives it the navigation settings title
        // through the setupToolbar extension.
        binding.toolbar.setupToolbar(findNavController(), getString(R.string.global_settings_navigation))
        observeNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Each event triggers its navigation whatever its payload holds, and the map settings route is
     * always built with true as its argument.
     */
    private fun observeNavigation() {
        viewModel.termsEvent().observe(viewLifecycleOwner, Observer {
            NavigationHelper.navigateDirectionsIfPresent(findNavController(), NavigationSettingsFragmentDirections.toConsentFragment(true))
        })
        viewModel.privacyEvent().observe(viewLifecycleOwner, Observer {
            NavigationHelper.navigateDirectionsIfPresent(findNavController(), NavigationSettingsFragmentDirections.toPrivacyPolicyFragment())
        })
    }
}
