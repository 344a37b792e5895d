/*
 * Parcelable per-lap record whose display methods compare its duration with SegmentLapDataMetrics:
 * the fastest lap shows its own time, and other laps show their gap to it.
 */
package com.zenribex.litpromx.modules.lpmain.models

import android.content.Context
import android.os.Parcelable
import android.text.SpannableString
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.util.Rounding
import com.zenribex.litpromx.modules.lpmain.util.getWithSmallerFontUnits
import kotlinx.parcelize.Parcelize

@Parcelize
data class SegmentLapData(
    val index0Based:Int,
    val lapDurationSeconds:Float,
    val lapOffsetStart:Int = 0,
    val lapOffsetEnd:Int = 0,
    val isHidden:Boolean = false
) :Parcelable{
    fun titleDisplay(context: Context): String = context.getString(R.string.lap_spec, index0Based+1)
    fun timeDisplayShrinkUnits(context: Context, metrics: SegmentLapDataMetrics):SpannableString{
        val displayStr = when(lapDurationSeconds){
            // Exact float equality picks this branch, so only a duration identical to the fastest
            // shows plainly; 61.5 against a fastest of 60.25 goes to the else branch with a delta
            // of 1.25.
            metrics.fastestLapDurationSeconds -> {
                context.getString(R.string.seconds_spec, Rounding.roundToTwoDecimalReturnString(lapDurationSeconds, true))
            }
            else -> {
                val delta = lapDurationSeconds-metrics.fastestLapDurationSeconds
                context.getString(R.string.seconds_spec_with_plus, Rounding.roundToTwoDecimalReturnString(delta, true))
            }
        }
        return displayStr.getWithSmallerFontUnits()
    }

    /**
     * Uses the same exact match as timeDisplayShrinkUnits.
     */
    fun textColor(metrics: SegmentLapDataMetrics) = when(lapDurationSeconds){
        metrics.fastestLapDurationSeconds -> metrics.hiliteColor
        else -> metrics.bodyColor
    }
}
