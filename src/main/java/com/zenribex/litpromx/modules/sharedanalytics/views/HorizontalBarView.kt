/*
 * Draws a horizontal bar whose filled width is one lap's duration as a fraction of the slowest
 * lap's duration, painted with a linear gradient. setMetrics stores the colours and the width
 * fraction, then requests a redraw. onDraw rebuilds the rectangle path from the current view size
 * on every pass, so the bar follows layout changes without another setMetrics call.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.zenribex.litpromx.modules.lpmain.models.SegmentLapData
import com.zenribex.litpromx.modules.lpmain.models.SegmentLapDataMetrics
import com.zenribex.litpromx.modules.lpmain.util.KTMTheme
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.adjustAlphaForColor

open class HorizontalBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val scale = resources.displayMetrics.density

    protected val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.BLUE
    }

    protected var barPath = Path()

    private var barGradient1: Int = Color.RED
    private var barGradient2: Int = Color.BLUE

    private var metrics: SegmentLapDataMetrics? = null


    /**
     * This is the fraction of the view width that the bar fills, set by setMetrics. It stays 0
     * until then, so nothing is visible.
     */
    protected var widthPct = 0F

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()

        barPath.reset()


        barPath.addRect(
            0F,
            0F,
            widthPct * width,
            height,
            Path.Direction.CCW
        )
        // The gradient runs from x = width back to x = 0, so barGradient1 sits at the view's right
        // edge and barGradient2 at its left edge.
        barPaint.shader =
            LinearGradient(
                width, 0F, 0F, 0F,
                barGradient1, barGradient2, Shader.TileMode.CLAMP
            )
        canvas.drawPath(barPath, barPaint)

    }

    fun setMetrics(segmentLapData: SegmentLapData, metrics: SegmentLapDataMetrics, gradientColor: Int) {
        // Outside the LP theme the gradient fades out to transparent
        val isNotLpTheme = KTMThemeHelper.selectedTheme != KTMTheme.LP
        this.metrics = metrics

        barGradient1 = gradientColor
        // Since barGradient2 is the left end of the gradient, the bar fades to transparent towards
        // x = 0.
        barGradient2 = if (isNotLpTheme) gradientColor.adjustAlphaForColor(0F) else gradientColor

        // For example, a 90 s lap against a slowest lap of 120 s gives 0.75, a bar three quarters
        // of the view wide, and the slowest lap itself fills the view.
        widthPct = segmentLapData.lapDurationSeconds / metrics.slowestLapDurationSeconds

        invalidate()
    }

}
