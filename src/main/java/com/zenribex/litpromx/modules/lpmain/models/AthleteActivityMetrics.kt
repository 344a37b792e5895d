/*
 * The pro badges a rider has earned by activity: the ring around the profile picture and the
 * thumbs-up.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class AthleteActivityMetrics(
    val hasProStatusRing: Boolean = false,
    val hasProStatusThumb: Boolean = false,
)
