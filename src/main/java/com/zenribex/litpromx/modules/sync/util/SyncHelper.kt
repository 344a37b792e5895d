/*
 * Opens the quick sync screens and loads and deletes sync rows. Both launch methods show a KTM or
 * LP fragment, chosen by user type, under the shared "QuickSyncFragment" tag. qsFragmentWillOpen
 * and a lookup by that tag stop a second fragment from stacking, and the callback handed to each
 * fragment clears the flag once it shows. loadSyncTableRow splits a sync ID into device UDID and
 * timestamp, asks the injected repository for the row and turns error responses into a
 * SyncRowStatus. permanentlyDeleteSync removes the local offline session first and only then the
 * remote sync, reporting one boolean through its callback.
 */
package com.zenribex.litpromx.modules.sync.util

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.zenribex.ktmsync.ui.KTMQuickSyncFragment
import com.zenribex.ktmsync.ui.KTMQuickSyncUploadedFragment
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineIngester
import com.zenribex.litpromx.modules.lpmain.autolap.LPPersistSessions
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.LPSyncTableRow
import com.zenribex.litpromx.modules.lpmain.models.SyncRowStatus
import com.zenribex.litpromx.modules.lpmain.repository.SyncRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.ErrorHandling
import com.zenribex.litpromx.modules.lpmain.util.SyncUtils
import com.zenribex.litpromx.modules.lpmain.util.getIntFromDoubleOrInt
import com.zenribex.litpromx.modules.sync.ui.LPQuickSyncFragment
import com.zenribex.litpromx.modules.sync.ui.LPQuickSyncUploadedFragment
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.koin.core.component.inject
import timber.log.Timber

object SyncHelper : LPKoinComponent {
    /**
     * Set just before a fragment is shown and cleared by onShowQSFragment. While it is true,
     * checkAlreadyShowing refuses every launch, even when no fragment can yet be found by tag.
     */
    var qsFragmentWillOpen = false

    // Called once the quick sync fragment is shown
    private val onShowQSFragment: () -> Unit = { qsFragmentWillOpen = false }

    data class SyncRowAndStatus(val syncRow: LPSyncTableRow?, val syncStatus: SyncRowStatus)

    /**
     * Returns the session IDs of the persisted offline sessions. When the loader returns null, the
     * result is an empty list.
     */
    fun getOfflineSyncIDs(deviceUDID: String = ""): List<String> {
        val offlineSessions =
            LPPersistSessions.loadBKOfflineSessionsJSON(BKOfflineIngester.bkOfflineSessionsFilename, deviceUDID)
                ?: emptyList()
        return offlineSessions.map { it.sessionID }
    }

    /**
     * Returns null when no GPX URL can be parsed from the row. Otherwise the bundle holds the row
     * and the first generated GPX file URL.
     */
    fun getSetupReviewNavBundle(syncRow: LPSyncTableRow): Bundle? {
        val gpxFileURL = parseGPXFileURL(syncRow) ?: run {
            Timber.d("ACME_MOTO: Sync row data is invalid")
            return null
        }
        return bundleOf(
            "syncTableRow" to syncRow,
            "gpxFileURL" to gpxFileURL,
        )
    }

    fun getSyncStatusForSyncRow(syncRow: LPSyncTableRow): SyncRowStatus {
        // Rows of the past syncs list carry their status as completionStatus. A row with neither
        // is read as PROCESSING. valueOf throws IllegalArgumentException for any string that
        // names no SyncRowStatus constant.
        return SyncRowStatus.valueOf(syncRow.syncStatus ?: syncRow.completionStatus ?: "PROCESSING")
    }

    fun launchQSOffline(activity: FragmentActivity, sessionID: String? = null) {
        if (checkAlreadyShowing(activity)) return

        // Set before the fragment is shown, so that a launch arriving before the new fragment is
        // visible is still refused.
        qsFragmentWillOpen = true
        if (LPSessionManager.isKTMUser()) {
            KTMQuickSyncFragment(sessionID, onShowQSFragment)
                .show(activity.supportFragmentManager, "QuickSyncFragment")

        } else {
            LPQuickSyncFragment(sessionID, onShowQSFragment)
                .show(activity.supportFragmentManager, "QuickSyncFragment")
        }
    }


    fun launchQSU(
        activity: FragmentActivity,
        syncTableRow: LPSyncTableRow,
        cameFromMainFeed: Boolean = false,
    ) {
        if (checkAlreadyShowing(activity)) return

        qsFragmentWillOpen = true
        if (LPSessionManager.isKTMUser()) {
            KTMQuickSyncUploadedFragment(syncTableRow, cameFromMainFeed, onShowQSFragment)
                .show(activity.supportFragmentManager, "QuickSyncFragment")

        } else {
            LPQuickSyncUploadedFragment(syncTableRow, cameFromMainFeed, onShowQSFragment)
                .show(activity.supportFragmentManager, "QuickSyncFragment")
        }
    }

