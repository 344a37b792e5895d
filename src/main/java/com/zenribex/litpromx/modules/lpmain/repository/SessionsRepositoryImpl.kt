/*
 * Computes summary statistics from a list of sessions and wraps the session-related API calls.
 * getStatSummary works only on the list it is given and does not touch the network.
 * hideOrUnhideSession sends the hide or unhide request through getApiResponse on the IO
 * dispatcher. On success it also updates the matching session in LPCache, so callers see the
 * change without fetching again. postSmartSummaryRequest passes its request body straight through.
 */
package com.zenribex.litpromx.modules.lpmain.repository

import com.zenribex.litpromx.modules.lpmain.api.AnalyticsApiService
import com.zenribex.litpromx.modules.lpmain.models.Session
import com.zenribex.litpromx.modules.lpmain.models.StatSummaryBundle
import com.zenribex.litpromx.modules.lpmain.util.DataBundle
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.JsonObject
import okhttp3.RequestBody

class SessionsRepositoryImpl(private val sessionsApiService: AnalyticsApiService) {
    fun getStatSummary(sessions: List<Session>) : StatSummaryBundle {
        val uniqueAtlasNames = mutableSetOf<String>()
        val uniqueMonths = mutableSetOf<String>()
        // Moving time is summed in seconds and converted to hours only when the bundle is built.
        var totalSeconds = 0f
        val totalSessions = sessions.count()
        var avgHoursPerWeek = 0f
        var totalLaps = 0

        // With an empty list, both ends of the date range default to the current time in whole
        // seconds, and the totals and the weekly average stay zero.
        var firstDateInSeconds = System.currentTimeMillis() / 1000
        var lastDateInSeconds = firstDateInSeconds
        if (sessions.isNotEmpty()) {
            sessions.forEach { session ->
                totalSeconds += session.movingTime.toFloat()
                totalLaps += session.numLaps
                uniqueAtlasNames.add(session.trackName)
                uniqueMonths.add(
                    DateUtils.convertSecondsSinceEpochToDateStringWithNoDayAndYear(
                        session.startTime.toInt()
                    )
                )
            }
            val secondsPerWeek = 604_800
            val first = sessions.first()
            val last = sessions.last()

            // The span runs from the first session's end back to the last session's start; for
            // example, a difference of 1,209,600 seconds gives 2 weeks. A span shorter than one
            // week counts as one week.
            val numWeeksTotal = ((first.endTime - last.startTime) / secondsPerWeek).coerceAtLeast(1)

            // Example: 36,000 total seconds over 2 weeks gives (36000 / 2) / 3600 = 5 hours per
            // week.
            avgHoursPerWeek = ((totalSeconds / numWeeksTotal) / 3600)

            // Date range: end of the first session and start of the last session in the list
            firstDateInSeconds = sessions.first().endTime
            lastDateInSeconds = sessions.last().startTime
        }

        return StatSummaryBundle(totalSeconds / 3600, totalSessions, totalLaps, uniqueAtlasNames, uniqueMonths, avgHoursPerWeek, firstDateInSeconds, lastDateInSeconds)
    }

    suspend fun hideOrUnhideSession(session: Session, hideSession: Boolean, email: String) : DataBundle<List<Session>>{
        val dataBundle = DataBundle<List<Session>>()
        val response = getApiResponse({ sessionsApiService.hideOrUnhideSession("session", session.startTime, session.deviceUDID, (if (hideSession) "hide" else "unhide")) }, Dispatchers.IO)
        if (response.data != null){
            // API CALL WAS SUCCESSFUL.
            val sessionsFromCache =
                LPCache.sessions[email] ?: emptyList()
            // A session is identified by its start time together with its device UDID. The hidden
            // flag is set on the cached object itself, so the cache reflects the change.
            val correctSession =
                sessionsFromCache.find { oldSession -> oldSession.startTime == session.startTime && oldSession.deviceUDID == session.deviceUDID }
            if (correctSession != null)
                correctSession.isHidden = hideSession

            // The whole cached list is returned, not just the changed session; if nothing is
            // cached for the email, the list is empty.
            dataBundle.data = sessionsFromCache
        }else{
            // PROVIDE ERROR RESPONSE, ALREADY ACQUIRED WHEN WE TRIED TO CONNECT
            dataBundle.errorResponse = response.errorResponse
            dataBundle.errorState = true
        }
        return dataBundle
    }

    suspend fun postSmartSummaryRequest(jsonObject: RequestBody) : DataBundle<JsonObject> {
        return getApiResponse ( { sessionsApiService.postSmartSummaryRequest(jsonObject) }, Dispatchers.IO )
    }
}
