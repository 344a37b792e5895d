/*
 * Shows a single-line text-input dialog for renaming an existing multiday trip. The trip id, its
 * current name and a title resource travel through the fragment arguments into an assisted
 * view-model factory that is injected in onCreate.
 */
package com.brilabex.navi.multiday.dialog

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogFragment
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class MultiDayRenameDialogFragment : BaseTextInputAlertDialogFragment() {

    @Inject
    lateinit var multiDayRenameDialogViewModelFactory: MultiDayRenameDialogViewModel.Factory

    companion object {
        private const val ARG_ID = "ARG_ID"
        private const val ARG_NAME = "ARG_NAME"
        private const val ARG_TITLE = "ARG_TITLE"

        fun newInstance(
            multiDayTripId: Long,
            name: String,
            @StringRes titleRes: Int
        ): MultiDayRenameDialogFragment {
            val args = bundleOf(
                ARG_ID to multiDayTripId,
                ARG_NAME to name,
                ARG_TITLE to titleRes
            )

            return MultiDayRenameDialogFragment().apply { arguments = args }
        }
    }

    /**
     * The non-null assertion holds for fragments made by newInstance, which always stores a
     * String. A fragment built without those arguments throws here, and a missing id or title
     * would read as 0.
     */
    override fun createViewModel(savedInstanceState: Bundle?): BaseTextInputAlertDialogViewModel =
        multiDayRenameDialogViewModelFactory.create(
            requireArguments().getLong(ARG_ID),
            requireArguments().getString(ARG_NAME)!!,
            requireArguments().getInt(ARG_TITLE),
            savedInstanceState
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so the factory is ready before createViewModel can
        // read it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

}
