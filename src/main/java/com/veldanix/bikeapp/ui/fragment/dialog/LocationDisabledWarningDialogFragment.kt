/*
 * Shows a dialog warning that device location is off and lets the user open the system location
 * settings. The Koin-provided view model is bound into the layout. Its locationStatus event
 * launches the settings screen, and its dismissEvent pops the dialog. When the user returns from
 * settings, onResume checks location again and closes the dialog once location is on.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.veldanix.bikeapp.util.LocationStateChecker
import com.veldanix.bikeapp.viewmodel.dialog.LocationDisabledViewModel
import com.veldanix.databinding.DialogLocationDisabledWarningBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationDisabledWarningDialogFragment : DialogFragment() {

    val viewModel: LocationDisabledViewModel by viewModel()
    private var binding: DialogLocationDisabledWarningBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Lets a back press or a touch outside cancel the dialog.
        isCancelable = true

        binding = DialogLocationDisabledWarningBinding.inflate(inflater, container, false)
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if (LocationStateChecker.isEnabled(requireContext())) {
            // This also runs when the dialog first appears, so it closes at once if location is
            // already enabled.
            findNavController().popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting the background color to be fully transparent
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        viewModel.locationStatus().observe(viewLifecycleOwner, {
            try {
                // If no settings screen can be started, the error is only printed and the dialog
                // stays open.
                requireContext().startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        viewModel.dismissEvent().observe(viewLifecycleOwner, { findNavController().popBackStack() })
    }
}
