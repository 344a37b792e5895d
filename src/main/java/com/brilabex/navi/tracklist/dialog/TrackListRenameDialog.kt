/*
 * Lets the user rename a track. newInstance puts the track id, the current name and the title
 * resource id into the arguments. createViewModel reads them back and builds a
 * TrackListRenameViewModel through the injected factory, and that view model performs the rename.
 */
package com.brilabex.navi.tracklist.dialog

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogFragment
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Dialog to rename created track
 */
class TrackListRenameDialog : BaseTextInputAlertDialogFragment() {

    @Inject
    lateinit var trackListRenameViewModelFactory: TrackListRenameViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because createViewModel uses the lateinit factory.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun createViewModel(savedInstanceState: Bundle?): BaseTextInputAlertDialogViewModel {
        // A missing text reads as an empty string, while a missing title or id reads as 0.
        return trackListRenameViewModelFactory.create(
            requireArguments().getString(ARG_TEXT).orEmpty(),
            requireArguments().getInt(ARG_TITLE),
            requireArguments().getLong(ARG_ID),
            savedInstanceState
        )
    }

    companion object {
        private const val ARG_ID = "ARG_ID"
        private const val ARG_TEXT = "ARG_TEXT"
        private const val ARG_TITLE = "ARG_TITLE"

        fun newInstance(routeTrackId: Long, text: String, @StringRes titleRes: Int): TrackListRenameDialog {
            return TrackListRenameDialog().apply {
                arguments = bundleOf(ARG_ID to routeTrackId, ARG_TEXT to text, ARG_TITLE to titleRes)
            }
        }
    }

}
