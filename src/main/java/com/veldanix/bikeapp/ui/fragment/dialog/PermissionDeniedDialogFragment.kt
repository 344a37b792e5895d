/*
 * Shows a confirmation dialog for a denied permission and switches to storage wording when the
 * "isStorage" argument is true. On confirm it posts a click event through a view model shared with
 * the host scope, then closes itself.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.veldanix.R
import com.veldanix.bikeapp.viewmodel.dialog.CameraPermissionDeniedDialog
import com.veldanix.bikeapp.viewmodel.dialog.ClickEventViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment used to display a notice that a permission was denied.
 */
class PermissionDeniedDialogFragment : BaseConfirmationDialogFragment() {

    override val viewModel: CameraPermissionDeniedDialog by viewModel()

    /**
     * ActionViewModel
     * This viewmodel liveData is used to signalize the user action for dismiss this dialog
     * from PermissionDeniedDialogFragment.
     */
    private val actionViewModel: ClickEventViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments, or a flag that is absent or false, leave the layout's default
        // explanation text in place.
        if (arguments?.getBoolean("isStorage") == true) {
            view.requireViewById<TextView>(R.id.elementText).setText(R.string.profile_no_permission_storage_explanation)
        }
        view.requireViewById<Button>(R.id.confirmationButton).setOnClickListener { v: View -> onConfirmClick(v) }
    }

    private fun onConfirmClick(view: View) {
        // The event is posted on the shared view model, not this fragment's own, so it can still
        // be observed after navigateUp removes this dialog.
        actionViewModel.clickEvent.postCall()
        findNavController().navigateUp()
    }
}
