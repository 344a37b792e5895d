/*
 * Draws a single line chart of BPM values. setHeartRateData stores the values, works out their
 * min, max and range and the horizontal spacing, then triggers a redraw. onDraw fits that range
 * into the view's height between the top and bottom buffers and draws on a vertically flipped
 * canvas so that higher BPM appears higher. theme only changes the line colour.
 */
package com.zenribex.sharedsync.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt

import kotlin.math.roundToInt

class HeartRateChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val scale = resources.displayMetrics.density
    /**
     * Line width is set in dp: 1.5 dp, which is 3 px at density 2.
     */
    private var lineStrokeWidth = 1.5f * scale

    private val linePaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = lineStrokeWidth
        strokeCap = Paint.Cap.ROUND
    }

    private val path = Path()

    // Data
    private var heartRateValues: List<Float> = emptyList()
    private var minBPM = 0f
    private var maxBPM = 0f
    private var rangeBPM = 0f

    // Layout Math
    private var xPixelsPerPointPrimary = 0f
    private var yPixelsPerScaleValue = 0f

    // Buffers or padding
    private val verticalChartBufferTop = 8f * scale
    /**
     * The lowest value is drawn one stroke width above the bottom edge, and the top buffer is 8
     * dp.
     */
    private val verticalChartBufferBot = lineStrokeWidth

    private fun getChartHeight(): Int {
        // At height 100 px and density 2 this gives 100 − 16 − 3 = 81 px.
        return (this.height - verticalChartBufferTop - verticalChartBufferBot).roundToInt()
    }


    override fun onDraw(canvas: Canvas) {
        // Calculate Y pixels per scale value
        if (rangeBPM > 0) {
            // Example: with 81 px of chart height and values from 60 to 120, the range is 60,
            // giving 1.35 px per BPM. When all values are equal the range is 0, and the line lies
            // flat on the bottom buffer.
            yPixelsPerScaleValue = getChartHeight() / rangeBPM
        } else {
            yPixelsPerScaleValue = 0f
        }

        canvas.save()
        // Flip the entire canvas coordinate system vertically.
        // We pivot around the center of the view (width/2, height/2).
        canvas.scale(1f, -1f, width / 2f, height / 2f)

        path.reset()

        var currentXOffset = 0f

        heartRateValues.forEachIndexed { index, value ->

            // Map the value to the relative scale (0.0-based scale)
            val minRelative = (value - minBPM) // 0 at the lowest
            val yRelative = verticalChartBufferBot + (minRelative * yPixelsPerScaleValue)

            // Start point at the first value, then connect each following value
            if (index == 0) {
                path.moveTo(currentXOffset, yRelative)
            } else {
                path.lineTo(currentXOffset, yRelative)
            }

            // Advance to the next X position
            currentXOffset += xPixelsPerPointPrimary
        }

        canvas.drawPath(path, linePaint)
        canvas.restore()
    }

    // --- Public API ---

    /**
     * Sets the BPM values to draw, spread evenly across the view's width.
     */
    fun setHeartRateData(
        heartRateValuesIn: List<UInt>,
    ) {
        heartRateValues = heartRateValuesIn.map { it.toFloat() }

        if (heartRateValues.isNotEmpty()) {
            minBPM = heartRateValues.min()
            maxBPM = heartRateValues.max()
            // Spacing uses the width at call time. For 300 px and 5 values the points sit 60 px
            // apart, at x = 0 to 240. If this is called before layout, the width is 0 and every
            // point lands on x = 0.
            xPixelsPerPointPrimary = width.toFloat() / (heartRateValuesIn.size)
        } else {
            xPixelsPerPointPrimary = 0f
            minBPM = 0f
            maxBPM = 0f
        }
        rangeBPM = maxBPM - minBPM
        invalidate()
    }

    /**
     * Updates the line color of the chart.
     */
    fun theme(@ColorInt lineColor: Int) {
        linePaint.color = lineColor
        invalidate()
    }
}
