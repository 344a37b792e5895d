/*
 * Callable that relabels the fragment's apply button with the uploading text when invoked.
 */
package com.zenribex.sharedsync.views

import com.zenribex.sharedsync.R

class UploadingLabelUpdate(
    private val fragment: AbstractQuickSyncFragment
) : () -> Unit {
    override fun invoke() {
        fragment.applyButton.text = fragment.getString(R.string.uploading)
    }
}
