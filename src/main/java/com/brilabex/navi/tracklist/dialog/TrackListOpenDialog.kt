/*
 * Shows a text input dialog with three buttons and forwards the button the user picked to a
 * Callback. newInstance stores the four string resource ids in the arguments and keeps the
 * callback in a field. createViewModel later reads those ids back and builds a
 * TrackListOpenViewModel through the injected factory. onCreateDialog collects that view model's
 * result events, calls the matching Callback method and dismisses the dialog after each one.
 */
package com.brilabex.navi.tracklist.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogFragment
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Text input dialog with three buttons, reporting the chosen button through [Callback]
 */
class TrackListOpenDialog : BaseTextInputAlertDialogFragment() {

    /**
     * Only newInstance sets this, and it is not kept in the arguments. A dialog recreated by the
     * system therefore holds null here, and the safe calls drop every result.
     */
    private var callback: Callback? = null

    interface Callback {
        fun onPrimary(text: String)
        fun onSecondary()
        fun onTertiary()
    }

    @Inject
    lateinit var trackListOpenViewModelFactory: TrackListOpenViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate and before createViewModel, which reads the lateinit
        // factory and would throw if it were still unset.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun createViewModel(savedInstanceState: Bundle?): BaseTextInputAlertDialogViewModel {
        // These keys are the ones newInstance writes; a missing key reads as 0 from getInt.
        return trackListOpenViewModelFactory.create(
            requireArguments().getInt(ARG_TITLE),
            requireArguments().getInt(ARG_PRIMARY),
            requireArguments().getInt(ARG_SECONDARY),
            requireArguments().getInt(ARG_TERTIARY),
            savedInstanceState
        )
    }

    /**
     * The collection is launched in lifecycleScope, so it stops when the fragment is destroyed,
     * and every result, whatever its type, ends with dismiss().
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        (viewModel as TrackListOpenViewModel).event
            .onEach { result ->
                when (result) {
                    is TrackListOpenViewModel.Result.Primary -> {
                        callback?.onPrimary(result.name)
                    }
                    is TrackListOpenViewModel.Result.Secondary -> {
                        callback?.onSecondary()
                    }
                    is TrackListOpenViewModel.Result.Tertiary -> {
                        callback?.onTertiary()
                    }
                }
                dismiss()
            }
            .launchIn(lifecycleScope)

        return dialog
    }

    companion object {

        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_PRIMARY = "ARG_PRIMARY"
        private const val ARG_SECONDARY = "ARG_SECONDARY"
        private const val ARG_TERTIARY = "ARG_TERTIARY"

        fun newInstance(
            @StringRes titleRes: Int, @StringRes primaryRes: Int, @StringRes secondaryRes: Int,
            @StringRes tertiaryRes: Int, callback: Callback
        ): TrackListOpenDialog {
            return TrackListOpenDialog().apply {
                arguments = bundleOf(
                    ARG_TITLE to titleRes,
                    ARG_PRIMARY to primaryRes,
                    ARG_SECONDARY to secondaryRes,
                    ARG_TERTIARY to tertiaryRes
                )
                this.callback = callback
            }
        }
    }

}
