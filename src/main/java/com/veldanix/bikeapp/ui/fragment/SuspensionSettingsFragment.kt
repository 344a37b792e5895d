/*
 * The suspension setting form of a garage bike (garage graph, arguments garageEntryId and
 * suspensionSettingId; "NEW_SUSPENSION_SETTING" creates one). The form is the data-bound
 * fragment_suspension_settings layout on SuspensionSettingViewModel: rider skill, weights, track
 * type and terrain or enduro style give the recommended fork and shock values. Save in the toolbar
 * stores the setting for the bike (SAVED), after which the screen closes; an empty or taken name shows
 * the name field's error instead.
 */
package com.veldanix.bikeapp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.veldanix.R
import com.veldanix.bikeapp.viewmodel.SuspensionSettingViewModel
import com.veldanix.databinding.FragmentSuspensionSettingsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SuspensionSettingsFragment : Fragment() {

    private val viewModel: SuspensionSettingViewModel by viewModel {
        parametersOf(
            requireArguments().getString("garageEntryId"),
            requireArguments().getString("suspensionSettingId") ?: "NEW_SUSPENSION_SETTING",
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSuspensionSettingsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        listOf(binding.suspensionSettingsNameEditText, binding.riderWeightEditText, binding.gearWeightEditText)
            .forEach { it.setLifecycleOwner(viewLifecycleOwner) }
        binding.viewModel = viewModel
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.toolbar.menu.add(R.string.save).setOnMenuItemClickListener {
            viewModel.saveAndCheck()
            true
        }
        viewModel.SAVED.observe(viewLifecycleOwner) { findNavController().navigateUp() }
        // Saving with an empty or a taken name: the name field shows why (the view model puts it into its error).
        viewModel.NAME_EMPTY.observe(viewLifecycleOwner) {
            binding.suspensionSettingsNameEditText.setErrorText(getString(R.string.susp_name_empty_error))
        }
        viewModel.SHOW_ERROR_NAME.observe(viewLifecycleOwner) {
            binding.suspensionSettingsNameEditText.setErrorText(getString(R.string.susp_name_taken_error))
        }
        return binding.root
    }
}
