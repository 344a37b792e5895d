/*
 * Error dialog with only the generic profile error message; its primary action pops back first and
 * then posts a DialogDismissEvent on the EventBus.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import androidx.navigation.fragment.findNavController
import com.veldanix.R
import com.veldanix.bikeapp.util.EventBus

class GenericErrorDialogFragment : BaseErrorDialogFragment(R.string.profile_error_generic) {
    override fun onPrimaryAction() {
        findNavController().navigateUp()
        EventBus.post(EventBus.EventType.DialogDismissEvent)
    }
}
