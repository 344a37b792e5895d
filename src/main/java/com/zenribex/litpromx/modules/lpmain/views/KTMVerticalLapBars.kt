/*
 * Draws a row of vertical bars, one for each lap value, with a lap label under each bar, and turns
 * a tap into the source lap index of the bar that was tapped. setLapData stores the values and
 * works out the value range and the highlighted bar. calculate() then turns the view size and bar
 * count into cached widths, gaps, font size and vertical bounds, which onDraw reads on every
 * frame. onSizeChanged runs calculate() again. setBarParams and setLabelFormatter only change
 * colours and paints, and these show at the next draw. onTouchEvent records x, and on ACTION_UP it
 * maps x to an entry of sparseIndices and hands that entry to the interaction callback.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.zenribex.litpromx.modules.lpmain.util.drawMultilineText
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class KTMVerticalLapBars @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), VerticalLapBarsInterface {

    /**
     * The fill paint for the bars. onDraw replaces its shader for each bar, and the shadow layer
     * puts an 8px grey glow around every bar.
     */
    private val lapBarPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            setShadowLayer(8f, 0f, 0f, Color.GRAY)
        }
    /**
     * Centre alignment lets onDraw pass the bar's horizontal centre as the label x.
     */
    private val textPaint =
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            color = Color.CYAN
        }
    /**
     * The stroke paint for outlined bars, drawn as 9px dashes with 9px gaps. onDraw sets its
     * colour and width before each use.
     */
    private val dashedPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(floatArrayOf(9f, 9f), 0f)
        }

    // cached view data to avoid re-calculations on invalidate()
    private var textFontSize = 0f
    private var textAreaHeight = 0f
    private var textY = 0f
    /**
     * The position in floatValues of the bar drawn in the fastest colours. It falls back to 0 when
     * setLapData finds no match.
     */
    private var indexOfMin = 0
    /**
     * True when there are more than 32 bars. It switches on width-based font sizing, a taller text
     * area and multiline labels.
     */
    private var wrapText = false
    private var barWidth = 0f
    private var barGap = 0f
    private var maxVal = 0f
    private var minVal = 0f
    private var barTopYMax = 0f
    private var barHeightRange = 0f
    private var barBotY = 0f

    // view data changed via public interface methods - do NOT recalculate on invalidate()
    private var limitBarWidth = true // if true will limit bar width in case data set is small

    // lap data
    private var floatValues = listOf<Float>()
    /**
     * Holds the source lap index for each displayed bar. onDraw and touchUp read it at the same
     * position i as floatValues, so it must be at least as long as floatValues. The value 98 picks
     * the ghost colours, and each label shows index + 1.
     */
    private var sparseIndices = listOf<Int>()
    /**
     * Positions in floatValues that are drawn only as a dashed outline and are left out of the
     * fastest-bar search.
     */
    private var indicesOfDashedOutlineBars = listOf<Int>()
    private var interaction: VerticalLapBarsInteraction? = null
    /**
     * Set by setLapData. getNumLaps reads it, together with its own argument, to decide whether to
     * drop one lap from the count.
     */
    private var excludeLap99 = false

    // bar styling
    val scale: Float = resources.displayMetrics.density
    // minimum height for bar - bar heights will be proportionally scaled to that range
    private var barHeightMin = 8f * scale
    // minimum gap to either side of bar, roughly proportionally
    private var barGapMin = 6f * scale

    private var standardBarColorTop = Color.BLUE
    private var fastestBarColorTop = Color.BLUE
    private var ghostBarColorTop = Color.BLUE
    private var standardBarColorBottom = Color.RED
    private var fastestBarColorBottom = Color.RED
    private var ghostBarColorBottom = Color.RED
    private var dashedOutlineColor = Color.GREEN
    private var dashedOutlineStrokeWidth = 2f
    private var isRoundedTop = true
    private var path = Path()
    /**
     * Corner radii as x/y pairs for the top-left, top-right, bottom-right and bottom-left corners,
     * so only the two top corners are rounded by 10px.
     */
    private var rectTopRounded = floatArrayOf(10f, 10f, 10f, 10f, 0f, 0f, 0f, 0f)

    /**
     * Does nothing until there is data and a measured width. setLapData and onSizeChanged both
     * call it, so the layout follows whichever of the two arrives last.
     */
    private fun calculate() {
        val numVals = floatValues.size
        if (numVals == 0 || width == 0) return

        wrapText = numVals > 32

        // default bar width and gap - will calculate a gap based on min bar gap length to determine
        // bar width and adjust gap based on that
        val totalGaps = barGapMin * (numVals + 1)
        // Example: width 1000px, density 2 (barGapMin 12), 5 values. totalGaps = 72, barWidth =
        // min(100, 928/5 = 185.6) = 100, and barGap = (1000 - 500)/6 ≈ 83.3. With limitBarWidth
        // false, barWidth becomes 185.6 and barGap 12.
        barWidth = if (limitBarWidth) width / 10f else 9999f
        // go for equal space to bars and total of spaces between bars
        barWidth = min(barWidth, (width - totalGaps) / numVals)
        // evenly distributed bars/gaps - may not be ideal if we have a small number of bars
        barGap = (width - (barWidth * numVals)) / (numVals + 1)

        // The top 10% of the height is kept free, so the tallest bar reaches down from there.
        barTopYMax = height * 0.1f

        // When wrapping, the font is the larger of 10sp and 90% of the bar width. Otherwise the
        // max result is thrown away and a fixed 14sp is used.
        textFontSize =
            max(resources.displayMetrics.scaledDensity * 10, barWidth * 0.9f).run {
                if (wrapText) this else resources.displayMetrics.scaledDensity * 14
            }

        // if wrapping lap number text give more height for text to occupy
        textAreaHeight = textFontSize * if (wrapText) 2.3f else 1.4f

        barBotY = height - textAreaHeight

        barHeightRange = barBotY - barTopYMax

        // single line text is drawn on a baseline below the bars
        textY = if (wrapText) barBotY else barBotY + textFontSize + scale * 2f
        // Redraws with the new cached layout, because a data change alone does not change the
        // view's size.
        invalidate()
    }

    /**
     * Returns 0 for no data. One is subtracted only when both the stored excludeLap99 flag and the
     * argument are true.
     */
    override fun getNumLaps(excludeLap99: Boolean) =
        if (floatValues.isEmpty()) 0 else {
            if (this.excludeLap99) floatValues.size - if (excludeLap99) 1 else 0
            else floatValues.size
        }

    private fun touchUp() {
        // ignore if displayed values cannot be mapped to source indices
        if (sparseIndices.isEmpty()) return
        // The width is split into equal slots, one per bar, and the gaps are ignored. For
        // example, width 1000 with 3 bars gives slots of 333.3, and x = 999 gives 2.
        val barPlusGapWidth = width.toFloat() / sparseIndices.size
        var tempI = (motionTouchEventX / barPlusGapWidth).toInt()
        if (tempI > sparseIndices.size - 1) tempI = sparseIndices.size - 1
        if (tempI < 0) tempI = 0

        interaction?.onTouchUp(sparseIndices[tempI])
    }

    /**
     * Example: min 60, max 90, value 75, barHeightRange 200. That gives 0.5 × 200 = 100, so the
     * top is at barBotY - 100. A positive value at the minimum still gets barHeightMin, so it
     * stays visible.
     */
    private fun yPosForBarTopAt(index: Int): Float {
        val value = floatValues[index]
        val heightAddition = if (value > 0) barHeightMin else 0f
        val valRange = maxVal - minVal
        // a flat data set puts every bar at half the range
        val barHeight = (if (valRange == 0f) 0.5f else (value - minVal) / valRange) * barHeightRange
        // a single bar is drawn at a fixed height
        return if (floatValues.size <= 1) barBotY * 0.45f else barBotY - max(heightAddition, barHeight)
    }

    private var motionTouchEventX = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // x is stored for every action, so touchUp uses the position where the finger lifted.
        motionTouchEventX = event.x
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                touchUp()
            }
        }
        // Returning true claims the whole gesture, which is what lets ACTION_UP reach this view.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || floatValues.isEmpty()) return
        textPaint.textSize = textFontSize

        // offset walks left to right. It starts one gap in and moves forward by a bar width plus a
        // gap after each bar.
        var offset = barGap
        floatValues.indices.forEach { i ->
            path.reset()
            val left = offset
            val right = offset + barWidth
            val yPosForBarTopAt = yPosForBarTopAt(i)

            if (isRoundedTop)
                path.addRoundRect(
                    left,
                    yPosForBarTopAt,
                    right,
                    barBotY,
                    rectTopRounded,
                    Path.Direction.CCW
                )
                else path.addRect(left, yPosForBarTopAt, right, barBotY, Path.Direction.CCW)

            // Outlined bars skip the gradient and the colour rules, but they still get a label.
            if (i in indicesOfDashedOutlineBars) {
                dashedPaint.color = dashedOutlineColor
                dashedPaint.strokeWidth = dashedOutlineStrokeWidth
                canvas.drawPath(path, dashedPaint)
            } else {
                val colorTop =
                    when {
                        // The ghost marker 98 wins over the fastest highlight when both apply.
                        sparseIndices[i] == 98 -> ghostBarColorTop
                        i == indexOfMin -> fastestBarColorTop
                        else -> standardBarColorTop
                    }
                val colorBottom =
                    when {
                        sparseIndices[i] == 98 -> ghostBarColorBottom
                        i == indexOfMin -> fastestBarColorBottom
                        else -> standardBarColorBottom
                    }
                // A new gradient runs from this bar's own top to the baseline, so every bar shows
                // the full top-to-bottom colour range whatever its height.
                lapBarPaint.shader =
                    // note, rects are drawn from top down
                    LinearGradient(
                        0f,
                        yPosForBarTopAt,
                        0f,
                        barBotY,
                        colorTop,
                        colorBottom,
                        Shader.TileMode.CLAMP
                    )
                canvas.drawPath(path, lapBarPaint)
            }

            val lapNum = sparseIndices[i] + 1
            // With a formatter, the lap number fills its format string and is upper-cased with the
            // ROOT locale when textAllCaps is set. Without one, the plain number is shown.
            val lapString =
                labelFormatter?.run {
                    String.format(formatString, lapNum).run {
                        if (textAllCaps) uppercase(Locale.ROOT) else this
                    }
                        ?: lapNum.toString()
                }
                    ?: lapNum.toString()

            // Wrapped labels start at barBotY, inside the taller text area, with tighter line
            // spacing.
            if (wrapText) {
                canvas.drawMultilineText(
                    lapString,
                    textPaint,
                    1,
                    offset + barWidth * 0.5f,
                    textY,
                    lineSpacingMultiplier = .8f
                )
            } else canvas.drawText(lapString, offset + barWidth * 0.5f, textY, textPaint)
            offset += barWidth + barGap
        }
    }

    private var labelFormatter: LabelFormatter? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new size changes every cached measurement, so the layout is rebuilt.
        calculate()
    }

    override fun setLapData(
        floatValues: List<Float>,
        sparseIndices: List<Int>,
        indicesOfDashedOutlineBars: List<Int>,
        interaction: VerticalLapBarsInteraction?,
        excludeLap99: Boolean,
        scaleToZero: Boolean,
        highlightLargestVal: Boolean
    ) {
        // An empty list is ignored, and the data shown before stays in place.
        if (floatValues.isEmpty()) return
        this.floatValues = floatValues
        this.sparseIndices = sparseIndices
        this.indicesOfDashedOutlineBars = indicesOfDashedOutlineBars
        this.excludeLap99 = excludeLap99

        maxVal = floatValues.max()

        // used to find matching minimum (maximum with highlightLargestVal) index in floatValues list
        val minFiltered =
            if (scaleToZero) {
                // smallest value (largest with highlightLargestVal) outside the dashed outline bars
                // determines the 'fastest' lap, bars are scaled from zero
                minVal = 0f
                // With scaleToZero, heights are in proportion to the raw value. The fastest search
                // leaves out outlined bars but keeps the last value.
                floatValues.filterIndexed { i, _ -> i !in indicesOfDashedOutlineBars }
                    .run { if (highlightLargestVal) maxOrNull() else minOrNull() }
            } else {
                // need to ignore the last lap time in case it's excluded from 'fastest' lap calculation
                minVal = floatValues.min()
                // Dropping the last element keeps all the other indices the same, so the
                // dashed-index filter still lines up.
                val subList = if (excludeLap99) floatValues.subList(0, floatValues.size - 1) else floatValues
                subList
                    .filterIndexed { i, _ -> i !in indicesOfDashedOutlineBars }
                    .run { if (isEmpty()) null else if (highlightLargestVal) max() else min() }
            }
        // find index for the value determined above to highlight as fastest
        indexOfMin = floatValues.indexOfFirst { it == minFiltered }
        // a find failure would result in minFiltered being null- set to zero
        if (indexOfMin == -1) indexOfMin = 0

        this.interaction = interaction

        // Lays out the new data, which also triggers a redraw.
        calculate()
    }

    override fun setBarParams(
        isRoundedTop: Boolean,
        standardBarColorTop: Int,
        standardBarColorBottom: Int,
        fastestBarColorTop: Int,
        fastestBarColorBottom: Int,
        ghostBarColorTop: Int,
        ghostBarColorBottom: Int,
        dashedOutlineColor: Int,
        dashedOutlineStrokeWidth: Float,
        textColor: Int
    ) {
        // Only stores the styling, with no relayout. The values are read at the next onDraw.
        this.isRoundedTop = isRoundedTop
        this.standardBarColorTop = standardBarColorTop
        this.standardBarColorBottom = standardBarColorBottom
        this.fastestBarColorTop = fastestBarColorTop
        this.fastestBarColorBottom = fastestBarColorBottom
        this.ghostBarColorTop = ghostBarColorTop
        this.ghostBarColorBottom = ghostBarColorBottom
        this.dashedOutlineColor = dashedOutlineColor
        this.dashedOutlineStrokeWidth = dashedOutlineStrokeWidth
        textPaint.color = textColor
    }

    fun setLabelFormatter(labelFormatter: LabelFormatter) {
        this.labelFormatter = labelFormatter
        // The formatter's typeface is applied to the label paint straight away, for every label.
        textPaint.typeface = labelFormatter.typeface
    }
}
