/*
 * Builds a two-button alert dialog from a view model that subclasses supply through
 * createViewModel, and forwards cancellation and button clicks to that view model.
 */
package com.brilabex.navi.alertdialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

abstract class BaseAlertDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreate, so it is ready by the time onCreateDialog reads it.
     */
    protected lateinit var viewModel: BaseAlertDialogViewModel

    abstract fun createViewModel(): BaseAlertDialogViewModel

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or touch outside the dialog ends up here, not in the button callbacks.
        viewModel.onDialogCanceled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = createViewModel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(viewModel.title)
            .setMessage(viewModel.message)
            .setPositiveButton(viewModel.positiveButtonName) { _, _ ->
                viewModel.onPositiveButtonClick()
                // Both button handlers notify the view model first and then dismiss explicitly.
                dismiss()
            }
            .setNegativeButton(viewModel.negativeButtonName) { _, _ ->
                viewModel.onNegativeButtonClick()
                dismiss()
            }
            .create()
    }
}
