/*
 * Summary of the sessions a filter selects: laps, tracks ridden, track days, seat time (hours),
 * seat time and laps per week, and the span of time the sessions cover (epoch seconds).
 */
package com.zenribex.litpromx.modules.lpmain.models

data class SmartSessionStats(
    var numLaps: Int,
    var tracksRidden: Int,
    var seatTime: Float,
    var seatTimeHrsPerWeek: Float,
    var lapsPerWeek: Float,
    var trackDays: Int = 0,
    var startTimestamp: Long = 0L,
    var endTimestamp: Long = 0L,
)