    /**
     * An unparsable ID gives ERROR. A network error or a timeout message gives OFFLINE. Any other
     * error with no data gives NEVER_UPLOADED. Otherwise the row comes back with its own stored
     * status.
     */
    suspend fun loadSyncTableRow(syncID: String): SyncRowAndStatus {
        Timber.d("ACME_QS: loadSyncTableRow()")
        val (deviceUDID, syncTimestamp) = parseSyncID(syncID) ?: run {
            Timber.d("ACME_DEBUG: SyncID invalid")
            return SyncRowAndStatus(null, SyncRowStatus.ERROR)
        }

        // Koin's inject() delegate resolves the repository lazily, on its first use in the next
        // line.
        val syncRepository: SyncRepositoryImpl by inject()
        val dataResponse = syncRepository.loadSyncTableRow(deviceUDID, syncTimestamp)
        return if (dataResponse.errorResponse?.message == ErrorHandling.NETWORK_ERROR) {
            SyncRowAndStatus(null, SyncRowStatus.OFFLINE)
        } else if (dataResponse.errorResponse?.message == ErrorHandling.NETWORK_ERROR_TIMEOUT) {
            SyncRowAndStatus(null, SyncRowStatus.OFFLINE)
        } else if (dataResponse.errorResponse != null && dataResponse.data == null) {
            SyncRowAndStatus(null, SyncRowStatus.NEVER_UPLOADED)
        } else {
            val syncRow = dataResponse.data
            val syncStatus = getSyncStatusForSyncRow(dataResponse.data!!)
            SyncRowAndStatus(syncRow, syncStatus)
        }
    }

    suspend fun loadSyncTableRowAndStatus(syncID: String): SyncRowAndStatus {
        return loadSyncTableRow(syncID)
    }

    suspend fun permanentlyDeleteSync(
        deviceUDID: String,
        syncTimestamp: Long,
        successCallback: (Boolean) -> Unit = {}
    ) {
        // This ID is the key of the local offline session. If deleting it fails, the method
        // returns before the remote delete, so the server copy stays.
        val sessionID = SyncUtils.generateSyncID(deviceUDID, syncTimestamp)

        // Delete the local offline session
        val success = BKOfflineIngester.deleteSession(sessionID, deviceUDID)
        if (!success) {
            successCallback(false)
            return
        }

        // Delete the sync through the repository
        val syncRepository: SyncRepositoryImpl by inject()
        val dataResponse = syncRepository.deleteSyncForDeviceUDID(deviceUDID, syncTimestamp)
        if (dataResponse.errorResponse != null) {
            successCallback(false)
            return
        }

        successCallback(true)
    }

    private fun checkAlreadyShowing(activity: FragmentActivity): Boolean {
        val currentFragment =
            activity.supportFragmentManager.findFragmentByTag("QuickSyncFragment")

        // Elvis binds tighter than ||, so this reads as (isVisible ?: false) ||
        // qsFragmentWillOpen. A fragment that cannot be found counts as not visible.
        val show = currentFragment?.isVisible ?: false || qsFragmentWillOpen

        if (show) {
            Timber.d("ACME_DEBUG: preventing show QS Fragment")
        }
        return show
    }

    /**
     * The column holds a JSON array as a string. An empty string or an empty array gives null;
     * otherwise the content of the first element is used, e.g. ["a.gpx","b.gpx"] gives "a.gpx".
     */
    private fun parseGPXFileURL(syncRow: LPSyncTableRow): String? {
        return if (syncRow.generatedGPXFiles.isNotEmpty()) {
            val generatedGPXFiles = Json.decodeFromString<JsonArray>(syncRow.generatedGPXFiles)

            if (generatedGPXFiles.isEmpty()) {
                Timber.d("ACME_MOTO: sync hasn't finished uploading yet")
                return null
            }

            generatedGPXFiles.first().jsonPrimitive.content
        } else {
            null
        }
    }

    /**
     * Splits on underscores, e.g. "abc_12345" gives ("abc", 12345). More than two parts gives
     * null. An ID with no underscore has one part, which feeds both the UDID and the timestamp.
     */
    private fun parseSyncID(syncID: String): Pair<String, Int>? {
        val parts = syncID.split('_')
        if (parts.size > 2) return null
        val syncTimestamp = parts.last().getIntFromDoubleOrInt()
        return Pair(parts.first(), syncTimestamp)
    }
}
