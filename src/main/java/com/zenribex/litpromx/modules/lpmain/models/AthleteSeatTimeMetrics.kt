/*
 * Holds an athlete's seat-time figures: a most and a total value plus three per-week lists.
 * Equality is written out by hand over all five properties.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class AthleteSeatTimeMetrics(
    var mostSeatTime: Float,
    var totalSeatTime: Float,
    var filteredWeekSeatTime: List<Float>,
    var unfilteredWeekSeatTime: List<Float>,
    var weekDateString: List<String>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AthleteSeatTimeMetrics

        if (mostSeatTime != other.mostSeatTime) return false
        if (totalSeatTime != other.totalSeatTime) return false
        // Lists compare by List equality, so two instances match only when each list holds the
        // same elements in the same order.
        if (filteredWeekSeatTime != other.filteredWeekSeatTime) return false
        if (unfilteredWeekSeatTime != other.unfilteredWeekSeatTime) return false
        if (weekDateString != other.weekDateString) return false

        return true
    }
}
