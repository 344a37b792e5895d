/*
 * Asks for the VIN of the chosen bike model. The view model checks it (VinEnterDialogViewModel);
 * a check that fails shows its reason under the field, a VIN of another model opens the
 * VIN-different dialog, and a matching VIN adds the bike and returns to the garage.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veldanix.R
import com.veldanix.bikeapp.viewmodel.dialog.VinEnterDialogViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class VinEnterDialogFragment : DialogFragment() {
    private val args: VinEnterDialogFragmentArgs by navArgs()
    /**
     * Koin passes the bike model chosen in the navigation arguments to the view model; the
     * delegate reads args only on first use, after the arguments are set.
     */
    private val viewModel: VinEnterDialogViewModel by viewModel { parametersOf(args.selectedBikeModel) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_vin_enter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val errorText = view.requireViewById<TextView>(R.id.vinErrorText)
        // Every edit pushes the field's current text into vinInput; a null Editable becomes null.
        view.requireViewById<EditText>(R.id.vinInput).doAfterTextChanged { viewModel.vinInput.value = it?.toString() }
        // Submitting gives no direct result; its outcome arrives as one of the events observed
        // below.
        view.requireViewById<Button>(R.id.confirmationButton).setOnClickListener { viewModel.submitVin() }
        view.requireViewById<Button>(R.id.cancelButton).setOnClickListener { viewModel.dismiss() }
        // The confirm button's enabled state follows submitEnabled from the view model.
        viewModel.submitEnabled.observe(viewLifecycleOwner) { view.requireViewById<Button>(R.id.confirmationButton).isEnabled = it }
        // Both cancel, through viewModel.dismiss, and any other close the view model signals end
        // here.
        viewModel.closeEvent.observe(viewLifecycleOwner) { dismiss() }
        // All failure events write into the same error text, so the latest message replaces the
        // previous one; nothing here clears it while typing.
        viewModel.invalidVinEvent.observe(viewLifecycleOwner) { errorText.setText(R.string.addbike_list_invalid_vin) }
        viewModel.unsupportedVinEvent.observe(viewLifecycleOwner) { errorText.setText(R.string.addbike_list_unsupported_vin) }
        viewModel.alreadyInGarageEvent.observe(viewLifecycleOwner) { errorText.setText(R.string.addBike_list_vin_in_use) }
        viewModel.noInternetEvent.observe(viewLifecycleOwner) { errorText.setText(R.string.no_internet_connection) }
        viewModel.authErrorEvent.observe(viewLifecycleOwner) { errorText.setText(R.string.dialog_error) }
        // A VIN of another model opens the VIN-different dialog with that VIN to show.
        viewModel.vinAlreadyExistsEvent.observe(viewLifecycleOwner) { vin ->
            findNavController().navigate(GarageDialogDirections2.vinDifferentDirections(vin))
        }
        // Popping to garageFragment with inclusive false removes this dialog and everything above
        // the garage, leaving the garage on top.
        viewModel.vinSubmitEvent.observe(viewLifecycleOwner) {
            findNavController().popBackStack(R.id.garageFragment, false)
        }
    }
}
