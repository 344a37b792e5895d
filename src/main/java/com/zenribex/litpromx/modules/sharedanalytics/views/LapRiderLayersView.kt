package com.zenribex.litpromx.modules.sharedanalytics.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * The layer over the lap view on which the lap detail riders are drawn: the primary rider always,
 * the compare rider while a compare lap is open.
 */
class LapRiderLayersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val primaryRider = LapDetailRider(context)

    val compareRider = LapDetailRider(context)

    var compareRiderVisible: Boolean = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (compareRiderVisible) {
            compareRider.drawToCanvas(canvas)
        }
        primaryRider.drawToCanvas(canvas)
    }
}
