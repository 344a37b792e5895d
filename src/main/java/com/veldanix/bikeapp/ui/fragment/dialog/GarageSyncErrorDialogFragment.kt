/*
 * Error dialog built from the garage sync message and title resources, whose primary action posts
 * to the view model's primary action event instead of navigating itself.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import com.veldanix.R
import com.veldanix.bikeapp.viewmodel.dialog.GarageSyncErrorViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class GarageSyncErrorDialogFragment :
    BaseErrorDialogFragment(R.string.garage_sync_error_message, R.string.garage_sync_error_title) {
    private val syncErrorViewModel: GarageSyncErrorViewModel by viewModel()

    override fun onPrimaryAction() {
        syncErrorViewModel.primaryActionEvent().postCall()
    }
}
