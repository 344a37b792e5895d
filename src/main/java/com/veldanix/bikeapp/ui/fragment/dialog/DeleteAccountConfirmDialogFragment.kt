/*
 * Asks the rider to confirm deleting the account (the profile graph's confirmDeleteAccountDialogFragment).
 * The confirmation is posted on a view model shared with the profile screen, which deletes the account, then
 * the dialog closes.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.navigation.fragment.findNavController
import com.veldanix.R
import com.veldanix.bikeapp.viewmodel.dialog.ConfirmEventViewModel
import com.veldanix.bikeapp.viewmodel.dialog.DeleteAccountDialog
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountConfirmDialogFragment : BaseConfirmationDialogFragment() {

    override val viewModel: DeleteAccountDialog by viewModel()
    private val confirmViewModel: ConfirmEventViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<Button>(R.id.confirmationButton).setOnClickListener {
            confirmViewModel.confirmEvent.call()
            findNavController().navigateUp()
        }
    }
}
