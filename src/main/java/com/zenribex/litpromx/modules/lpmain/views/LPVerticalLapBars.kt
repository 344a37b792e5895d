/*
 * Draws a row of vertical bars, one per lap value, whose heights scale between the smallest and
 * largest value, and reports which lap a tap lands on. setLapData stores the values with their
 * parallel lap numbers, derives the range and the highlighted lap, then invalidates. onSizeChanged
 * sets the gap, height bounds and text size from the view size. onDraw then lays the bars out left
 * to right, sharing previousXPos and barWidth with the position helpers. setBarParams and
 * setLabelFormatter only store styling, and touches map the release x to a lap number for the
 * interaction callback.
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
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.Locale

open class LPVerticalLapBars @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): View(context, attrs, defStyleAttr), VerticalLapBarsInterface {

    /**
     * Fills the bars with a gradient shader that onDraw sets per bar; the gray shadow layer blurs
     * 8px around each bar with no offset.
     */
    private val lapBarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL

        val shadowColor = Color.GRAY
        setShadowLayer(8.0f, 0.0f, 0.0f, shadowColor)

    }

    /**
     * Reused for every lap label; onDraw resets its alignment, color and size before drawing each
     * one.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private var lapTimeList: List<Float> = mutableListOf()
    /**
     * Parallel to lapTimeList: the lap number at each position, used for colors, labels and tap
     * results.
     */
    private var lapNumList: List<Int> = mutableListOf()
    /**
     * Lap number that gets the fastest colors: the lap with the smallest value, or the largest
     * when setLapData is told to highlight it.
     */
    private var lapNumOfMin: Int = 0
    private var minVal: Float = 0f
    private var maxVal = 0f
    /**
     * maxVal minus minVal; scales bar heights, and zero puts every bar top at half the view
     * height.
     */
    private var differenceVal: Float = 0f
    private var interaction: VerticalLapBarsInteraction? = null
    private var indicesOfDashedOutlineBars: List<Int> = mutableListOf()
    private var indicesOfIncompleteLaps: List<Int> = mutableListOf()
    private var standardBarColorTop: Int = Color.BLUE
    private var fastestBarColorTop: Int = Color.BLUE
    private var ghostBarColorTop: Int = Color.BLUE
    private var standardBarColorBottom: Int = Color.RED
    private var fastestBarColorBottom: Int = Color.RED
    private var ghostBarColorBottom: Int = Color.RED
    private var dashedOutlineColor: Int = Color.GREEN
    private var dashedOutlineStrokeWidth: Float = 2f
    private var textColor: Int = Color.DKGRAY
    private var isRoundedTop = true
    private var path = Path()
    private var includesLap99 = false


    //params
    private var textSize = 0f
    private var barGap: Float = 0f
    private var barWidth:Float = 0f

    /**
     * Left edge of the bar being drawn; onDraw resets it to barGap and advances it by barWidth
     * plus barGap for each bar.
     */
    private var previousXPos = 0f

    private var maxBarHeight = 0f
    private var minBarHeight = 0f
    private var motionTouchEventX = 0f

    /**
     * Four x/y radius pairs for top-left, top-right, bottom-right and bottom-left: 10px on the top
     * corners, square at the bottom.
     */
    private var rectTopRounded = floatArrayOf(10f,10f,10f,10f, 0f, 0f, 0f, 0f)

    private var labelFormatter: LabelFormatter? = null

    /**
     * Returns true for every event so the view keeps receiving the gesture through ACTION_UP; only
     * the latest x is kept, and only the release selects a lap.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        motionTouchEventX = event.x
        if (event.action == MotionEvent.ACTION_UP) {
            touchUp()
        }
        return true
    }

    private fun touchUp() {
        if (lapNumList.isEmpty()) return
        // Splits the width into equal slots, one per lap; for width 800 and 5 laps each slot is
        // 160, so a release at x=500 gives 3.125, truncated to index 3. Releases past the right
        // edge clamp to the last index.
        var indexSelected = motionTouchEventX  / (this.width.toFloat()/lapNumList.size)
        if (indexSelected > lapNumList.size - 1) indexSelected = (lapNumList.size - 1).toFloat()
        // touches released left of the view give a negative position
        if (indexSelected < 0) indexSelected = 0f
        interaction?.onTouchUp(lapNumList[indexSelected.toInt()])
    }

    /**
     * Derives layout values from the view size. For example, 800x200 gives barGap 10, bar heights
     * from 20 to 140 and text size 40. Text size is capped at the width when twice the size would
     * exceed it.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val width = w.toFloat()
        barGap = width/80f

        val height = h.toFloat()
        maxBarHeight = height*0.7f
        minBarHeight = height*0.1f

        textSize = height * 0.2f
        if (textSize*2 > width) { textSize = width }
    }

    /**
     * Right edge of the current bar; relies on onDraw having set barWidth and previousXPos first.
     */
    private fun xPosForBarEndAt(): Float {
        return barWidth + previousXPos
    }

    /**
     * Maps a value to the y of its bar top, so larger values give taller bars. With height 200,
     * min 60 and max 80, a value of 70 scales to 0.5*140=70, so the top is at 130. A value of 60
     * scales to 0, which is below minBarHeight, so the top is held at 180. The checks run in
     * order: zero range, a single bar, a range under 1, then the minimum height.
     */
    private fun yPosForBarTopAt(index: Int): Float {

        //div by zero check
        if (differenceVal == 0f) return height/2f

        val heightForBarAt = ((lapTimeList[index] - minVal)/differenceVal)*maxBarHeight

        //if only 1 bar
        if (lapTimeList.size <= 1) return height - minBarHeight

        //heightForBar
        if (differenceVal < 1f) return height*0.45f
        if (heightForBarAt < minBarHeight) return height - minBarHeight

        return height - heightForBarAt
    }

    /**
     * Counts all values, minus one when includesLap99 is set and the caller asks to leave that lap
     * out.
     */
    override fun getNumLaps(excludeLap99: Boolean): Int {
        if (lapTimeList.isEmpty()) return 0
        return (if (includesLap99) (lapTimeList.size-if (excludeLap99) 1 else 0) else lapTimeList.size)
    }

    /**
     * Rebuilds every bar on each draw. The bar width comes from the gap count, which is bars plus
     * one: width 800, gap 10 and 5 bars give (800-60)/5 = 148 per bar. Each bar is a path from its
     * top down to the view bottom.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // return if empty
        if (lapTimeList.isEmpty()) {
            return
        } else {
            //calculate bar width
            barWidth = ((width - (barGap * (lapTimeList.size + 1))) / lapTimeList.size)
        }

        //init previous x pos
        previousXPos = barGap

        lapTimeList.indices.forEach {
            // The path is shared across bars, so it must be cleared before each new shape.
            path.reset()

            val xPosForBarEndAt= xPosForBarEndAt()
            val yPosForBarTopAt= yPosForBarTopAt(it)

            if (isRoundedTop) {
                path.addRoundRect(previousXPos, yPosForBarTopAt,
                    xPosForBarEndAt, height.toFloat(), rectTopRounded, Path.Direction.CCW)
            } else {
                path.addRect(previousXPos, yPosForBarTopAt, xPosForBarEndAt,
                    height.toFloat(), Path.Direction.CCW)
            }

            // Dashed bars are drawn as an outline only, with 10px dashes and gaps, and skip the
            // gradient fill.
            if ( it in indicesOfDashedOutlineBars) {

                // draw dashed lines for certain bars
                val dashedLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    color = dashedOutlineColor
                    strokeWidth =  dashedOutlineStrokeWidth
                    pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
                }
                canvas.drawPath(path, dashedLinePaint)
            } else {
                // draw standard bars
                val top = when (lapNumList[it]) {
                    // Lap number 98 takes the ghost colors ahead of the fastest-lap check; any
                    // other lap uses the standard colors.
                    98 -> ghostBarColorTop
                    lapNumOfMin -> fastestBarColorTop
                    else -> standardBarColorTop
                }
                val bot = when (lapNumList[it]) {
                    98 -> ghostBarColorBottom
                    lapNumOfMin -> fastestBarColorBottom
                    else -> standardBarColorBottom
                }
                // The gradient runs from this bar's top to the view bottom, so each bar shows the
                // full color range whatever its height.
                val gradient = LinearGradient( 0f, yPosForBarTopAt, 0f, height.toFloat(),  top, bot, Shader.TileMode.CLAMP)
                lapBarPaint.shader = gradient
                canvas.drawPath(path, lapBarPaint)
            }

            // draw lap number labels only when there are fewer than 45 bars
            if (lapTimeList.size < 45) {
                paint.textAlign = Paint.Align.CENTER
                paint.color = textColor
                paint.textSize = textSize

                // Labels show the stored lap number plus one.
                val text = lapNumList[it] +1
                // With a formatter, the number goes through its format string and is upper-cased
                // in the root locale when textAllCaps is set; without one, the plain number is
                // drawn.
                val formattedText = labelFormatter?.run { String.format(formatString, text)
                        .run { if (textAllCaps) uppercase(Locale.ROOT) else this }
                        ?: text.toString() } ?: text.toString()

                // Centered over the bar, one gap above its top.
                canvas.drawText(formattedText, previousXPos + barWidth*0.5f, yPosForBarTopAt - barGap, paint)
            }

            // Update values for next bar
            previousXPos = (xPosForBarEndAt) + barGap
        }
    }


    override fun setLapData(floatValues: List<Float>, sparseIndices: List<Int>,
                            indicesOfDashedOutlineBars: List<Int>, interaction: VerticalLapBarsInteraction?,
                            includesLap99: Boolean,
                            scaleToZero: Boolean,
                            highlightLargestVal: Boolean
    ) {
        // Empty input is ignored, leaving the previous data and range on screen.
        if (floatValues.isEmpty()) return
        lapTimeList = floatValues
        lapNumList = sparseIndices
        this.indicesOfDashedOutlineBars = indicesOfDashedOutlineBars
        this.includesLap99 = includesLap99
        // When includesLap99 is set, the last value is left out of the minimum by taking the
        // sublist up to the last index of sparseIndices; the maximum always uses every value.
        minVal = if (includesLap99) floatValues.subList(0,sparseIndices.lastIndex).run { minOfOrNull { f1 -> f1} ?: floatValues.minOf { f1 -> f1 } }
        else floatValues.run { minOf { f1 -> f1 } }
        maxVal = lapTimeList.run { maxOf { f1 -> f1 } }
        // indexOfFirst picks the first position holding the extreme value, so ties go to the
        // earliest lap.
        lapNumOfMin = if (highlightLargestVal) {
            lapNumList[lapTimeList.indexOfFirst { it == maxVal }]
        } else {
            lapNumList[lapTimeList.indexOfFirst { it == minVal }]
        }
        differenceVal = maxVal - minVal
        this.interaction = interaction
        // Requests a redraw; onDraw reads all the state set above.
        invalidate()
    }

    /**
     * Stores colors and shape only and does not invalidate, so changes appear on the next draw.
     */
    override fun setBarParams(isRoundedTop: Boolean,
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
        this.isRoundedTop = isRoundedTop
        this.standardBarColorTop = standardBarColorTop
        this.standardBarColorBottom = standardBarColorBottom
        this.fastestBarColorTop = fastestBarColorTop
        this.fastestBarColorBottom = fastestBarColorBottom
        this.ghostBarColorTop = ghostBarColorTop
        this.ghostBarColorBottom = ghostBarColorBottom
        this.dashedOutlineColor = dashedOutlineColor
        this.dashedOutlineStrokeWidth = dashedOutlineStrokeWidth
        this.textColor = textColor
    }

    /**
     * Does not invalidate either; the formatter is used from the next draw on.
     */
    open fun setLabelFormatter(labelFormatter: LabelFormatter?) {
        this.labelFormatter = labelFormatter
    }
}
