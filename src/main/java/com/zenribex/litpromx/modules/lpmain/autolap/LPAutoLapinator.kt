/*
 * Detects laps in a recorded list of readings: it finds where straight, moving travel begins,
 * picks a reference point the route passes most often, and turns each later pass over that point
 * into a start/end index pair. The calls must run in order. autoFindLeavingPitsIndex supplies the
 * index for autoFindPossibleStarts, whose candidates go to autoFindBestStart, which writes
 * bestEnds onto them and returns the winner for autoFindLaps to walk. The only state shared
 * between calls is bestEnds, written onto the candidate pointers passed in.
 */
package com.zenribex.litpromx.modules.lpmain.autolap

import com.zenribex.litpromx.modules.lpmain.models.BKReading
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class LPAutoLapinator {
    companion object {
        const val LAP_END_REFINED_SEARCH_RANGE = 10
        const val SPEC_ARR_AVG_SIZE = 10
        const val SPEC_MIN_LAP_DUR = 500
        const val SPEC_MIN_SPEED = 5.0
        const val SPEC_MIN_STRAIGHTNESS = 170.0
        const val SPEC_SEARCH_DIST = 30.0
        const val SPEC_VECT_DIST = 15.0
    }

    /**
     * Holds a reading, its index in the list and its heading; for a return pass it also holds the
     * distance to the candidate, the index gap and the heading difference, while bestEnds is
     * filled later by autoFindBestStart.
     */
    data class BKReadingPointer (
        val clPoint: BKReading,
        val pIdx: Int,
        val vector: Float,
        val dist: Float,
        val pointsAway: Int,
        val vectDelta: Float,
        var bestEnds: List<BKReadingPointer>
    ) {
        /**
         * Returned when no start can be chosen; its bestEnds is empty, so autoFindLaps produces no
         * laps from it.
         */
        constructor(): this(BKReading(0.0, 0u, 0u, 0f, 0.0, 0.0, 0.0, 0f, 0u), 0, 0f,0f,0, 0f,listOf())
        constructor(clPoint: BKReading, pIdx: Int, vector: Float): this(clPoint, pIdx, vector, 0f, 0, 0f, listOf())
        constructor(clPoint: BKReading, pIdx: Int, vector: Float, dist: Float, pointsAway: Int, vectDelta: Float): this(clPoint, pIdx, vector, dist, pointsAway, vectDelta, listOf())
    }

    /**
     * Both values index into the readings list, and autoFindLaps only builds one when startIdx is
     * less than endIdx.
     */
    data class BKAutoLapInfo(val startIdx: Int, val endIdx: Int)
    private fun autoGetRouteVector(ptTo: BKReading, ptFrom: BKReading): Float { // angle in deg
        val lat1 = ptFrom.lat.toDouble()
        val lat2 = ptTo.lat.toDouble()
        val lon1 = ptFrom.lon.toDouble()
        val lon2 = ptTo.lon.toDouble()
        /**
         * Treats lat/lon as flat coordinates, so 0 points along rising latitude and 90 along
         * rising longitude; for example, a lon difference of 1 and a lat difference of 0 gives 90.
         */
        val angleRadians = atan2((lon2 - lon1), (lat2 - lat1))

        return (angleRadians * 180 / PI).toFloat()
    }

    private fun autoGetRouteAngleForStartPoint(startPoint: BKReading, midPoint: BKReading, endPoint: BKReading): Float {
        val bLat = (midPoint.lat-endPoint.lat).toDouble()
        val bLon = (midPoint.lon-endPoint.lon).toDouble()
        val b = sqrt(bLat * bLat + bLon * bLon)
        val aLat = (startPoint.lat-endPoint.lat).toDouble()
        val aLon = (startPoint.lon-endPoint.lon).toDouble()
        val a = sqrt(aLat * aLat + aLon * aLon)
        val cLat = (midPoint.lat-startPoint.lat).toDouble()
        val cLon = (midPoint.lon-startPoint.lon).toDouble()
        val c = sqrt(cLat * cLat + cLon * cLon)
        // If the mid point coincides with the start or end, the divisor falls back to 0.0001, and
        // the clamp keeps acos inside [-1, 1]; 180 means the three points lie in a straight line.
        val denominator = 2 * b * c

        // Law of cosines: angle at the mid point, in degrees
        return (acos(max(min((b*b + c*c - a*a) / (if(denominator == 0.0) 0.0001 else denominator), 1.0), -1.0)) / PI * 180).toFloat()
    }

    private fun autoGetAbsVectorDelta(vector1: Float, vector2: Float): Float{
        // For headings 350 and 10, the difference is 340, which folds to 20, so the result always
        // lies between 0 and 180.
        val vDelta = abs(vector1 - vector2) % 360

        return if (vDelta > 180) 360 - vDelta else vDelta
    }

    fun autoFindPossibleStarts(leavingPitsIdx: Int, aReadings: List<BKReading>): List<BKReadingPointer> {
        var possibleStarts = mutableListOf<BKReadingPointer>()

        // The scan stops 12000 indexes past the start, at half the list, or 10 before the end,
        // whichever comes first, so aIdx + 1 is always valid.
        val stopAt = leavingPitsIdx + 12000
        val maxStopAt = min(aReadings.size-10, leavingPitsIdx + (aReadings.size / 2))

        var lastClCnt = 0
        for (aIdx in leavingPitsIdx until aReadings.count()) {
            if (aIdx > stopAt || aIdx > maxStopAt) break
            // Only every 50th index is sampled, and slow samples are skipped.
            if (aIdx % 50 != 0) continue
            if (aReadings[aIdx].speed < 5.0f) continue
            // lastClCnt starts at 0, so the first candidate is checked against the first reading
            // and later ones against the last accepted candidate.
            if (aReadings[aIdx].hDistFeet(aReadings[lastClCnt]) < 5.0f) continue

            // The heading runs from the next reading back to this one, and the returns in
            // autoFindBestStart use the same order, so the two headings compare like for like.
            val vector = autoGetRouteVector(aReadings[aIdx], aReadings[aIdx + 1])
            possibleStarts.add(BKReadingPointer(aReadings[aIdx], aIdx, vector))
            lastClCnt = aIdx
        }

        return possibleStarts
    }

    fun autoFindBestStart(possibleStarts: List<BKReadingPointer>, aReadings: List<BKReading>): BKReadingPointer {
        // With 500 readings or fewer, no return can lie 500 indexes past a candidate, so the empty
        // pointer is returned.
        if (possibleStarts.isEmpty() || aReadings.count() <= SPEC_MIN_LAP_DUR)
            return BKReadingPointer()

        possibleStarts.forEachIndexed { idx, potentialStart ->
            var startsRawList = mutableListOf<BKReadingPointer>()
            var x = potentialStart.pIdx + SPEC_MIN_LAP_DUR
            // Stopping 10 before the end keeps x + 1 valid for the heading calculation.
            while (x < aReadings.count() - 10) {
                if (aReadings[x].speed < 5.0f) {
                    x++
                    continue
                }
                val dist = potentialStart.clPoint.hDistFeet(aReadings[x])
                val pointsAway = x - potentialStart.pIdx
                // A return must lie within 30 distance units and within 15 degrees of heading; any
                // other sample skips 21 indexes in total.
                if (dist < 30f) {
                    val vector = autoGetRouteVector(aReadings[x], aReadings[x+1])
                    val vDelta = autoGetAbsVectorDelta(potentialStart.vector, vector)
                    if (vDelta < 15f) { // Looks close!
                        val pPt = BKReadingPointer(aReadings[x], x, vector, dist, pointsAway, vDelta)
                        startsRawList.add(pPt)
                    } else {
                        x += 20 // Not in the ballpark so just limit granularity
                    }
                } else {
                    x += 20 // Not in the ballpark so just limit granularity
                }
                x++
            }

            var arrLaps = mutableListOf<BKReadingPointer>()
            if (startsRawList.count() > 0) {
                var prevKey = startsRawList[0].pointsAway
                var keyIndex = 0

                var groupDictionary = mutableMapOf<String, MutableList<BKReadingPointer>>()

                for (entry in startsRawList) {
                    // Returns closer than 500 indexes to the previous group key join that group,
                    // so each pass over the point forms one group; the very first comparison uses
                    // the index gap of the first return.
                    if (abs(entry.pointsAway - prevKey) > 500) {
                        ++keyIndex
                        prevKey = entry.pointsAway
                    }

                    val key = "groupI${keyIndex}"
                    if (groupDictionary[key] == null) {
                        groupDictionary[key] = mutableListOf()
                    }
                    groupDictionary[key]!!.add(entry)
                }

                for ((_, each) in groupDictionary) {
                    // Remove any that have unreasonable speeds
                    if ( each.asSequence().sumOf { it.clPoint.speed.toDouble() }  / each.size.toDouble() > SPEC_MIN_SPEED) {
                        if (each.count() > 1) {
                            each.sortBy { it.dist }
                        }
                        arrLaps.add(each.first())
                    }
                }
            }

            possibleStarts[idx].bestEnds = arrLaps
        }

        // The candidate with the most passes wins, and on a tie the sort keeps the earlier one;
        // its ends are then ordered by index gap so the laps come out in time order.
        var bestStart = possibleStarts.sortedByDescending { it.bestEnds.count() }.first()
        bestStart.bestEnds = bestStart.bestEnds.sortedBy { it.pointsAway }

        return bestStart
    }

    fun autoFindLeavingPitsIndex(aReadings: List<BKReading>): Int {
        var angles = FloatArray(SPEC_ARR_AVG_SIZE) { 0f }
        var speeds = FloatArray(SPEC_ARR_AVG_SIZE) { 0f }

        var validCnt = 0
        val inc = 10 // For better granularity at the cost of performance this can go smaller
        // l runs from 10 to size - 11, so l ± 10 always stays within the list.
        for (l in 10 until aReadings.count()-10 step inc) {
            if (aReadings[l].speed < 5f) {
                // Zeroed slots pull the average down, since even nine slots at 180 with one at 0
                // average only 162. An average above 170 therefore needs ten fresh samples after a
                // slow one.
                angles = angles.map { 0f * it }.toFloatArray()
                speeds = speeds.map { 0f * it }.toFloatArray()
                continue
            }

            val ang = autoGetRouteAngleForStartPoint(aReadings[l - 10], aReadings[l], aReadings[l + 10])

            // ix cycles 0..9, so the arrays act as a ring of the last ten moving samples.
            val ix = validCnt % angles.count()
            validCnt++
            angles[ix] = ang

            val avgAngle = angles.sum() / angles.count()


            speeds[ix] = aReadings[l].speed.toFloat()
            val avgSpeed = speeds.sum() / speeds.count()

            // Returns the first index that passes both checks, or -1 if none does.
            if (avgAngle > 170f && avgSpeed > 5f) {
                return l
            }
        }

        // We couldn't find it!
        return -1
    }

    fun autoFindLaps(start: BKReadingPointer, aReadings: List<BKReading>): List<BKAutoLapInfo> {
        var p1 = start.pIdx
        val p1Location = start.clPoint
        var bestLapsFileIdx = mutableListOf<BKAutoLapInfo>()

        for (currentLap in start.bestEnds) {
            var dd = currentLap.dist
            var bIdx = currentLap.pIdx

            // Checks 9 readings on each side of the end; the ends lie at least 500 past the start
            // and 10 before the list end, so both offsets stay in range.
            for (b in 1 until LAP_END_REFINED_SEARCH_RANGE) { // Search back and forward around the end for the closest point
                var cPt = aReadings[currentLap.pIdx + b]
                var distToP1 = p1Location.hDistFeet(cPt)
                if (distToP1 < dd) { bIdx = currentLap.pIdx + b; dd = distToP1 }
                cPt = aReadings[currentLap.pIdx - b]
                distToP1 = p1Location.hDistFeet(cPt)
                if (distToP1 < dd) { bIdx = currentLap.pIdx - b; dd = distToP1 }
            }

            // A lap is only recorded if its end comes after the current start, but p1 still moves
            // to bIdx either way.
            if (p1 < bIdx) {
                var currentLapInfo = BKAutoLapInfo(p1, bIdx)
                bestLapsFileIdx.add(currentLapInfo)
            }

            // Swap so the next round will start at the previous end
            p1 = bIdx
        }

        return bestLapsFileIdx
    }
}
