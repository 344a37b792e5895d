/*
 * The summary of a rider's visible sessions: riding hours, number of sessions and laps, the
 * tracks and months ridden, hours per week, and the span of time covered (epoch seconds).
 */
package com.zenribex.litpromx.modules.lpmain.models

data class StatSummaryBundle(
    val totalHours: Float,
    val totalSessions: Int,
    val totalLaps: Int,
    val uniqueAtlasNames: Set<String>,
    val uniqueMonths: Set<String>,
    val avgHoursPerWeek: Float,
    val firstDateInSeconds: Long,
    val lastDateInSeconds: Long,
)
