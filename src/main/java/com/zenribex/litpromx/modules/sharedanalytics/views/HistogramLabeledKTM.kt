/*
 * Draws a bar chart of HistogramEntry fractions in KTM theme colours, with an uppercased
 * multi-line label centred under each bar and a horizontal axis line. onSizeChanged splits the
 * width into five equal slots and places the axis at 55% of the height. setData stores the entries
 * and asks for a redraw; it must be called before the first draw, because data is lateinit.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.sharedanalytics.model.HistogramEntry
import java.util.Locale
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt

class HistogramLabeledKTM @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val scale = resources.displayMetrics.density

    private lateinit var data: List<HistogramEntry>

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    private var barWidth = 0f
    private var numBars = 5
    /**
     * Bars grow upward from the axis at this fraction of the height, and labels sit below it.
     */
    private var xAxisPercent = 0.55f
    /**
     * height is still 0 at construction, so the real axis position comes from onSizeChanged.
     */
    private var xAxisYPos = height * xAxisPercent
    private var barGap = 12f * scale

    init {
        // width is also 0 here; onSizeChanged replaces this value.
        barWidth = (width - (numBars - 1) * barGap) / numBars
    }

    /**
     * Example: index 2 starts at 2 × (barWidth + barGap).
     */
    private fun xStartAtIndex(index: Int) = (barWidth + barGap) * index

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        data.forEachIndexed { index, entry ->
            paint.color = KTMThemeHelper.gearBarColor
            paint.textSize = 16f * scale
            paint.typeface = KTMThemeHelper.boldOrItalicTypeface
            val xStart = xStartAtIndex(index)
            // percentage is a fraction of the space above the axis: with the axis at 110 and 0.5,
            // the bar spans from y=55 to 110.
            val yPos = xAxisYPos - (entry.percentage * xAxisYPos)
            canvas.drawRect(
                    xStart,
                    yPos,
                    xStart + barWidth,
                    xAxisYPos,
                    paint
            )
            // Only the largest entry above 40% gets a percentage, centred inside the bar; 0.634
            // prints "63%", and textSize/3 roughly drops the baseline to centre the glyphs.
            if (entry.isMaxEntry && entry.percentage > 0.4) {
                paint.color = Color.WHITE
                canvas.drawText("${(entry.percentage * 100).roundToInt()}%", xStart + barWidth / 2, (xAxisYPos + yPos)/2 + paint.textSize / 3, paint )
            }
            paint.textSize = 12f * scale
            paint.color = KTMThemeHelper.bodyTextColor
            paint.typeface = KTMThemeHelper.regularTypeface
            // The label's first line starts just below the axis.
            canvas.drawTextMultiLine(
                    entry.label,
                    xStart + barWidth / 2,
                    xAxisYPos,
                    paint
            )
        }
        // The axis is drawn after the bars, so it lies on top of their bottoms.
        paint.strokeWidth = 1 * scale
        paint.color = KTMThemeHelper.commonRuleTransparentColor
        canvas.drawLine(0f, xAxisYPos, width.toFloat(), xAxisYPos, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: w=500 at density 2 gives a gap of 24 and a bar width of (500 − 96) / 5 = 80.8.
        barWidth = (w - (numBars - 1) * barGap) / numBars
        xAxisYPos = h * xAxisPercent
    }


    fun setData(data: List<HistogramEntry>) {
        this.data = data
        invalidate()
    }

}

/**
 * Splits the label on newlines and stacks the lines downward from topY, each uppercased with
 * Locale.ROOT so the result does not depend on the device locale.
 */
fun Canvas.drawTextMultiLine(
        label: String,
        x: Float,
        topY: Float,
        paint: Paint
) {
    // Ascent and descent are truncated to whole pixels before they are subtracted.
    val lineHeight = (paint.descent().toInt() - paint.ascent().toInt()).toFloat()
    // since baseline is bottom of the text
    var yNewLine: Float = topY + lineHeight
    // The first baseline sits one line height below topY, so the first line's top lands near topY.
    label.split("\n").forEach {
        drawText(it. uppercase(Locale.ROOT), x, yNewLine, paint)
        yNewLine += lineHeight
    }
}
