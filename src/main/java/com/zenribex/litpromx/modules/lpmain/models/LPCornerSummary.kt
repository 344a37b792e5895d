/*
 * One corner of the track across a session: every lap's pass through it (the server's corner
 * instance objects: lap number, start and end sample index at 20 samples a second, distance,
 * and optional braking/acceleration times and pre-apex and entry-point scores), and the stats
 * generateCornerStats works out from them. cornerNum is 1-based, in the fastest lap's order.
 */
package com.zenribex.litpromx.modules.lpmain.models

import kotlin.math.sqrt
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

class LPCornerSummary(fastestLapCorner: JsonObject, val cornerNum: Int) {

    /** "LEFT" or "RIGHT", as the fastest lap's corner says. */
    val direction: String = fastestLapCorner["direction"]?.jsonPrimitive?.contentOrNull ?: "RIGHT"

    val cornerInstances: MutableList<JsonObject> = mutableListOf(fastestLapCorner)

    var totals: LPCornerTotals = LPCornerTotals()
    var indexOfFastestCornerInstance: Int = 0
    var slowestCornerTime: Float = 0f
    var preApexScore: Float = 0f
    var consistencyScore: Float = 0f
    var experimentationScore: Float = 0f
    var entryPointAccuracyScore: Float = 0f

    fun addCornerInstance(newCorner: JsonObject) {
        cornerInstances.add(newCorner)
    }

    private fun JsonObject.time(): Float =
        (this["endIndex"]!!.jsonPrimitive.int - this["startIndex"]!!.jsonPrimitive.int) * 0.05f

    private fun JsonObject.number(key: String): Float = this[key]?.jsonPrimitive?.floatOrNull ?: 0f

    /**
     * Times every pass, finds the fastest and slowest, and totals the time each pass lost to the
     * fastest one (the opportunity). Consistency is 1 minus the spread of the times relative to
     * their mean (0 when they vary by as much as their mean); experimentation is that spread in
     * seconds; the pre-apex and entry-point scores are the passes' mean scores.
     */
    fun generateCornerStats() {
        val times = cornerInstances.map { it.time() }
        totals = LPCornerTotals()
        if (times.isEmpty()) return
        val fastest = times.minOrNull()!!
        indexOfFastestCornerInstance = times.indexOf(fastest)
        slowestCornerTime = times.maxOrNull()!!
        totals.numCornerInstances = times.size
        totals.totalCornerTime = times.sum()
        totals.totalBrakingTime = cornerInstances.sumOf { it.number("brakingTime").toDouble() }.toFloat()
        totals.totalAccelerationTime = cornerInstances.sumOf { it.number("accelerationTime").toDouble() }.toFloat()
        totals.totalOpportunity = times.sumOf { (it - fastest).toDouble() }.toFloat()

        val mean = totals.totalCornerTime / times.size
        val spread = sqrt(times.sumOf { ((it - mean) * (it - mean)).toDouble() } / times.size).toFloat()
        experimentationScore = spread
        consistencyScore = if (mean > 0f) (1f - spread / mean).coerceIn(0f, 1f) else 0f
        preApexScore = cornerInstances.map { it.number("preApexScore") }.average().toFloat()
        entryPointAccuracyScore = cornerInstances.map { it.number("entryPointAccuracyScore") }.average().toFloat()
    }
}
