/*
 * Finishes a track apply. While the view binding still exists, it turns the apply button into a
 * done button. It then always moves the session to the track-applied stage and clears the view
 * model's sync-table loading flag.
 */
package com.zenribex.sharedsync.views

import android.view.View
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineSession
import com.zenribex.sharedsync.R

class SyncTableRowAction(
    private val fragment: AbstractQuickSyncFragment
) : () -> Unit {
    override fun invoke() {
        // When the binding is gone, only the button changes are skipped; the stage and view model
        // updates below still run.
        if (fragment.getBindingNullable() != null) {
            fragment.dismissButton.visibility = View.GONE
            fragment.applyButton.isEnabled = false
            fragment.applyButton.alpha = 1f
            fragment.moreOptionsButton.visibility = View.GONE
            fragment.applyButton.text = fragment.getString(R.string.all_done)
            fragment.applyButtonLoadingView.visibility = View.GONE
            fragment.applyButton.isEnabled = true
            fragment.applyButton.setOnClickListener {
                fragment.doneButtonAction()
            }
        }
        fragment.advanceSessionSyncStageTo(BKOfflineSession.ProcessingStage.TRACK_APPLIED)
        fragment.viewModel.alreadyLoadingSyncTableRow = false
        fragment.viewModel.invalidateAutoRefresh()
    }
}
