/*
 * sets the apply button label from the current KTM offline upload status, or shows the upload
 * failure. It then records a debug hint and reruns the fragment's upload success-or-skip step
 */
package com.zenribex.sharedsync.views

import com.zenribex.litpromx.modules.lpmain.session.KTMSyncManager
import com.zenribex.litpromx.modules.lpmain.session.KTMSyncManager.KTMSessionUploadStatus
import com.zenribex.litpromx.modules.lpmain.viewmodels.QuickSyncDebugHint
import com.zenribex.sharedsync.R

internal fun refreshApplyButtonForUploadStatus(fragment: AbstractQuickSyncFragment) {
    when (KTMSyncManager.ktmSessionUploadStatus.value) {
        // before any status is published, the label already reads as uploading, with trailing dots
        null -> {
            fragment.applyButton.text = fragment.getString(R.string.uploading) + "..."
        }
        KTMSessionUploadStatus.KTM_OFFLINE_SESSION_UPLOAD_STARTED -> {
            fragment.applyButton.text = fragment.getString(R.string.uploading)
        }
        KTMSessionUploadStatus.KTM_OFFLINE_SESSION_UPLOAD_COMPLETED -> {
            fragment.applyButton.text = fragment.getString(R.string.preparing) + "..."
        }
        KTMSessionUploadStatus.KTM_OFFLINE_SESSION_UPLOAD_FAILED -> {
            fragment.displayFailedUploading()
        }
        else -> {}
    }
    // these two calls run for every status, including failure and unlisted ones
    fragment.viewModel.setTmpDebugHintInt(QuickSyncDebugHint.PRE_BK_AUTO_REFRESH)
    fragment.bkUploadSuccessOrSkip(true, true)
}
