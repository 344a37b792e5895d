/*
 * Builds twelve weekly seat-time totals for a chart, together with matching short date labels.
 * Both functions take the same DateUtils range list and reverse their output, so each label stays
 * at the same index as its total.
 */
package com.zenribex.litpromx.modules.sharedanalytics.util

import com.zenribex.litpromx.modules.lpmain.models.Session
import com.zenribex.litpromx.modules.lpmain.util.DateUtils

class SessionsSeatTimeUtils {
    companion object {

        private const val NUM_WEEKS = 12

        fun getDateArrayForSeatTimeView() : List<String> {
            val dateRangeArray = DateUtils.returnTwelveWeekDateArray(NUM_WEEKS)
            val stringArray = mutableListOf<String>()

            for (dateRange in dateRangeArray) {
                stringArray.add(DateUtils.convertSecondsSinceEpochToDateStringShort(dateRange.startTimeSeconds, dateRange.endTimeSeconds))
            }

            return stringArray.reversed()
        }

        /**
         * Walks the sessions with one index shared across all ranges, so sessions must be ordered
         * the same way as the ranges. A range takes a session when startTime is above its start
         * and at most its end. A session outside the current range ends that week and is tested
         * again against the next range. For a range (100, 200] and sessions starting at 150 and
         * 180 with moving times 30 and 20, the total is 50f.
         */
        fun getSeatTimeArrayForSessions(sessionsList : List<Session>) : List<Float> {
            val dateRangeArray = DateUtils.returnTwelveWeekDateArray(NUM_WEEKS)
            val seatTimeTotals = mutableListOf<Float>()

            var sessionIndex = 0

            if (sessionsList.isNotEmpty() && dateRangeArray.isNotEmpty()) {
                var done = false

                for (dateRange in dateRangeArray) {

                    var totalSeatTime = 0f

                    while (!done && sessionsList[sessionIndex].startTime > dateRange.startTimeSeconds && sessionsList[sessionIndex].startTime <= dateRange.endTimeSeconds) {
                        totalSeatTime += sessionsList[sessionIndex].movingTime
                        sessionIndex++

                        if (sessionIndex >= sessionsList.size) {
                            done = true
                            break
                        }
                    }

                    seatTimeTotals.add(totalSeatTime)
                }
            } else {
                // Empty sessions or empty ranges give twelve weeks of zero.
                for (i in 0 until NUM_WEEKS) {
                    seatTimeTotals.add(0f)
                }
            }

            return seatTimeTotals.reversed()
        }
    }
}
