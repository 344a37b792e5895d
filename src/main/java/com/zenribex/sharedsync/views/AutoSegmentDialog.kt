/*
 * Shows a one-button hint dialog from a track wizard fragment, styled by whether the session user
 * is a KTM user; it does nothing when the fragment has no activity.
 */
package com.zenribex.sharedsync.views

import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.DialogHelper
import com.zenribex.sharedsync.R

fun AbstractTrackWizardFragment.showAutoSegmentDialog() {
    activity?.let { activity ->
        DialogHelper.displayDialog(
            activity,
            isKTM = LPSessionManager.isKTMUser(),
            title = getString(R.string.try_again_question),
            message = getString(R.string.tw_auto_segment_hint),
            positiveText = getString(R.string.ok)
        )
    }
}
