/*
 * Singleton that publishes the latest offline-session upload status through a MutableLiveData for
 * observers. setSessionUploadStatus logs the device id and row timestamp but passes only the
 * status to set from LiveDataHelper.
 */
package com.zenribex.litpromx.modules.lpmain.session

import androidx.lifecycle.MutableLiveData
import com.zenribex.litpromx.modules.lpmain.util.LiveDataHelper
import timber.log.Timber

object KTMSyncManager : LiveDataHelper{
    val ktmSessionUploadStatus = MutableLiveData<KTMSessionUploadStatus>()

    fun setSessionUploadStatus(status: KTMSessionUploadStatus, deviceUDID:String, syncRowTimestamp:Long) {
        Timber.d("NZN_SYNC_MANAGER: setSessionUploadStatus status: $status, deviceUDID: $deviceUDID, syncRowTimestamp: $syncRowTimestamp")

        ktmSessionUploadStatus.set(status)
    }

    /**
     * Observers see one of these three states, the most recent one set.
     */
    enum class KTMSessionUploadStatus {
        KTM_OFFLINE_SESSION_UPLOAD_STARTED,
        KTM_OFFLINE_SESSION_UPLOAD_COMPLETED,
        KTM_OFFLINE_SESSION_UPLOAD_FAILED
    }
}
