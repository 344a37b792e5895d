/*
 * Narrows a list of sessions in three passes, each feeding the next: by start-time window, then by
 * exact track name, then by metadata file matched against a sync ID. A separate helper drops
 * hidden sessions. For the date and track filters, a blank value or "%" means no filtering.
 */
package com.zenribex.litpromx.modules.lpmain.util

import com.zenribex.litpromx.modules.lpmain.models.Session

/**
 * Utility class for Session filtering logic
 */
class SessionUtils {

    companion object{

        /**
         * Returns a filtered list of Sessions for the provided date, trackName, and syncID
         */
        fun filterSessions(sessions: List<Session>,  dateFilter : String, trackNameFilter:String, syncFilter: String?): List<Session>{
            var lowerBound = 1300000000 // Earliest accepted start time in seconds
            var upperBound = Int.MAX_VALUE

            // Get the lower and upper filter bounds using the start of the day for the provided timestamp
            if (!dateFilter.isBlank() && dateFilter != "%") {
                // dateFilter must then parse as an Int, or toInt throws; the window covers 86400
                // seconds from the day start that DateUtils returns.
                lowerBound = DateUtils.getStartOfDayInSeconds(dateFilter.toInt())
                upperBound = lowerBound + 86400
            }
            // Find all items within the date bound
            var sessionsForDate = ArrayList<Session>()
            for (session: Session in sessions) {
                // Filter the session items by their date
                if (lowerBound <= session.startTime && session.startTime < upperBound) {
                    sessionsForDate.add(session)
                }
            }

            // Filter the sessions by track name
            var sessionsForTrackNameAndDate = ArrayList<Session>()
            if (trackNameFilter != "%" && !trackNameFilter.isNullOrBlank()) {
                for (session: Session in sessionsForDate) {
                    if (session.trackName == trackNameFilter) {
                        sessionsForTrackNameAndDate.add(session)
                    }
                }
            } else {
                // With no track filter, the date-filtered list itself is reused, not copied.
                sessionsForTrackNameAndDate = sessionsForDate
            }

//            Check syncID
            var sessionsForTrackInfoDate : List<Session> = sessionsForTrackNameAndDate
            // Only null skips this pass; an empty string still filters, keeping only sessions
            // whose metadataFile equals it.
            if (syncFilter != null) {
                sessionsForTrackInfoDate = sessionsForTrackNameAndDate.filter { it.metadataFile == syncFilter }
            }

            return sessionsForTrackInfoDate
        }


        fun getSessionsByHiddenStatus(sessions: List<Session>, showingHiddenSessions: Boolean): List<Session>{
            var hiddenFilteredSessions = sessions
            // Hidden sessions are removed only when they are not being shown; otherwise the input
            // list is returned unchanged.
            if(!showingHiddenSessions){
                hiddenFilteredSessions = sessions.filter { !it.isHidden}
            }
            return hiddenFilteredSessions
        }
    }
}
