/*
 * Turns the fastest lap's corner objects into numbered corner summaries, then rolls them up into
 * session totals, left and right splits, per-lap time and distance stats, and averaged scores. Add
 * corner instances by list index before calling generateStats. generateStats adds into fields it
 * never resets, so running it twice doubles the totals and sums. calculateMarkerScores averages
 * entry accuracy on its own.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

data class LPCornerSessionSummary(
    var sumSpeeds: Float = 0f,
    var sumDistance: Float = 0f,
    var byLapStats: MutableMap<String, LPCornerByLapStats> = mutableMapOf(),
    var totals: LPCornerTotals = LPCornerTotals(),
    var lefts: LPCornerTotals = LPCornerTotals(),
    var rights: LPCornerTotals = LPCornerTotals(),
    var indexOfCornerWithBiggestOpportunity: Int = 0,
    var slowestCornerTime: Float = 0f,
    var preApexScore: Float = 0f,
    var consistencyScore: Float = 0f,
    var experimentationScore: Float = 0f,
    var entryPointAccuracyScore: Float = 0f,
    var corners: MutableList<LPCornerSummary> = mutableListOf()
) {

    /**
     * Corners are numbered from 1 in list order, so the third object gets 3.
     */
    constructor(fastestLapCorners: List<JsonObject>) : this() {
        fastestLapCorners.forEachIndexed { i, c ->
            this.corners.add(LPCornerSummary(c, i + 1))
        }
    }

    /**
     * Changes aggregate in place by adding each counter from the given totals.
     */
    private fun aggregateTotals(aggregate: LPCornerTotals, from: LPCornerTotals) {
        aggregate.numCornerInstances += from.numCornerInstances
        aggregate.totalCornerTime += from.totalCornerTime
        aggregate.totalBrakingTime += from.totalBrakingTime
        aggregate.totalAccelerationTime += from.totalAccelerationTime
        aggregate.totalOpportunity += from.totalOpportunity
    }

    fun addCornerInstance(newCorner: JsonObject, cornerNum: Int) {
        // Here cornerNum is a zero-based list index, and an index past the end throws.
        this.corners[cornerNum].addCornerInstance(newCorner)
    }

    fun calculateMarkerScores() {
        var accuracyTotal = 0f
        if (this.corners.isNotEmpty()) {
            for (corner in this.corners) {
                accuracyTotal += corner.entryPointAccuracyScore
            }
            // Mean over the corners. With no corners the score stays 0 instead of dividing by
            // zero.
            accuracyTotal /= this.corners.size
        }
        this.entryPointAccuracyScore = accuracyTotal
    }

    fun generateStats() {
        // Theoretical best
        byLapStats["theoreticalLapNum99"] = LPCornerByLapStats()
        // Filled separately, then written over the placeholder entry after the loop.
        var theoreticalStats = LPCornerByLapStats()
        // Float.MIN_VALUE is the smallest positive float, so only a corner with positive
        // opportunity can be picked.
        var highestOpportunity = Float.MIN_VALUE

        this.corners.forEach { corner ->
            corner.generateCornerStats()

            // Totals
            aggregateTotals(this.totals, corner.totals)

            // Directional splits
            if (corner.direction == "LEFT") {
                // Any direction other than "LEFT" counts as a right.
                aggregateTotals(this.lefts, corner.totals)
            } else {
                aggregateTotals(this.rights, corner.totals)
            }

            // Biggest opportunity
            if (corner.totals.totalOpportunity > highestOpportunity) {
                // The strict comparison keeps the earliest corner when two are tied.
                highestOpportunity = corner.totals.totalOpportunity
                this.indexOfCornerWithBiggestOpportunity = corner.cornerNum
            }

            // Slowest corner
            if (corner.slowestCornerTime > this.slowestCornerTime) {
                // Keeps the largest slowest-corner time, starting from the current field value.
                this.slowestCornerTime = corner.slowestCornerTime
            }

            // Sum the scores in this step to find the average of them all later
            this.preApexScore += corner.preApexScore
            this.consistencyScore += corner.consistencyScore
            this.experimentationScore += corner.experimentationScore

            // Stat the lap
            corner.cornerInstances.forEachIndexed { i, instance ->
                val fromLapNum = instance["fromLapNum"]!!.jsonPrimitive.int
                // A missing key throws because of the non-null assertion.
                val startIndex = instance["startIndex"]!!.jsonPrimitive.int
                val endIndex = instance["endIndex"]!!.jsonPrimitive.int
                val distance = instance["distance"]!!.jsonPrimitive.float

                val lapKey = "lapNum$fromLapNum"
                // Gives one entry per lap, created when that lap's first corner instance appears.
                val lapStats = byLapStats.getOrPut(lapKey) { LPCornerByLapStats() }
                // Each sample index step is 0.05 seconds
                val time = (endIndex - startIndex) * 0.05f

                // For example, start index 40 and end index 100 give 60 steps, or 3.0 seconds.
                lapStats.addCornerWithDistance(distance, time)

                // Add to theoretical stats if relevant
                if (i == corner.indexOfFastestCornerInstance) {
                    // Only each corner's fastest instance counts here, so the theoretical lap sums
                    // every corner's best time.
                    theoreticalStats.addCornerWithDistance(distance, time)
                }
            }
        }

        // Overwrite theoretical stats
        this.byLapStats["theoreticalLapNum99"] = theoreticalStats

        // Averaging the totals of the scores for a "scores" stat
        if (this.corners.isNotEmpty()) {
            this.preApexScore /= this.corners.size
            // With an empty corner list the scores stay 0 instead of dividing by zero.
            this.consistencyScore /= this.corners.size
            this.experimentationScore /= this.corners.size
        }
    }
}
