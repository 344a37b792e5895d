/*
 * Shows a location info dialog on top of BaseDialogFragment, handing its LocationInfoViewModel
 * over as baseViewModel. Its confirmation button opens the system location settings and then
 * leaves the dialog.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.veldanix.R
import com.veldanix.bikeapp.dialogs.BaseDialogFragment
import com.veldanix.bikeapp.viewmodel.dialog.DialogViewModel
import com.veldanix.bikeapp.viewmodel.dialog.LocationInfoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationInfoDialogFragment : BaseDialogFragment() {

    override val viewModel: LocationInfoViewModel by viewModel()

    override val baseViewModel: DialogViewModel
        get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val confirmButton: Button = view.requireViewById(R.id.confirmationButton)
        confirmButton.setOnClickListener(this::openLocationSettings)

    }

    private fun openLocationSettings(view: View) {
        val locationSettings = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        try {
            startActivity(locationSettings)
        } catch (exception: Exception) {
            Toast.makeText(this.context, "An error occurred", Toast.LENGTH_SHORT).show()
        }
        // This runs whether or not the settings screen started, so a failed start shows a toast
        // and still closes the dialog.
        findNavController().navigateUp()
    }

}
