/*
 * Presents a two-button warning that a required permission was denied. Confirm opens the system
 * app-details settings page for this package, while cancel only closes the dialog. The layout is
 * data-bound to the view model, and onViewCreated observes its confirm and cancel click events.
 * The title, subline and confirm label are then set in code after inflation.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.veldanix.R
import com.veldanix.bikeapp.viewmodel.dialog.FirmwareAvailableViewModel
import com.veldanix.databinding.DialogInfoTwoButtonsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment used to display a warning a critical permission has been denied and RSA cannot be used.
 */
class PermissionDismissedDialogFragment : DialogFragment() {

    //////////
    // View Model
    ///////////

    /**
     * ViewModel
     */
    val viewModel: FirmwareAvailableViewModel by viewModel()

    ///////////
    // Fragment lifecycle
    ///////////

    /**
     * Inflate custom layout for confirming permissions.
     *
     * @param inflater an inflater object
     * @param container a container for the presented information
     * @param savedInstanceState state from a previous instance
     *
     * @return a view that was created
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Lets the back key dismiss the dialog as well as the cancel button.
        isCancelable = true

        val binding: DialogInfoTwoButtonsBinding = DataBindingUtil.inflate(
                inflater, R.layout.dialog_info_two_buttons, container, false)

        binding.viewModel = viewModel
        // Tying bound LiveData to the view lifecycle stops updates once the view is destroyed,
        // even if the fragment instance lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Set headline text
        view.requireViewById<TextView>(R.id.titleText)
                .text = requireContext().resources.getString(R.string.rsa_dialog_location_headline)
        // Set subline
        view.requireViewById<TextView>(R.id.textViewInfoText)
                .text = requireContext().resources.getString(R.string.rsa_dialog_location_subline)

        // Set text of Button for navigation to settings
        view.requireViewById<Button>(R.id.btnConfirm)
                .text = requireContext().resources.getString(R.string.go_to_settings)

        // The intent pairs the app-details settings action with a URI built from the "package"
        // scheme and this app's package name. If starting the intent throws, a short toast is
        // shown and the dialog stays open, because navigateUp runs only after a successful start.
        viewModel.confirmEvent().observe(viewLifecycleOwner, Observer {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            intent.data = uri
            try {
                startActivity(intent)
                findNavController().navigateUp()
            } catch (exception: Exception) {
                Toast.makeText(context, "An error occurred", Toast.LENGTH_SHORT).show()
            }
        })

        // Cancel just closes the dialog and reports nothing back.
        viewModel.cancelEvent().observe(viewLifecycleOwner, Observer {
            findNavController().navigateUp()
        })
    }
}
