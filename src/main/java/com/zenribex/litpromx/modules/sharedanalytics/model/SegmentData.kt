/*
 * One segment of a session's track with each lap's time through it, as the detail session's
 * segments tab lists it (KTMDetailSessionSegmentsListAdapter, SegmentLapRecyclerView) and the
 * summary's segment rows read it: the fastest, average and slowest time with the laps they came
 * from, and the improvement opportunity (average minus fastest).
 */
package com.zenribex.litpromx.modules.sharedanalytics.model

import android.content.Context
import android.text.SpannableString
import com.zenribex.litpromx.modules.lpmain.models.Lap
import com.zenribex.litpromx.modules.lpmain.models.SegmentBundle
import com.zenribex.litpromx.modules.lpmain.models.SegmentLapData
import com.zenribex.litpromx.modules.lpmain.util.Rounding
import com.zenribex.litpromx.modules.lpmain.util.getWithSmallerFontUnits
import com.zenribex.litpromx.modules.sharedanalytics.R
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

data class SegmentData(
    val segIndex: Int,
    val laps: List<SegmentLapData>,
    val minDurationLap: JsonObject,
    val minDuration: Float,
    val avgDuration: Float,
    val maxDurationLap: JsonObject,
    val maxDuration: Float,
    val improvementOpportunitySeconds: Float,
) {
    fun titleDisplay(context: Context): String = context.getString(R.string.segment_spec, segIndex + 1)

    fun secondsDisplay(context: Context, seconds: Float, showTwoDecimals: Boolean, withPlusSign: Boolean): SpannableString {
        val value = if (showTwoDecimals) Rounding.roundToTwoDecimalReturnString(seconds, true)
            else Rounding.roundToOneDecimalReturnString(seconds, true)
        val spec = if (withPlusSign) R.string.seconds_spec_with_plus else R.string.seconds_spec
        return context.getString(spec, value).getWithSmallerFontUnits()
    }

    companion object {
        /**
         * The segments of a session from its segment file ("seg:<n> lap:<m>" entries, each with
         * its "duration"); entries SegmentBundle.lapSegIsValid rejects are left out, and a lap
         * hidden in the session stays hidden in each segment.
         */
        fun fromBundle(bundle: SegmentBundle, sessionLaps: List<Lap>): List<SegmentData> {
            val bySegment = sortedMapOf<Int, MutableList<JsonObject>>()
            for ((key, lapSeg) in bundle.sessionSegmentsByLap) {
                if (!SegmentBundle.lapSegIsValid(lapSeg)) continue
                val segNum = Regex("seg:(\\d+)").find(key)?.groupValues?.get(1)?.toIntOrNull() ?: continue
                bySegment.getOrPut(segNum) { mutableListOf() }.add(lapSeg)
            }
            return bySegment.map { (segNum, lapSegs) ->
                val sorted = lapSegs.sortedBy { it.lapNum() }
                val laps = sorted.map { lapSeg ->
                    SegmentLapData(
                        index0Based = lapSeg.lapNum(),
                        lapDurationSeconds = SegmentBundle.getSegDuration(lapSeg),
                        isHidden = sessionLaps.firstOrNull { it.lapNum == lapSeg.lapNum() }?.isHidden ?: false,
                    )
                }
                val fastest = sorted.minBy { SegmentBundle.getSegDuration(it) }
                val slowest = sorted.maxBy { SegmentBundle.getSegDuration(it) }
                val average = laps.map { it.lapDurationSeconds }.average().toFloat()
                SegmentData(
                    segIndex = segNum,
                    laps = laps,
                    minDurationLap = fastest,
                    minDuration = SegmentBundle.getSegDuration(fastest),
                    avgDuration = average,
                    maxDurationLap = slowest,
                    maxDuration = SegmentBundle.getSegDuration(slowest),
                    improvementOpportunitySeconds = average - SegmentBundle.getSegDuration(fastest),
                )
            }
        }

        private fun JsonObject.lapNum(): Int = this["lapNum"]?.jsonPrimitive?.intOrNull ?: 0
    }
}
