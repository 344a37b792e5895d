/*
 * Tells the user that the customer service request was sent (CustomerServiceFragment's
 * uploadedRequestSuccessDialog); OK goes back to the settings.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.veldanix.R

class UploadedRequestSuccessDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.customer_service_request_sent)
            .setPositiveButton(android.R.string.ok) { _, _ -> findNavController().popBackStack(R.id.settingsFragment, false) }
            .create()
}
