/*
 * Chip and chip-text colour Ints for ordinary, lap-99 and hot-lap chips in lap comparison.
 */
package com.zenribex.litpromx.modules.lpmain.util

data class LapCompareThemingParams(
    val chipColor: Int,
    val chipTextColor: Int,
    val lap99ChipColor: Int,
    val lap99ChipTextColor: Int,
    val hotLapChipColor: Int,
    val hotLapChipTextColor: Int
)
