/*
 * A RecyclerView that never grows taller than maxHeight (pixels; no limit by default), as the
 * route planner's waypoint list above the bottom sheet.
 */
package com.brilabex.navi.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var maxHeight: Int = Int.MAX_VALUE
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val heightMode = View.MeasureSpec.getMode(heightSpec)
        val limitedHeightSpec = if (maxHeight == Int.MAX_VALUE) heightSpec
        else View.MeasureSpec.makeMeasureSpec(
            if (heightMode == View.MeasureSpec.UNSPECIFIED) maxHeight
            else minOf(maxHeight, View.MeasureSpec.getSize(heightSpec)),
            View.MeasureSpec.AT_MOST
        )
        super.onMeasure(widthSpec, limitedHeightSpec)
    }
}
