/*
 * deletes the selected session's sync. If the session is on the cloud, the view model deletes the
 * sync for the row's device and timestamp. In every case the stage is set to DELETED and the host
 * interface gets the removed sync ID. When a device UDID is known, a REFRESH_PAST_SYNCS
 * notification carrying that UDID is posted. The fragment is dismissed last
 */
package com.zenribex.sharedsync.views

import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineSession
import com.zenribex.litpromx.modules.lpmain.session.LPNotificationHandler
import com.zenribex.litpromx.modules.lpmain.util.SyncUtils

internal class DeleteSyncAction(
    private val fragment : AbstractQuickSyncFragment
) : () -> Unit {
    override fun invoke() {
        // the sync data can only be deleted when the session can be uploaded
        // and a sync table row exists for it
        val selectedSessNotOnCloud = !fragment.canSelectedSessBeUploaded() || fragment.viewModel.syncTableRow == null;

        // the double negation means this branch runs only when the session can be uploaded and a
        // row is present. The !! reads of syncTableRow rely on that
        if (!selectedSessNotOnCloud) {

            fragment.viewModel.deleteSyncForDeviceUDID(
                fragment.viewModel.syncTableRow!!.deviceUDID,
                fragment.viewModel.syncTableRow!!.timestamp)
        }
        // the stage moves to DELETED whether or not a cloud delete was requested
        fragment.advanceSessionSyncStageTo(BKOfflineSession.ProcessingStage.DELETED);

        // the deleted sync is taken from the sync table row if there is one,
        // otherwise from the offline session
        val tmpDeviceUDIDRef : String? =
            if (!selectedSessNotOnCloud) {
                val deviceUDID = fragment.viewModel.syncTableRow!!.deviceUDID
                fragment.lpInterface?.syncPermanentlyDeleted(
                    SyncUtils.generateSyncID(deviceUDID,
                        fragment.viewModel.syncTableRow!!.timestamp)
                );
                deviceUDID
            } else {
                // with no offline session either, the result is null, no sync ID is reported and
                // no refresh notification is posted
                fragment.viewModel.offlineSess?.let { pendingSess ->
                    val deviceUDID = pendingSess.deviceUDID
                    fragment.lpInterface?.syncPermanentlyDeleted(
                        SyncUtils.generateSyncID(deviceUDID!!, pendingSess.startTimestamp.toLong())
                    );
                    deviceUDID
                }
            }
        tmpDeviceUDIDRef?.let {
                LPNotificationHandler.postPersistentNotification(
                    LPNotificationHandler.LPNotification(
                        LPNotificationHandler.NotificationID.REFRESH_PAST_SYNCS, mapOf(
                            Pair("deviceUDID", it)
                        )
                    )
                );
        }
        fragment.dismiss()
        fragment.dismiss()
    }
}
