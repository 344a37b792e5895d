/*
 * watches the posted notification list and hands the first NEW_SESSION notification to the
 * quick-sync fragment as a stage-one status update. After that it removes the persisted
 * notification with the same ID. A null or empty list, or one with no NEW_SESSION entry, does
 * nothing
 */
package com.zenribex.sharedsync.views

import com.zenribex.litpromx.modules.lpmain.session.LPNotificationHandler
import com.zenribex.litpromx.modules.lpmain.session.LPNotificationHandler.LPNotification
import timber.log.Timber

internal class BkUploadSuccessOrSkipObserver(
	private val fragment : AbstractQuickSyncFragment
) : (List<LPNotification>?) -> Unit {
	override fun invoke(notiList: List<LPNotification>?) {
		notiList?.takeIf { it.isNotEmpty() }?.firstOrNull { n -> n.notificationID ==
		        LPNotificationHandler.NotificationID.NEW_SESSION }
			?.let { toObserve ->
				Timber.d( "APP_DEBUG: observed noti in AQS. ID: "
						+ toObserve.notificationID);
				fragment.didGetStageOneStatusUpdate(toObserve);
				// the persisted copy is removed only after the fragment has been given the
				// notification
				LPNotificationHandler.removePersistedNotification(toObserve.notificationID);
			}
	}
}
