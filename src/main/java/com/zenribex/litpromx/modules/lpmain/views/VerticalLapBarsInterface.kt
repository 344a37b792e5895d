/*
 * Contract for a vertical lap bar chart. setLapData supplies the bar values and their sparse
 * indices, along with optional dashed-outline bars, a touch callback and scaling flags.
 * setBarParams sets the top and bottom colours for each bar kind. getNumLaps reports the count,
 * leaving out lap 99 by default.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.graphics.Color

interface VerticalLapBarsInterface {
    fun setLapData(
        floatValues: List<Float>,
        sparseIndices: List<Int>,
        indicesOfDashedOutlineBars: List<Int> = listOf(),
        interaction: VerticalLapBarsInteraction? = null,
        includesLap99: Boolean = false,
        scaleToZero: Boolean = false,
        highlightLargestVal: Boolean = false
    )

    fun setBarParams(
        isRoundedTop: Boolean,
        standardBarColorTop: Int,
        standardBarColorBottom: Int,
        fastestBarColorTop: Int,
        fastestBarColorBottom: Int,
        ghostBarColorTop: Int,
        ghostBarColorBottom: Int,
        dashedOutlineColor: Int = Color.DKGRAY,
        dashedOutlineStrokeWidth: Float = 2f,
        textColor: Int = Color.DKGRAY
    )

    fun getNumLaps(excludeLap99: Boolean = true): Int
}
