/*
 * Turns a synced list of BKReading samples into a saved BKOfflineSession, and manages the
 * per-account JSON list those sessions live in. addSyncData and addGenericData both build a
 * session through createRidingDataFrom, which runs LPAutoLapinator's four steps and computes lap
 * and session heart-rate figures. Both then append the session to the stored list, save the whole
 * list back, notify, and hand the session to the caller's lapSession callback. Every read and
 * write goes through bkOfflineSessionsFilename, so all members share one file per signed-in
 * account. The other helpers list, notify about and delete stored sessions, resample readings, or
 * split a sync at long pauses.
 */
package com.zenribex.litpromx.modules.lpmain.autolap

import android.content.Intent
import android.net.Uri
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.models.BKReading
import com.zenribex.litpromx.modules.lpmain.models.BKReadingKTMExtension
import com.zenribex.litpromx.modules.lpmain.session.LPNotificationHandler
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.LPConstants
import com.zenribex.litpromx.modules.lpmain.util.ShaOne
import com.zenribex.litpromx.modules.lpmain.util.SyncUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/*
    When the rider clicks 'sync', the discovered BKReadings are turned into BKOfflineSessions.

    Processing involves detecting laps automatically from the best start position, and calculating
    each lap's time plus avgHR and min/max HR, per lap and for the whole session.

    Time is the number of BKReadings divided by the reading sample rate (20 per second).
*/

class BKOfflineIngester {

    companion object {
        // Session ingestion stuff
        val BK_AUTO_REFRESH: Long = 3000

        /**
         * Recomputed on each access from LPSessionManager.authEmail, so sessions saved under one
         * account are not seen after the signed-in email changes. The email is passed through
         * ShaOne.hash rather than written into the name.
         */
        val bkOfflineSessionsFilename: String
            get() {
                return "BKOfflineSessionsV9_${ShaOne.hash(LPSessionManager.authEmail)}.json"
            }

        /**
         * Returns the sync IDs of stored sessions whose processingStage rawValue is below
         * TRACK_APPLIED, in stored order. Any load failure, including a null result from the
         * loader, yields an empty list.
         */
        val queuedOfflineSyncIds: List<String>
            get() {
                var sessions = listOf<BKOfflineSession>()

                try {
                    sessions = LPPersistSessions.loadBKOfflineSessionsJSON(bkOfflineSessionsFilename)!!
                } catch (e: Exception) {
                    // No saved sessions yet
                }

                return sessions.filter {
                    it.processingStage.rawValue < BKOfflineSession.ProcessingStage.TRACK_APPLIED.rawValue
                }.map { it.syncID }
            }

        /**
         * Requires a non-empty syncedReadings, since first() and last() supply the start and end
         * timestamps. The new session is appended to the stored list and the whole list is
         * rewritten. The count-updated notification and lapSession run only after the save returns
         * true; a save that throws is logged and swallowed, so the callback is skipped.
         */
        suspend fun addGenericData(
            deviceUDID: String,
            syncedReadings: List<BKReading>,
            readingsExt: List<BKReadingKTMExtension>? = null,
            syncStats: BKBinUtils.BKSyncFinished,
            deviceType: String,
            lapSession: (BKOfflineSession) -> Unit
        ) {
            val newSession = createRidingDataFrom(
                deviceUDID,
                syncedReadings.first().ts,
                syncedReadings.last().ts,
                syncedReadings,
                readingsExt,
                syncStats,
                deviceType
            )

            // Load up all the old ones
            var sessArr = try {
                LPPersistSessions.loadBKOfflineSessionsJSON(bkOfflineSessionsFilename)!!.toMutableList()
            } catch (e: Exception) {
                Timber.d("LPM_HKMAN::no existing sessions yet, so we'll add these... e:${e.message}")
                mutableListOf()

            }
            // Add the new session
            sessArr.add(newSession)
            try {
                if (LPPersistSessions.saveBKOfflineSessions(sessArr, bkOfflineSessionsFilename)) {
                    Timber.d("LPM_HKMAN::saved session from $deviceType")

                    // Only the notification is posted on the main dispatcher; the file work before
                    // it stays on whatever dispatcher the caller used.
                    withContext(Dispatchers.Main) {
                        LPNotificationHandler.postNotification(
                            LPNotificationHandler.LPNotification(
                                LPNotificationHandler.NotificationID.BKOS_COUNT_UPDATED, mapOf(
                                    Pair("sessionID", newSession.sessionID),
                                    Pair("update", 1)
                                )
                            )
                        )
                    }

                    lapSession(newSession)
                } else {
                    Timber.d("LPM_HKMAN::couldn't save sessions")
                }
            } catch (e: Exception) {
                Timber.d("LPM_HKMAN::failed to save sessions e:${e.message}")
            }
        }

        /**
         * Follows the same flow as addGenericData, but has no extension readings and takes
         * lapSession as a suspending callback. The device type is "BikeKit" plus the sync
         * descriptor's firmware version, or the localized n_a string when there is no descriptor.
         * It also needs a non-empty syncedReadings.
         */
        suspend fun addSyncData(
            deviceUDID: String,
            syncedReadings: List<BKReading>,
            syncStats: BKBinUtils.BKSyncFinished,
            lapSession: suspend (BKOfflineSession) -> Unit
        ) {
            val newSession = createRidingDataFrom(
                deviceUDID,
                syncedReadings.first().ts,
                syncedReadings.last().ts,
                syncedReadings,
                null,
                syncStats,
                "BikeKit ${syncStats.syncDescriptor?.fwVer ?: LPSessionManager.appContext.getString(
                                        R.string.n_a
                                    )}"
            )

