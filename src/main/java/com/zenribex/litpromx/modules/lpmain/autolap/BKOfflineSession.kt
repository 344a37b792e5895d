/*
 * Holds one recorded offline session: its identifiers, time span, the name of its readings file,
 * laps, track settings, heart-rate summary and processing stage. Readings are not kept in memory,
 * so each getReadingsFromFile call loads the whole file through LPPersistSessions and slices it.
 * Equality and hashing use only sessionID, the two timestamps and readingsFile, so laps, stats and
 * stage never affect identity.
 */
package com.zenribex.litpromx.modules.lpmain.autolap

import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.models.BKReading
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable
data class BKOfflineSession(
    val sessionID: String,
    val syncID: String,
    val deviceUDID: String,
    val startTimestamp: Double,
    val endTimestamp: Double,
    val readingsFile: String,
    val laps: MutableList<BKOfflineLap> = mutableListOf(),
    val trackConfig: BKOfflineTrackConfig = BKOfflineTrackConfig(),
    var peakBPM: UInt = 0u,
    var minBPM:  UInt = 500u,
    var avgBPM: UInt = 0u,
    var processingStage: ProcessingStage = ProcessingStage.NONE,
    val syncStats: BKBinUtils.BKSyncFinished = BKBinUtils.BKSyncFinished(),
    val deviceType: String = LPSessionManager.appContext.getString(R.string.n_a)
){
    fun fastestLap(): BKOfflineLap {
        // Sorts a copy by lapTime ascending and takes the first; with no laps it returns a new
        // default BKOfflineLap rather than null.
        return this.laps.sortedBy { it.lapTime }.firstOrNull() ?: BKOfflineLap()
    }

    fun getReadingsFromArray(start: Int, finish: Int, readings: List<BKReading>): List<BKReading> {
        // The result is a view of the given list, with start inclusive and finish exclusive.
        return readings.subList(start, finish)
    }

    suspend fun getReadingsFromFile(start: Int, finish: Int): List<BKReading> {
        try {
            val readings = LPPersistSessions.loadReadingsDataJSON(this.readingsFile)!!
            // A finish past the end gives an empty list; a start after finish throws inside the
            // try and also gives an empty list.
            if(readings.size >= finish) {
                return readings.subList(start, finish)
            }
        }catch (e: Exception) {
            // A missing or unreadable file yields an empty list
        }
        return mutableListOf()
    }

    val rideTimeString: String get() {
        // Seconds are cut to a whole number before dividing: 125.9 s becomes 125, then 2.083,
        // shown as "2.1 mins".
        val timeInMinutes = (this.endTimestamp - this.startTimestamp).toInt() / 60.0f
        return String.format(Locale.US, "%.1f mins", timeInMinutes)
    }

    override fun hashCode(): Int {
        var result = sessionID.hashCode()
        result = 31 * result + startTimestamp.hashCode()
        result = 31 * result + endTimestamp.hashCode()
        result = 31 * result + readingsFile.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BKOfflineSession

        if (startTimestamp != other.startTimestamp) return false
        if (endTimestamp != other.endTimestamp) return false
        if (sessionID != other.sessionID) return false
        if (readingsFile != other.readingsFile) return false

        return true
    }

    enum class ProcessingStage(val rawValue: Int) {
        NONE(0),
        VIEWED(1),
        UPLOADED(2),
        HAS_TRACK_OPTIONS(4),
        TRACK_APPLIED(8),
        SKIPPED(512),
        DELETED(1024),
    }

}
