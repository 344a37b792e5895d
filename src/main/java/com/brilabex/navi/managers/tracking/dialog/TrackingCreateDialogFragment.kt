/*
 * Shows a text-input dialog that ends a tracking session. The fragment gets its view model factory
 * through injection and closes the dialog when the view model signals dismissal. Injection must
 * run before the base class needs the factory. The subscription made in onCreateDialog lives until
 * onDestroy.
 */
package com.brilabex.navi.managers.tracking.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogFragment
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel
import com.brilabex.navi.managers.tracking.TrackingManager
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class TrackingCreateDialogFragment : BaseTextInputAlertDialogFragment() {

    @Inject
    lateinit var trackingCreateDialogViewModelFactory: TrackingCreateDialogViewModel.Factory

    @Inject
    lateinit var trackingManager: TrackingManager

    private var disposable: Disposable? = null

    /**
     * Reads the title resource stored by newInstance. requireArguments throws if the fragment was
     * created without arguments.
     */
    override fun createViewModel(savedInstanceState: Bundle?): BaseTextInputAlertDialogViewModel {
        val titleRes = requireArguments().getInt(ARG_TITLE)
        return trackingCreateDialogViewModelFactory.create(titleRes, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit fields are set before any
        // base-class setup can reach createViewModel.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes createViewModel returned a TrackingCreateDialogViewModel. Each dismiss
        // notification closes this dialog.
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            disposable = (viewModel as TrackingCreateDialogViewModel).dismissDialog.subscribe { dialog.dismiss() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the dismiss subscription from outliving the fragment and keeping a
        // reference to the dialog.
        disposable?.dispose()
    }

    companion object {

        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * The title is passed as an argument rather than a field so it survives fragment
         * re-creation.
         */
        fun newInstance(@StringRes titleRes: Int) = TrackingCreateDialogFragment().apply {
            arguments = bundleOf(ARG_TITLE to titleRes)
        }
    }
}
