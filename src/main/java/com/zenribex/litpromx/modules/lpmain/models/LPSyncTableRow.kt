/*
 * Holds one sync record that can be serialized with kotlinx.serialization and passed between
 * Android components as a Parcelable. Its identity depends only on the device id and the sync
 * start time. The companion turns a raw stage-one status string into a SyncRowStatus.
 */
package com.zenribex.litpromx.modules.lpmain.models

import android.os.Parcelable
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class LPSyncTableRow(
    var deviceUDID: String,
    var timestamp: Long,
    var syncStartedTimestamp: Long,
    var syncFinishedTimestamp: Long,
    var email: String,
    var lpBuckets: String,
    var syncDefinition: String,
    var stageOneStatus: String,
    var generatedGPXFiles: String,
    var commandInfo: String,
    var completionEndpointARN: String?,
    var versionInfo: String,
    var appOrigin: String,

    var syncType: String? = null,
    var syncStatus: String? = null,
    var animateProgress: Boolean? = null,
    var numSessions: Int? = null,
    var userDeleted: Long? = null,
    var completionStatus: String? = null,
    var isProcessing: Boolean? = null,
    var generatedGPXFilesCount: Int? = null,
    var cloneStatus: Long? = null,
) : Parcelable {
    /**
     * Rows are equal when deviceUDID and syncStartedTimestamp match, even if status, email or any
     * other field differs; null or any other type gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (other?.javaClass != LPSyncTableRow::class.java) return false
        other as LPSyncTableRow

        if (deviceUDID != other.deviceUDID) return false
        if (syncStartedTimestamp != other.syncStartedTimestamp) return false

        return true
    }

    /**
     * Hashes the same two fields as equals. Changing either var after a row is placed in a set or
     * map would strand that entry.
     */
    override fun hashCode(): Int {
        var result = deviceUDID.hashCode()
        result = 31 * result + syncStartedTimestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "deviceUDID: $deviceUDID, timestamp: $timestamp, email: $email, syncType: $syncType"
    }

    companion object {
        fun getSyncStatus(stageOneStatus: String): SyncRowStatus {
            val context = LPSessionManager.appContext
            val appContext = LPSessionManager.appContext

            // The status code is the first "__" part of the last "@@@" segment
            val statusStr = stageOneStatus.split("@@@").last().split("__").first()

            // For example, "x@@@stageTwoFinished__y" gives "stageTwoFinished" and so COMPLETE. Any
            // code not listed here falls to PROCESSING.
            return when (statusStr) {
                "stageOneEnatorFinished",
                "stageTwoDeleted" -> {
                    SyncRowStatus.NEEDS_TRACK_SETUP
                }
                "stageTwoFinished",
                "synced finished" -> {
                    SyncRowStatus.COMPLETE
                }
                else -> SyncRowStatus.PROCESSING
            }

        }
    }

}
