/*
 * Shows a two-button dialog asking the user to turn on location. It reuses a generic info layout
 * and fills the title, body and confirm-button texts from string resources. The Koin view model is
 * bound to the layout. Its openSettingsEvent launches the system location settings, and its
 * dismissEvent closes the dialog. The nullable binding is read through getBinding.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.veldanix.R
import com.veldanix.bikeapp.viewmodel.dialog.FirmwareAvailableViewModel
import com.veldanix.databinding.DialogInfoTwoButtonsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationOffDialogFragment : DialogFragment() {

    val viewModel: FirmwareAvailableViewModel by viewModel()
    private var binding: DialogInfoTwoButtonsBinding? = null

    /**
     * Throws IllegalStateException while binding is null, so it may only be read after
     * onCreateView has assigned it.
     */
    private val getBinding
        get() = checkNotNull(binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = true

        binding = DialogInfoTwoButtonsBinding.inflate(inflater, container, false)
        getBinding.viewModel = viewModel
        getBinding.lifecycleOwner = viewLifecycleOwner

        return getBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting the background color to be fully transparent
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // These assignments replace whatever texts the shared layout shows for the title, body and
        // confirm button.
        getBinding.titleText.text = requireContext().resources.getString(R.string.rsa_dialog_location_headline)
        getBinding.textViewInfoText.text = requireContext().resources.getString(R.string.rsa_dialog_location_subline)
        getBinding.btnConfirm.text = requireContext().resources.getString(R.string.device_settings)

        viewModel.confirmEvent().observe(viewLifecycleOwner, {
            val locationSettings = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            try {
                startActivity(locationSettings)
                // Navigating up happens only after a successful start. On failure a toast is shown
                // and the dialog stays open, unlike LocationInfoDialogFragment, which closes
                // either way.
                findNavController().navigateUp()
            } catch (exception: Exception) {
                Toast.makeText(this.context, "An error occurred", Toast.LENGTH_SHORT).show()
            }
        })



        viewModel.cancelEvent().observe(viewLifecycleOwner, { findNavController().navigateUp() })
    }
}
