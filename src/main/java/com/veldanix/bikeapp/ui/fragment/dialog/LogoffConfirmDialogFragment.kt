/*
 * Asks the user to confirm logging out. The dialog's own LogoffConfirmViewModel serves as the base
 * view model, while a separate LogoffViewModel, shared with the profile screen, carries the logoff
 * event.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.navigation.fragment.findNavController
import com.veldanix.R
import com.veldanix.bikeapp.dialogs.BaseDialogFragment
import com.veldanix.bikeapp.viewmodel.dialog.DialogViewModel
import com.veldanix.bikeapp.viewmodel.dialog.LogoffConfirmViewModel
import com.veldanix.bikeapp.viewmodel.dialog.LogoffViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Dialog showing a confirmation prompt to log out.
 */
class LogoffConfirmDialogFragment : BaseDialogFragment() {

    private val logoffViewModel by activityViewModel<LogoffViewModel>()
    override val viewModel by viewModel<LogoffConfirmViewModel>()
    override val baseViewModel: DialogViewModel
        get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val confirmButton: Button = view.requireViewById(R.id.confirmationButton)

        confirmButton.setOnClickListener {
            // The logoff event is called first, then the dialog navigates up; the dialog itself
            // does no logoff work beyond raising the event, which the profile screen observes.
            logoffViewModel.logoffEvent().call()
            findNavController().navigateUp()
        }
    }

}
