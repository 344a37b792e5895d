/*
 * Draws a 12-week seat-time bar chart over horizontal grid lines. Each week gets a gray bar from
 * the unfiltered total and a colored bar from the filtered total, both scaled against
 * mostSeatTime. onSizeChanged sets the bar geometry and setAthleteSeatTimeMetrics supplies the
 * data, and both must run before bars can be placed. Tapping a bar shows a bubble above the chart
 * with its date range, its filtered hours and minutes, and a badge for longer weeks; tapping the
 * same bar again hides it. The metrics lists are read at indices 0 to 11. A zero total shows a
 * two-line message instead of the chart.
 */
package com.zenribex.litpromx.modules.ktmanalytics.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.zenribex.litpromx.modules.lpmain.models.AthleteSeatTimeMetrics
import com.zenribex.litpromx.modules.lpmain.util.DrawingUtils
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.adjustAlphaForColor
import com.zenribex.litpromx.modules.lpmain.util.isAClick
import com.zenribex.litpromx.modules.sharedanalytics.R

import kotlin.math.roundToInt

class KTMAthleteSeatTimeGraphView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Multiplying dp constants by density turns them into pixels.
     */
    private val scale = resources.displayMetrics.density

    /**
     * The placeholder has a totalSeatTime of 0, so the empty-state message shows until real
     * metrics arrive.
     */
    private var activityMetrics: AthleteSeatTimeMetrics =
        AthleteSeatTimeMetrics(0f, 0f, emptyList(), emptyList(), emptyList())

    /**
     * A gap of 5% of the height gives height / (0.05 * height) = 20 grid lines.
     */
    private val YLINE_GAP_RATIO_TO_HT = 0.05f
    private var sectionWidth = 0f
    private var fullSectionWidth = 0f
    private var halfSectionWidth = 0f
    private var maxSeatTimeValue = 0f
    private var maxBarHeight = 0f
    /**
     * A value of -1 means no bar is selected.
     */
    private var touchIndex = -1

    private val proStatusThumb = BitmapFactory.decodeResource(context.resources, R.drawable.prostatusthumb)

    private var barGap = 3f * scale
    private var startEndGap = 15f * scale
    private var yLinesPath = Path()
    private var barsPath = Path()
    private var ballsPath = Path()
    private var infoBubblePath = Path()

    //Paint for yLine
    private var yAxisStroke = 1f * scale
    private val yAxisGrayColor = KTMThemeHelper.chartAxisColor.adjustAlphaForColor(0.5f)
    private val yAxisPaint = Paint().apply {
        color = yAxisGrayColor
        strokeWidth = yAxisStroke
        style = Paint.Style.STROKE
    }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.BLUE
    }
    private val paintDefaultTextSize = 14 * scale
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        textAlign = Paint.Align.LEFT
        textSize = paintDefaultTextSize
    }
    private val textPaintBook = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = KTMThemeHelper.regularTypeface
        textAlign = Paint.Align.LEFT
        color = Color.WHITE
    }
    private val textPaintMedium = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = KTMThemeHelper.mediumOrItalicTypeface
        textAlign = Paint.Align.LEFT
        color = Color.WHITE
    }

    /**
     * ACTION_DOWN must return true so that the later UP or CANCEL is delivered here. The tap is
     * then judged by isAClick, using the down position and time.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        motionTouchEventX = event.x

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downEventX = event.rawX
                downEventY = event.rawY
                timestampOnDown = System.currentTimeMillis()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                currentX = event.x
                var isClick = isAClick(
                    downEventX, downEventY, event.rawX, event.rawY, timestampOnDown
                )

                if (isClick) {
                    // The tap x is mapped to a bar by dividing by the bar-plus-gap width. With
                    // startEndGap 15, fullSectionWidth 30 and x 100, (100 - 15) / 30 = 2.83, which
                    // truncates to bar 2.
                    val newTouchIndex = ((currentX - startEndGap) / fullSectionWidth).toInt()
                    // Tapping the selected bar again clears the selection, so the next draw hides
                    // the bubble.
                    shouldDrawWeekInfo = touchIndex != newTouchIndex
                    touchIndex = newTouchIndex
                    if (!shouldDrawWeekInfo) {
                        touchIndex = -1
                    }
                    invalidate()
                    return true
                }
                return false
            }

            else -> {
                // return false to indicate the event wasn't handled
                return false
            }
        }
    }

    /**
     * This is toggled only by taps. When true, onDraw adds the selection line, the bubble and the
     * marker dot.
     */
    private var shouldDrawWeekInfo = false

    private var currentWeekSeatTime = 0f
    private var currentHours = 0
    private var currentMins = 0

    private fun resetPaintTextSize() {
        paint.textSize = paintDefaultTextSize
    }

    private var primaryColor = KTMThemeHelper.primaryThemeColor
    private var ballColor = Color.WHITE

    /**
     * This is the horizontal center of bar i. With barGap 3, sectionWidth 27 and startEndGap 15,
     * bar 2 is centered at 30 * 2 + 13.5 + 15 = 88.5.
     */
    private fun xPosForBarAt(i: Int) =
        (barGap + sectionWidth) * i + sectionWidth / 2f + startEndGap

    /**
     * The top is the view height minus the bar's share of maxBarHeight. A week equal to
     * maxSeatTimeValue reaches the full height, leaving startEndGap above it.
     */
    private fun yPosForBarTopAt(i: Int): Float {
        val veryCurrentWeekSeatTime = activityMetrics.unfilteredWeekSeatTime[i].toFloat()
        return height - (veryCurrentWeekSeatTime / maxSeatTimeValue) * maxBarHeight
    }

    private fun yPosForBKGBarTopAt(i: Int): Float {
        val barWeekSeatTime = activityMetrics.filteredWeekSeatTime[i].toFloat()
        return height - (barWeekSeatTime / maxSeatTimeValue) * maxBarHeight
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With no seat time at all, two centered gray lines are drawn 18px above and 42px below
        // the middle of the view.
        if (activityMetrics.totalSeatTime == 0f) {
            val textSize = 17 * scale
            paint.color = Color.GRAY
            paint.textAlign = Paint.Align.CENTER
            var text = context.getString(R.string.no_seat_time)
            DrawingUtils.getAutoResizedTextSizeFloat(
                paint, textSize, width, text
            )
            canvas.drawText(text, (width / 2).toFloat(), (height / 2 - 18).toFloat(), paint)
            text = context.getString(R.string.get_back_out_there)
            DrawingUtils.getAutoResizedTextSizeFloat(
                paint, textSize, width, text
            )
            canvas.drawText(text, (width / 2).toFloat(), (height / 2 + 42).toFloat(), paint)
        } else {

            // The paint is shared with the empty-state branch, so its text size is restored before
            // the chart is drawn.
            resetPaintTextSize()
            val yLineGap = height.toFloat() * YLINE_GAP_RATIO_TO_HT
            val numYLines = (height / yLineGap).roundToInt()

            // The first grid line sits one gap above the bottom, and each later line moves up by
            // one gap, so the last of the 20 lands at the top edge.
            var currentYLineLevel = height.toFloat() - yLineGap
            val xEnd = width.toFloat()

            for (yLine in 1..numYLines) {
                //draw yLine
                yLinesPath.reset()
                yLinesPath.moveTo(0f, currentYLineLevel)
                yLinesPath.lineTo(xEnd, currentYLineLevel)
                currentYLineLevel -= yLineGap
                canvas.drawPath(yLinesPath, yAxisPaint)
            }

            val floatHeight = height.toFloat()
            ballsPath.reset()
            // For each week the gray unfiltered bar is drawn first and the filtered bar second, on
            // top of it. Each gradient is rebuilt for every bar because it runs from that bar's
            // own top to the bottom of the view.
            for (i in 11 downTo 0) {
                val barX = xPosForBarAt(i)
                val barY = yPosForBarTopAt(i)
                barsPath.reset()
                barsPath.addRect(
                    barX - halfSectionWidth, barY, barX + halfSectionWidth, floatHeight, Path.Direction.CCW
                )
                barPaint.shader = LinearGradient(
                    0f, barY, 0f, floatHeight, KTMThemeHelper.grayGradientTopColor, KTMThemeHelper.grayGradientBottomColor, Shader.TileMode.CLAMP
                )
                canvas.drawPath(barsPath, barPaint)

                barsPath.reset()
                val barKGBarY = yPosForBKGBarTopAt(i)
                barsPath.addRect(
                    barX - halfSectionWidth,
                    barKGBarY,
                    barX + halfSectionWidth,
                    height.toFloat(),
                    Path.Direction.CCW
                )
                barPaint.shader = LinearGradient(
                    0f,
                    barKGBarY,
                    0f,
                    height.toFloat(),
                    KTMThemeHelper.seatTimeBarGradientTopColor,
                    KTMThemeHelper.seatTimeBarGradientBottomColor,
                    Shader.TileMode.CLAMP
                )
                canvas.drawPath(barsPath, barPaint)
            }

            if (shouldDrawWeekInfo) {
                infoBubblePath.reset()
                // This clamps a tap past the last bar to index 11, the final week.
                if(touchIndex > 11) touchIndex = 11
                val selectedBarX = xPosForBarAt(touchIndex)
                val selectedBarY = yPosForBKGBarTopAt(touchIndex)

                paint.color = primaryColor
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 2.3f * scale
                // Draw stroke line
                canvas.drawLine(selectedBarX, selectedBarY, selectedBarX, -10f, paint)


                // The bubble center is held between the centers of bars 2 and 9, so its 154dp
                // width stays over the chart near either end.
                var X = selectedBarX
                if (touchIndex < 2) X = xPosForBarAt(2)
                else if (touchIndex > 9) X = xPosForBarAt(9)

                paint.strokeWidth = 6f

                // The stroked rectangle is the colored border. The filled rectangle drawn next is
                // inset by 1dp to form the dark body.
                canvas.drawRect(
                    X - 77f * scale, -58 * scale, X + 77f * scale, -3f * scale, paint
                )
                paint.style = Paint.Style.FILL
                paint.color = Color.BLACK.adjustAlphaForColor(0.9f)
                canvas.drawRect(
                    X - 76f * scale, -57f * scale, X + 76f * scale, -4f * scale, paint
                )

                // ballsPath is reset once per draw at the start of the bar loop, so it holds only
                // this one dot.
                ballsPath.addCircle(
                    selectedBarX, selectedBarY, 3f * scale, Path.Direction.CCW
                )
                paint.color = ballColor
                canvas.drawPath(ballsPath, paint)
                
                // Each hyphen is spaced out and the text uppercased, so "a-b" becomes "A - B".
                val dateString =
                    activityMetrics.weekDateString[touchIndex].replace("-", " - ").uppercase()
                var textSize = 12f * scale
                textPaintBook.textSize = textSize
                canvas.drawText(dateString, X - 65 * scale, -41f * scale, textPaintBook)

                currentWeekSeatTime = activityMetrics.filteredWeekSeatTime[touchIndex].toFloat()
                // Seconds are split into whole hours and leftover minutes. For example, 5430 s
                // gives 5430 / 3600 = 1 hour and 1830 / 60 = 30 minutes, shown as "1H 30M".
                currentHours = (currentWeekSeatTime / 3600.0).toInt()
                currentMins = (currentWeekSeatTime.toInt() % 3600 / 60.0).toInt()
                textSize = 25f * scale
                textPaintMedium.textSize = textSize
                // Draw value here
                canvas.drawText(
                    "${currentHours}H ${currentMins}M",
                    X - 65 * scale, -15 * scale, textPaintMedium
                )

                // Weeks of at least 3000 seconds (50 minutes) get a filled circle with the thumb
                // bitmap at the right side of the bubble.
                if(currentWeekSeatTime >= 3000F) {
                    paint.color = primaryColor
                    paint.style = Paint.Style.FILL
                    canvas.drawCircle(X + 53 * scale, -28 * scale, 15 * scale, paint)
                    canvas.drawBitmap(proStatusThumb, X + 43 * scale, -39 * scale, paint)
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {

        // Twelve bars share the width minus 23dp, and each loses one barGap. At density 1, a width
        // of 383 gives 360 / 12 - 3 = 27 per bar and 30 per step.
        sectionWidth = ((w - 23 * scale) / 12) - barGap
        halfSectionWidth = sectionWidth / 2f
        // Reserving startEndGap keeps the tallest bar below the top edge.
        maxBarHeight = (h - startEndGap)
        fullSectionWidth = sectionWidth + barGap //must also include padding interval
    }

    private var timestampOnDown = 0L

    private var downEventX = 0f
    private var downEventY = 0f
    private var motionTouchEventX = 0f
    private var currentX = 0f

    private var seatTimeHours = 0
    private var seatTimeMins = 0

    /**
     * mostSeatTime becomes the divisor for every bar height, so the largest week fills
     * maxBarHeight.
     */
    fun setAthleteSeatTimeMetrics(activityMetrics: AthleteSeatTimeMetrics) {

        this.activityMetrics = activityMetrics
        maxSeatTimeValue = activityMetrics.mostSeatTime
        seatTimeHours = (maxSeatTimeValue / 3600.0).toInt()
        seatTimeMins = (maxSeatTimeValue.toInt() % 3600 / 60.0).toInt()

        invalidate()
    }
}
