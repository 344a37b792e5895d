/*
 * Keeps the sync status of the riding coach sessions the LITPro module reports: an analysis that
 * starts marks its sync as processing, a permanently deleted sync is forgotten. attach ties it to
 * the activity whose screens show the syncs.
 */
package com.veldanix.bikeapp.services.ridingcoach

import android.app.Activity
import androidx.compose.runtime.mutableStateMapOf
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.platform.AppLogger
import java.lang.ref.WeakReference

class SyncManager(private val logger: AppLogger? = null) {

    val statuses = mutableStateMapOf<String, SyncStatus>()

    private var activity: WeakReference<Activity>? = null

    fun attach(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    fun onSyncAnalysisStarted(syncId: String) {
        logger?.info("$TAG analysis started for $syncId")
        statuses[syncId] = SyncStatus.PROCESSING
    }

    fun onSyncPermanentlyDeleted(syncId: String) {
        logger?.info("$TAG sync $syncId deleted")
        statuses.remove(syncId)
    }

    companion object {
        private const val TAG = "[SyncManager]"
    }
}
