/*
 * Shows a text-input dialog for naming a new multiday trip. newInstance packs the optional start
 * and destination POIs and a title resource into the fragment arguments, and createViewModel reads
 * them back to build the view model through its assisted factory. That factory is filled by
 * injection in onCreate, which must happen before createViewModel runs.
 */
package com.brilabex.navi.multiday.dialog

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogFragment
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel
import com.brilabex.navi.poidetail.PoiData
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class MultiDayCreateNameDialogFragment : BaseTextInputAlertDialogFragment() {

    @Inject
    lateinit var multiDayCreateNameDialogViewModelFactory: MultiDayCreateNameDialogViewModel.Factory

    companion object {
        private const val ARG_START_POI = "ARG_START_POI"
        private const val ARG_DESTINATION_POI = "ARG_DESTINATION_POI"
        private const val ARG_TITLE = "ARG_TITLE"

        fun newInstance(
            startPoi: PoiData?,
            destinationPoi: PoiData?,
            @StringRes titleRes: Int
        ): MultiDayCreateNameDialogFragment {
            // Either POI may be null; bundleOf stores the null, getParcelable returns null again,
            // and the default-title helper handles it.
            val args = bundleOf(
                ARG_START_POI to startPoi,
                ARG_DESTINATION_POI to destinationPoi,
                ARG_TITLE to titleRes
            )

            return MultiDayCreateNameDialogFragment().apply { arguments = args }
        }
    }

    override fun createViewModel(savedInstanceState: Bundle?): BaseTextInputAlertDialogViewModel =
        multiDayCreateNameDialogViewModelFactory.create(
            requireArguments().getParcelable(ARG_START_POI),
            requireArguments().getParcelable(ARG_DESTINATION_POI),
            requireArguments().getInt(ARG_TITLE),
            savedInstanceState
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so the lateinit factory is set, because reading it earlier throws
        // UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

}
