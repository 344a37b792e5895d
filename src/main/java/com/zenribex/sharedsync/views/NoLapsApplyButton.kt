/*
 * turns the apply button into a delete button when no laps were found. It hides the loading view,
 * enables the button, wires it to the delete action and shows the no-laps alert
 */
package com.zenribex.sharedsync.views

import android.view.View
import com.zenribex.sharedsync.R

internal fun setupNoLapsApplyButton(fragment: AbstractQuickSyncFragment) {
    fragment.applyButtonLoadingView.visibility = View.GONE
    fragment.applyButton.visibility = View.VISIBLE
    fragment.applyButton.isEnabled = true
    fragment.applyButton.setOnClickListener { fragment.deleteButtonAction() }
    fragment.applyButton.text = fragment.getString(R.string.no_laps_delete)
    fragment.showNoLapsFoundAlert()
}
