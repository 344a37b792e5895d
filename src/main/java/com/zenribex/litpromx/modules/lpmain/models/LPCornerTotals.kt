/*
 * Mutable running totals for corners: one count plus four float sums, all starting at zero.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class LPCornerTotals(
    var numCornerInstances: Int = 0,
    var totalCornerTime: Float = 0f,
    var totalBrakingTime: Float = 0f,
    var totalAccelerationTime: Float = 0f,
    var totalOpportunity: Float = 0f
)