            // Load up all the old ones
            val sessArr = mutableListOf<BKOfflineSession>()
            try {
                val oldSessions =
                    LPPersistSessions.loadBKOfflineSessionsJSON(bkOfflineSessionsFilename)!!
                sessArr.addAll(oldSessions)
            } catch (e: Exception) {
                Timber.d("LPM_BKOS: no existing sessions yet, so we'll add these...")
            }
            // Add the new session
            sessArr.add(newSession)
            try {
                if (LPPersistSessions.saveBKOfflineSessions(sessArr, bkOfflineSessionsFilename)) {
                    Timber.d("LPM_BKOS: saved these sessions. Count: ${sessArr.size}")
                    // The system notification is shown only when the app is not in the foreground;
                    // lapSession is called either way once the save succeeds.
                    if (!LPNotificationHandler.appForegrounded()) {
                        showOfflineSessionNotification(newSession)
                    }
                    lapSession(newSession)
                } else {
                    Timber.d("LPM_BKOS: couldn't save sessions")
                }
            } catch (e: Exception) {
                Timber.d("LPM_BKOS: failed to save sessions e:${e.message}")
            }
        }

        /**
         * Builds the session and writes its raw readings to disk before returning. File failures
         * are only logged, so the session is returned even when its readings file was not written.
         * Each lap keeps its startIdx and endIdx as indices into readings.
         */
        private fun createRidingDataFrom(
            deviceUDID: String,
            startTimestamp: Double,
            endTimestamp: Double,
            readings: List<BKReading>,
            readingsExt: List<BKReadingKTMExtension>?,
            syncStats: BKBinUtils.BKSyncFinished,
            deviceType: String
        ): BKOfflineSession {
            // The same ID fills both syncID and sessionID, and it also names the readings file, as
            // readings_<syncId>.json.
            val syncId = SyncUtils.generateSyncID(deviceUDID, startTimestamp.toLong())
            val newSession = BKOfflineSession(
                syncId, syncId,
                deviceUDID, startTimestamp, endTimestamp,
                "readings_${syncId}.json",
                mutableListOf(),
                syncStats = syncStats,
                deviceType = deviceType
            )

            // This will detect and add laps to the sessions
            val lapinator = LPAutoLapinator()

            // Lap detection chains four steps, each using the result before it: the index where
            // the rider leaves the pits, candidate start positions after it, the best of those,
            // and finally the laps measured from that start.
            val foundFirstStraightIdx = lapinator.autoFindLeavingPitsIndex(readings)
            Timber.d("LPM_BKOS: \tfoundFirstStraightIdx at idx: ${foundFirstStraightIdx})")

            val possibleStarts =
                lapinator.autoFindPossibleStarts(foundFirstStraightIdx, readings)
            Timber.d("LPM_BKOS: \tpossibleStarts ${possibleStarts.size})")


            val bestStart = lapinator.autoFindBestStart(possibleStarts, readings)

            val laps = lapinator.autoFindLaps(bestStart, readings)

            var rideTimeHRCounter = 0
            var rideTimeReadingsCounter = 0

            for (lap in laps) {
                // Lap time is the reading count divided by the 20 Hz rate. For example, startIdx
                // 400 and endIdx 1600 give 1200 readings and 60.0 s.
                val lapStartReading = readings[lap.startIdx]

                // 20 readings per second
                val lapTime = (lap.endIdx - lap.startIdx) / 20.0

                // These are the readings used for this lap's heart-rate figures.
                val lapReadings =
                    newSession.getReadingsFromArray(lap.startIdx, lap.endIdx, readings)



                // min starts at UInt.MAX_VALUE and peak at zero, so the first positive BPM
                // replaces both.
                var peakBpmLocal = UInt.MIN_VALUE
                var minBpmLocal = UInt.MAX_VALUE
                var avgBpmLocal: UInt = 0u
                var avgBpmHRLocalCounter: UInt = 0u

                // A BPM of zero counts as no heart rate. Such a reading adds to
                // rideTimeReadingsCounter but to no sum, min, max or HR counter.
                lapReadings.forEach { lapReading ->
                    if (lapReading.BPM > 0u) {
                        // avgBpmLocal holds a running sum until after the loop, when it is divided
                        // by the HR count.
                        avgBpmLocal += lapReading.BPM

                        if (lapReading.BPM < minBpmLocal)
                            minBpmLocal = lapReading.BPM

                        if (lapReading.BPM > peakBpmLocal)
                            peakBpmLocal = lapReading.BPM

                        avgBpmHRLocalCounter++


                        // Duplicated for entire session
                        newSession.avgBPM += lapReading.BPM
                        // The session avgBPM is also a sum across every lap until the end. The
                        // session average therefore weights each lap by its number of HR readings
                        // rather than averaging the lap averages.
                        if (lapReading.BPM < newSession.minBPM)
                            newSession.minBPM = lapReading.BPM

                        if (lapReading.BPM > newSession.peakBPM)
                            newSession.peakBPM = lapReading.BPM

                        // Both counters span all laps and drive the session-level 70% check below.
                        // Readings outside the detected laps are never counted.
                        rideTimeHRCounter++
                    }

                    rideTimeReadingsCounter++

                }

                // Drop the lap's bpm data if less than 70% of its readings have it
                if (avgBpmHRLocalCounter < (lapReadings.size * 0.7).toUInt()) {
                    // As a worked number, a 200-reading lap needs at least 140 readings with BPM
                    // above zero. With 139, the lap's average, min and peak are all stored as
                    // zero.
                    avgBpmLocal = 0u
                    minBpmLocal = 0u
                    peakBpmLocal = 0u
                } else {
                    // The average is truncated to a whole number, e.g. a sum of 21,000 over 140
                    // readings gives 150.
                    avgBpmLocal = (avgBpmLocal.toDouble() / avgBpmHRLocalCounter.toDouble()).toUInt()
                }

                // Lap numbers are 1-based and follow detection order, since each takes the current
                // list size plus one. The lap's start timestamp comes from the reading at its
                // startIdx.
                newSession.laps.add(
                    BKOfflineLap(
                        lap.startIdx,
                        lap.endIdx,
                        lapStartReading.ts,
                        lapTime,
                        newSession.laps.size + 1,
                        peakBpmLocal,
                        minBpmLocal,
                        avgBpmLocal
                    )
                )
            }

            // Drop the session bpm data if less than 70% of readings have this data
            if (newSession.laps.size == 0 || rideTimeHRCounter < (rideTimeReadingsCounter * 0.7).toInt()) {
                // The session check pools readings from all laps, so one lap without heart rate
                // can be outweighed by the others. Finding no laps at all always clears the
                // figures.
                newSession.avgBPM = 0u
                newSession.minBPM = 0u
                newSession.peakBPM = 0u
            } else {
                newSession.avgBPM =
                    (newSession.avgBPM.toDouble() / rideTimeHRCounter.toDouble()).toUInt()
            }

            if (newSession.laps.size == 0) {
                Timber.d("LPM_BKOS: NO LAPS IN THIS SESSION!!")
            }

            // Save the readings data
            try {
                // The full readings list is saved, not only the lapped range, so lap indices stay
                // valid offsets into the saved file.
                if (LPPersistSessions.saveReadingsData(readings, newSession.readingsFile)) {
                    Timber.d("LPM_BKOS: saved readings data to file " + newSession.readingsFile)
                } else {
                    Timber.d("LPM_BKOS: couldn't save readings data to file " + newSession.readingsFile)
                }
            } catch (e: Exception) {
                Timber.d("LPM_BKOS: failed to save readings data to file " + newSession.readingsFile)
            }

            // Save the ExtReadings
            readingsExt?.let {
                // Extension readings get a sibling file with only the prefix swapped, so
                // readings_<syncId>.json becomes readingsExt_<syncId>.json. Nothing is written
                // when readingsExt is null.
                val readingsExtFilename = newSession.readingsFile.replace("readings_","readingsExt_")
                try {
                    if (LPPersistSessions.saveReadingsExtData(readingsExt, readingsExtFilename)) {
                        Timber.d("BKOS::saved readingsExt data to file " + readingsExtFilename)
                    } else {
                        Timber.d("BKOS::couldn't save readingsExt data to file " + readingsExtFilename)
                    }
                } catch (e: Exception) {
                    Timber.d("BKOS::failed to save readingsExt data to file " + readingsExtFilename)
                }
            }

            return newSession
        }

        /**
         * A match needs both sessionID and deviceUDID. The -1 from indexOfFirst becomes null, so
         * callers test for null.
         */
        private fun findSessionIndexWithID(
            sessionID: String,
            deviceUDID: String,
            sessions: List<BKOfflineSession>
        ): Int? {
            var foundSessionIdx =
                sessions.indexOfFirst { it.sessionID == sessionID && it.deviceUDID == deviceUDID }
            if (foundSessionIdx == -1) {
                return null
            } else {
                return foundSessionIdx
            }
        }

        /**
         * Loads the stored sessions, passing deviceUDID through to the loader, and falls back to
         * an empty list on any failure. The loop after loading only logs each session's reading
         * span, from the first lap's start to the last lap's end, or 0 when there are no laps.
         */
        private fun listSyncedSessions(deviceUDID: String = ""): List<BKOfflineSession> {
            val startTime = System.currentTimeMillis()
            val sessArr =
                try {
                    LPPersistSessions.loadBKOfflineSessionsJSON(
                        bkOfflineSessionsFilename,
                        deviceUDID
                    )!!
                } catch (e: Exception) {
                    Timber.d("LPM_BKOS: no existing sessions yet, so we'll add these...")
                    mutableListOf()
                }

            val diff = System.currentTimeMillis() - startTime

            Timber.d("LPM_BKOS:Took $diff seconds to load ${sessArr.size} sessions")

            for (sess in sessArr) {
                val s = sess.laps.firstOrNull()?.startIdx ?: 0
                val e = sess.laps.lastOrNull()?.endIdx ?: 0

                Timber.d("LPM_BKOS: StartTimestamp: ${sess.startTimestamp} readings count: ${e - s}")
            }

            return sessArr
        }

        /**
         * Shows one system notification for a session. Without laps, the text is the generic
         * riding_recorded string. Otherwise it shows the lap count, the fastest lap's time string
         * and the ride time string.
         */
        private suspend fun showOfflineSessionNotification(sess: BKOfflineSession) {
            var contentText = ""
            val fl: BKOfflineLap = sess.fastestLap()

            val allBpms = mutableListOf<UInt>()
            val allPaces = mutableListOf<Double>()

            if (sess.laps.isEmpty()) {
                contentText = LPSessionManager.appContext.getString(R.string.riding_recorded)
            } else {
                // Read in readings from file
                val readingsStartIdx = sess.laps.first().startIdx
                val readingsEndIdx = sess.laps.last().endIdx
                // Only the slice from the first lap's start to the last lap's end is read from the
                // saved file, so lap indices must be rebased to that slice.
                val readings = sess.getReadingsFromFile(readingsStartIdx, readingsEndIdx)
                val laps_readingsStartIdx = sess.laps.first().startIdx
                // Extract out bpm
                sess.laps.forEach { lap ->
                    allPaces.add(lap.lapTime)
                    // Rebasing example: laps 100–500 and 500–900 load readings 100–900, and the
                    // second lap is then read as positions 400–800 of that slice.
                    val lapReadings = sess.getReadingsFromArray(lap.startIdx - laps_readingsStartIdx, lap.endIdx - laps_readingsStartIdx, readings)
                    lapReadings.forEach { reading ->
                        allBpms.add(reading.BPM)
                    }
                }


                contentText =
                    LPSessionManager.appContext.getString(R.string.showoff_session_spec, sess.laps.size, fl.lapTimeString, sess.rideTimeString)
            }

            // The deep link carries the sessionID, so opening the notification targets this
            // session.
            val showoffIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("litpro.mx://bkOfflineSession/${sess.sessionID}")
            )
            val title = LPSessionManager.appContext.getString(R.string.new_session_title)

            LPNotificationHandler.showNotification(
                title,
                contentText,
                showoffIntent,
                LPConstants.NotificationChannels.NEW_SESSION_AVAILABLE
            )
        }

        suspend fun showAllOfflineSessionNotifications() {
            // Shows one notification per stored session, in stored order.
            listSyncedSessions().forEach {
                showOfflineSessionNotification(it)
            }
        }

        suspend fun showLastSyncedSessionNotification() {
            val sessions = listSyncedSessions()
            if (sessions.isNotEmpty()) {
                // The last stored session is the newest, because both add methods append to the
                // end of the list.
                showOfflineSessionNotification(sessions.last())
            }
        }

        /**
         * Clears the list by writing an empty one over the file; per-session readings files are
         * not touched here. Returns false only when saving throws.
         */
        fun deleteAllSessions(): Boolean {
            // Save empty sessions list
            val sess = listOf<BKOfflineSession>()
            try {
                LPPersistSessions.saveBKOfflineSessions(sess, bkOfflineSessionsFilename)
            } catch (e: Exception) {
                Timber.d("LPM_BKOS: couldn't delete all sessions")
                return false
            }

            return true
        }

        /**
         * Removes the first session matching both IDs and rewrites the list. Returns true also
         * when no session matches, and false only when saving throws.
         */
        fun deleteSession(sessionID: String, deviceUDID: String): Boolean {
            val sess = listSyncedSessions().toMutableList()
            val i = findSessionIndexWithID(sessionID, deviceUDID, sess)
            if (i != null) {
                sess.removeAt(i)

                try {
                    LPPersistSessions.saveBKOfflineSessions(
                        sess.toList(),
                        bkOfflineSessionsFilename
                    )
                } catch (e: Exception) {
                    Timber.d("LPM_BKOS: couldn't delete all sessions")
                    return false
                }
            } else {
                Timber.d("LPM_BKOS: $sessionID not found in sessions")
            }

            return true
        }

        /**
         * Resamples by linear interpolation over the index axis. The output count is
         * size*toRate/fromRate, truncated: for example, 100 readings taken from 20 Hz to 5 Hz give
         * 25 outputs, and output i sits at input position i*4. Empty input or a non-positive rate
         * gives an empty list.
         */
        fun downsampleReadings(
            readings: List<BKReading>,
            fromRate: Double,
            toRate: Double
        ): List<BKReading> {
            if (readings.isEmpty() || fromRate <= 0 || toRate <= 0) return emptyList()

            val outputSize = (readings.size * toRate / fromRate).toInt()
            val output = mutableListOf<BKReading>()

            for (i in 0 until outputSize) {
                // The position always stays below readings.size because i < outputSize. From 20 to
                // 3 Hz, i=1 gives position 6.67, index 6 and frac 0.67, which mixes readings 6 and
                // 7.
                val position = i * fromRate / toRate
                val index = position.toInt()
                // Clamped so that a position on the final reading interpolates against itself.
                val nextIndex = minOf(index + 1, readings.size - 1)

                // Fractional part for interpolation
                val frac = position - index

                val current = readings[index]
                val next = readings[nextIndex]

                // Linear interpolation
                val lat = current.lat + (next.lat - current.lat) * frac
                val lon = current.lon + (next.lon - current.lon) * frac
                val ele = current.ele + (next.ele - current.ele) * frac
                val ts = current.ts + (next.ts - current.ts) * frac
                val speed = current.speed + (next.speed - current.speed) * frac.toFloat()
                val amag = current.amag + (next.amag - current.amag) * frac.toFloat()

                // SIV, batt and BPM are not interpolated; they come from the earlier reading.
                output.add(
                    BKReading(
                        ts,
                        current.SIV,
                        current.batt,
                        amag,
                        lat,
                        lon,
                        ele,
                        speed,
                        current.BPM
                    )
                )
            }

            return output
        }

        /**
         * Inserts interpolated readings into timestamp gaps longer than one sample interval and
         * keeps the original readings in place. A list of zero or one readings, or a non-positive
         * rate, is returned unchanged.
         */
        fun fillInMissingReadings(
            readings: List<BKReading>,
            targetRate: Double  // Hz, e.g., 20.0 for 20 FPS
        ): List<BKReading> {
            if (readings.size <= 1 || targetRate <= 0) return readings

            val sampleInterval = 1.0 / targetRate
            val tolerance = sampleInterval * 0.01  // 1% tolerance to avoid floating-point edge cases

            val output = mutableListOf<BKReading>()
            output.add(readings[0])

            for (i in 1 until readings.size) {
                val prev = readings[i - 1]
                val curr = readings[i]

                val timeDiff = curr.ts - prev.ts
                // Intervals are floored after adding the tolerance. At 20 Hz, a 0.2 s gap gives
                // 4.01, so 4 intervals and 3 inserted readings at +0.05, +0.10 and +0.15 s. Gaps
                // under two intervals, equal timestamps and backward steps insert nothing.
                val intervalsPassed = ((timeDiff + tolerance) / sampleInterval).toInt()

                // Limit max count to 1000
                val limitedCount = minOf(intervalsPassed, 1000)
                // With the cap, a gap longer than 1000 intervals still gets 999 readings, spread
                // evenly over the gap rather than one interval apart.
                val missingCount = limitedCount - 1

                if (missingCount > 0) {
                    Timber.d("LPM_RBBLE: Missing $missingCount BKReadings at ${prev.ts}")
                    for (j in 1..missingCount) {
                        val fraction = j.toDouble() / limitedCount.toDouble()

                        val lat = prev.lat + (curr.lat - prev.lat) * fraction
                        val lon = prev.lon + (curr.lon - prev.lon) * fraction
                        val ele = prev.ele + (curr.ele - prev.ele) * fraction
                        val ts = prev.ts + timeDiff * fraction
                        val speed = prev.speed + (curr.speed - prev.speed) * fraction.toFloat()

                        // Inserted readings take SIV, batt and BPM from the earlier reading and
                        // amag from the later one. Position, elevation, timestamp and speed are
                        // interpolated.
                        output.add(
                            BKReading(
                                ts,
                                prev.SIV,
                                prev.batt,
                                curr.amag,
                                lat,
                                lon,
                                ele,
                                speed,
                                prev.BPM
                            )
                        )
                    }
                }

                output.add(curr)
            }

            return output
        }

        /**
         * Splits a sync into segments wherever consecutive timestamps are more than 300 seconds
         * apart. It needs a non-empty list, since the first timestamp seeds lastTs, and it always
         * returns at least one segment.
         */
        fun separateSyncReadingsByPause(readings: List<BKReading>): List<List<BKReading>> {
            Timber.d("LPM_RBLE: \tSTARTING SPLIT SESSION detection for sync of ${readings.size} readings")

            val resumptionThreshold = 300.0 // Gaps longer than 5 mins start a new segment
            val segments = mutableListOf<MutableList<BKReading>>()

            // First segment
            segments.add(mutableListOf())

            var i = 0
            var bundleIdx = 0
            var lastTs = readings[0].ts

            // The first reading has a diff of zero and always lands in the first segment.
            // bundleIdx tracks the segment currently being filled.
            readings.forEach { reading ->
                val diff = (reading.ts - lastTs)

                if (diff > resumptionThreshold) {
                    bundleIdx += 1
                    segments.add(mutableListOf<BKReading>())
                    Timber.d("LPM_RBLE: \tSPLITTING SESSION resumed at ${i} wasStoppedFor: ${"%.1f".format((diff / 60))} mins")
                }
                segments[bundleIdx].add(reading)

                // lastTs moves with every reading, so each gap is measured between neighbours, not
                // from the segment start.
                lastTs = reading.ts
                i += 1
            }

            return segments
        }
    }
}
