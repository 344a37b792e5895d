package com.zenribex.litpromx.modules.sharedanalytics.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper

/**
 * The lap's route drawn as one plain line, over the satellite picture of the drift correction
 * overlay, so the rider can see how far the recorded track sits from the real one.
 */
class SimpleTrackConfig @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val scale = context.resources.displayMetrics.density

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 2f * scale
    }

    private val trackPath = Path()

    fun initTrack(routePoints: List<XYCoord>) {
        trackPath.reset()
        routePoints.forEachIndexed { i, point ->
            if (i == 0) trackPath.moveTo(point.x, point.y) else trackPath.lineTo(point.x, point.y)
        }
        trackPaint.color = KTMThemeHelper.primaryThemeColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(trackPath, trackPaint)
    }
}
