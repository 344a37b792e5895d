/*
 * Handles the result of saving an applied track. The handler is given the Boolean outcome and the
 * sync row. On failure it disables and dims the fragment's apply button and shows a dialog that
 * can't be cancelled. On success it stops observing notifications, moves the session to
 * `TRACK_APPLIED`, reports the start of analysis and closes the fragment. It may then ask for an
 * app rating.
 */
package com.zenribex.sharedsync.views

import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineSession
import com.zenribex.litpromx.modules.lpmain.models.LPAccessory
import com.zenribex.litpromx.modules.lpmain.models.LPSyncTableRow
import com.zenribex.litpromx.modules.lpmain.session.LPKeyValueData
import com.zenribex.litpromx.modules.lpmain.session.LPKeys
import com.zenribex.litpromx.modules.lpmain.session.LPNotificationHandler
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.DialogHelper
import com.zenribex.litpromx.modules.lpmain.util.LPSpecificInterface
import com.zenribex.litpromx.modules.lpmain.util.SyncUtils
import com.zenribex.sharedsync.R

internal class SaveAppliedTrackConfirmationHandler(private val fragment: AbstractQuickSyncFragment) : Function2<Boolean, LPSyncTableRow, Unit> {
    override fun invoke(map: Boolean, syncTableRow: LPSyncTableRow) {
        // A false `map` means the save failed. The button stays disabled at 0.3 alpha with the
        // processing-error text, so the user can't retry from here.
        if (!map) {
            fragment.applyButton.isEnabled = false
            fragment.applyButton.alpha = 0.3f
            fragment.applyButton.text = fragment.getString(R.string.error_processing)
            DialogHelper.displayDialog(
                fragment.requireActivity(),
                null,
                fragment.getString(
                    R.string.network_problem_desc, fragment.getString(
                        R.string.nav_to_past_sync
                    )
                ),
                fragment.getString(R.string.network_problem),
                false,
                isKTM = fragment.isKTM
            )
        } else {

            // Notification observers tied to this view's lifecycle are dropped before the stage
            // advances, so they no longer react once the track is applied.
            LPNotificationHandler.notificationLD.removeObservers(fragment.viewLifecycleOwner)
            fragment.advanceSessionSyncStageTo(BKOfflineSession.ProcessingStage.TRACK_APPLIED)
            // The sync ID is built from the row's device UDID and timestamp. If `lpInterface` is
            // null, nothing is reported.
            fragment.lpInterface?.syncAnalysisStarted(
                SyncUtils.generateSyncID(
                    syncTableRow.deviceUDID,
                    syncTableRow.timestamp
                )
            )
            fragment.dismiss()
            // The rating prompt appears when the device is any precision type or when a value is
            // persisted under `PROMPT_APP_RATING`. It appears only if the activity implements
            // `LPSpecificInterface`.
            if (LPAccessory.isDeviceAnyPrecisionType(syncTableRow.deviceUDID) ||
                LPKeyValueData.getPersistedInt(
                    LPSessionManager.appContext,
                    LPKeys.PROMPT_APP_RATING
                ) != null
            )
                (fragment.requireActivity() as? LPSpecificInterface)?.promptAppRating()
        }
    }
}
