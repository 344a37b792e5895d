/*
 * Lap-time figures and colours that SegmentLapData reads when formatting and colouring laps.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class SegmentLapDataMetrics(
    val bestImprovementOpportunitySeconds:Float,
    val fastestLapDurationSeconds:Float,
    val slowestLapDurationSeconds:Float,
    val hiliteColor:Int,
    val bodyColor:Int
)
