/*
 * Singleton that publishes the latest offline-session upload status through a MutableLiveData for
 * observers. Once the host reports the upload of an offline session (device id and row timestamp)
 * completed, the session's readings go to the riding coach server, which makes its sync row and
 * processes it (QuickSyncViewModel.uploadBKReadings).
 */
package com.zenribex.litpromx.modules.lpmain.session

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineIngester
import com.zenribex.litpromx.modules.lpmain.autolap.LPPersistSessions
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.util.LiveDataHelper
import com.zenribex.litpromx.modules.lpmain.util.SyncUtils
import com.zenribex.litpromx.modules.lpmain.viewmodels.QuickSyncViewModel
import kotlinx.coroutines.launch
import org.koin.core.component.get
import timber.log.Timber

object KTMSyncManager : LiveDataHelper, LPKoinComponent {
    val ktmSessionUploadStatus = MutableLiveData<KTMSessionUploadStatus>()

    fun setSessionUploadStatus(status: KTMSessionUploadStatus, deviceUDID:String, syncRowTimestamp:Long) {
        Timber.d("NZN_SYNC_MANAGER: setSessionUploadStatus status: $status, deviceUDID: $deviceUDID, syncRowTimestamp: $syncRowTimestamp")

        ktmSessionUploadStatus.set(status)
        if (status != KTMSessionUploadStatus.KTM_OFFLINE_SESSION_UPLOAD_COMPLETED) return
        val sessionID = SyncUtils.generateSyncID(deviceUDID, syncRowTimestamp)
        val session = LPPersistSessions.loadBKOfflineSessionsJSON(BKOfflineIngester.bkOfflineSessionsFilename)
            ?.firstOrNull { it.sessionID == sessionID } ?: return
        val upload = QuickSyncViewModel(get()).apply { offlineSess = session }
        upload.viewModelScope.launch {
            LPPersistSessions.loadReadingsDataJSON(session.readingsFile)?.let { upload.uploadBKReadings(it, {}, {}) }
        }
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
