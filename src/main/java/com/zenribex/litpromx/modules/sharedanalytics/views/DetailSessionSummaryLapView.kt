/*
 * Draws a bar chart of lap times, with one bar per lap, a time axis on the left and, when
 * heart-rate data is given, a peak-to-min range per lap. setLapData stores parallel per-lap lists,
 * finds the min, max and fastest bar, then calls calculate. calculate turns width and height into
 * bar positions and text sizes, and onDraw reads only those cached fields. calculate does nothing
 * until the view has a width, so a one-shot layout listener covers data that is set before layout.
 * setParams only updates colours and paints and does not redraw by itself.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zenribex.litpromx.modules.lpmain.models.Lap
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.sharedanalytics.R
import kotlin.math.max

/**
 * Both shorter constructors chain into the three-argument one, so the layout hook is always
 * installed.
 */
class DetailSessionSummaryLapView : View {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        // calculate needs a real width and height. The listener removes itself after the first
        // layout, so later size changes only take effect when setLapData runs calculate again.
        if (isLaidOut && !isLayoutRequested) {
            calculate()
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    view.removeOnLayoutChangeListener(this)
                    calculate()
                }
            })
        }
    }

    // Data
    private var textSize = 0f
    /**
     * lapTimeList, lapNumList and lapList are indexed by bar position. lapNumList needs an entry
     * for each time, and lapList needs one only when sessionHrData is non-null.
     */
    private var lapTimeList: List<Float> = emptyList()
    private var lapNumList: List<Int> = emptyList()
    private var lapList: List<Lap> = emptyList()
    private var indicesOfDashedOutlineBars: List<Int> = emptyList()
    private var minVal: Float = 0f
    private var maxVal: Float = 0f
    private var indexOfMin: Int = 0
    /**
     * This is the span maxVal - minVal, used to normalise every bar height and to place the middle
     * axis label.
     */
    private var differenceVal: Float = 0f
    var sessionHrData: SessionHrData? = null

    private var isRoundedTop: Boolean = true
    private var standardBarColor: Int = ContextCompat.getColor(context, R.color.hr_1_green)
    private var fastestBarColor: Int = ContextCompat.getColor(context, R.color.dark_grey)
    private var ghostBarColor: Int = ContextCompat.getColor(context, R.color.hr_5_red)
    private var dashedOutlineColor: Int = 0xff00ff00.toInt()
    private var dashedOutlineStrokeWidth: Float = 2.0f

    // Sizes
    private val scale = resources.displayMetrics.density
    private var barWidth = 0f
    private var lapBarXStartPos = 0f
    private var durationAxisXStartPos = 0f
    private var barGap = 0f
    private var barBottomYPosStart = 0f // Maximum valid YPos where bar can start currently in screen space
    private var topGap = 0f // Gap from top of screen to top of tallest bar
    private var minBarLength = 0f // Length of shortest bar

    // Paths and shapes
    private var path = Path()
    /**
     * These are the eight radii for Path.addRoundRect, given as x/y pairs clockwise from top-left.
     * The first four round the top corners by 10 px, and the zeros keep the bottom square.
     */
    private var rectTopRounded: FloatArray = floatArrayOf(
        10f,
        10f,
        10f,
        10f, // top left and right
        0f,
        0f,
        0f,
        0f, // bottom left and right
    )

    // Paints
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 13f * scale
        color = Color.DKGRAY
        strokeWidth = 1f * scale
    }
    private val rangeTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 13f * scale
        color = Color.DKGRAY
        strokeWidth = 1f * scale
    }
    private val dashedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        pathEffect = DashPathEffect(floatArrayOf(9f, 9f), 0f)
    }

    // For Heart Rate
    val heartRatePaint = Paint().apply {
        color = KTMThemeHelper.lightGrayTextColor
        strokeWidth = 0.5f * scale
        style = Paint.Style.STROKE
    }
    val heartRateTitlePaint = TextPaint().apply {
        color = KTMThemeHelper.lightGrayTextColor
        textSize = 10f * scale
        textAlign = Paint.Align.CENTER
    }
    val ovalPaint = Paint().apply {
        style = Paint.Style.FILL
    }

    private val listSize: Int
        get() = lapTimeList.size

    private fun calculate() {
        if (listSize == 0 || width == 0) {
            // no lap data or view not laid out
            return
        }

        lapBarXStartPos = width / 5f
        durationAxisXStartPos = lapBarXStartPos * 0.9f
        barGap = width / (7.6f * scale * listSize)
        // Each bar plus one trailing gap fills the width right of lapBarXStartPos. For width 1000,
        // scale 2 and 10 laps: start 200, gap 1000/152 ≈ 6.58, bar (1000 - 200 - 65.8)/10 ≈ 73.4.
        barWidth = (width - lapBarXStartPos - barGap * listSize) / listSize
        // The bottom 13% is kept free for the lap-number labels, which are drawn with their
        // baseline at the view's bottom edge.
        barBottomYPosStart = (height - (0.13f * height))
        minBarLength = scale * 8f
        topGap = scale * 12f

        // Scale text to avoid overlapping numbers with high resolution or lap sizes
        var newTextSize = (13f * scale) - ((listSize - 1) * (0.2f * scale))
        // The font shrinks by 0.2 per extra bar, scaled by density, down to a floor of 5 × scale.
        // At scale 2 this gives 26 - 0.4(n-1), which reaches the 10 px floor from 42 bars on.
        if (newTextSize < (scale * 5f)) {
            newTextSize = scale * 5f
        }
        textPaint.textSize = newTextSize

        // The heart-rate label size follows the same rule with a smaller step, reaching the floor
        // from 35 bars at scale 2.
        var newHRTextSize = (10f * scale) - ((listSize - 1) * (0.15f * scale))
        if (newHRTextSize < (scale * 5f)) {
            newHRTextSize = scale * 5f
        }
        heartRateTitlePaint.textSize = newHRTextSize

        invalidate()
    }

    /**
     * Bar height is linear in (time - minVal). The fastest time gets only minBarLength, and maxVal
     * reaches topGap. Example with min 60, max 80, lap 70, bottom 435, topGap 24: 10/20 × 411 =
     * 205.5, so the top is at 229.5.
     */
    private fun yPosForBarTopAt(index: Int): Float {
        val barHeightWithoutTopGap = if (differenceVal == 0f) 0f else (lapTimeList[index] - minVal) / differenceVal * (barBottomYPosStart - topGap)
        val barLength = max(minBarLength, barHeightWithoutTopGap)
        return barBottomYPosStart - barLength
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (width == 0) {
            return
        }

        // Draw bars
        textPaint.textAlign = Paint.Align.CENTER
        // xPos steps across the bars left to right and advances by barWidth + barGap at the end of
        // each loop.
        var xPos = lapBarXStartPos
        for (i in 0 until listSize) {
            path.reset()
            val rightPos = xPos + barWidth
            val topPos = yPosForBarTopAt(i)

            // Build path
            when {
                isRoundedTop -> {
                    path.addRoundRect(xPos, topPos, rightPos, barBottomYPosStart, rectTopRounded, Path.Direction.CCW)
                }
                else -> {
                    path.addRect(xPos, topPos, rightPos, barBottomYPosStart, Path.Direction.CCW)
                }
            }

            when {
                // Dashed-outline bars are only stroked, never filled, and this branch takes
                // priority over the fastest and last-bar colours.
                indicesOfDashedOutlineBars.contains(i) -> {
                    dashedPaint.color = dashedOutlineColor
                    dashedPaint.strokeWidth = dashedOutlineStrokeWidth
                    canvas.drawPath(path, dashedPaint)
                }
                else -> {
                    // Set paint based on fastest or ghost lap status
                    val pairedBarColor = when {
                        // The fastest check comes first, so if the last bar is also the fastest it
                        // is drawn in fastestBarColor.
                        i == indexOfMin -> fastestBarColor // Fastest lap
                        i == listSize - 1 -> ghostBarColor // Last lap gets ghost lap color
                        else -> standardBarColor
                    }
                    // Draw
                    barPaint.color = pairedBarColor
                    canvas.drawPath(path, barPaint)
                }
            }

            // Draw lap number
            if (listSize <= 35) {
                // Lap labels are skipped above 35 bars. They add one to each lapNumList value.
                canvas.drawText(
                    (lapNumList[i] + 1).toString(), // 0 based to 1 based
                    xPos + (0.5f * barWidth),
                    height.toFloat(), // Align bottom
                    textPaint,
                )
            }

            // Draw Heart Rate
            if (sessionHrData != null && lapList[i].hrAvg != null) {
                // Any lap with hrAvg must also have hrPeak and hrMin, because the !! unwraps throw
                // a NullPointerException otherwise.
                val sessionData = sessionHrData!!
                val lap = lapList[i]
                val hrAvg = lap.hrAvg!!
                val hrPeak = lap.hrPeak!!
                val hrMin = lap.hrMin!!

                // Heart rate maps onto the same vertical band as the bars. hrDataMax lands at
                // topGap and hrDataMax - range lands at barBottomYPosStart, so higher rates sit
                // higher.
                val yPostionForHr = (barBottomYPosStart - topGap) * (((sessionData.hrDataMax - hrAvg)) / (sessionData.range)) + topGap
                val hrPeakPos = (barBottomYPosStart - topGap) * (((sessionData.hrDataMax - hrPeak)) / (sessionData.range)) + topGap
                val hrMinPos = (barBottomYPosStart - topGap) * (((sessionData.hrDataMax - hrMin)) / (sessionData.range)) + topGap

                val hrXMiddlePos = xPos + (barWidth / 2f)

                // Draw line
                path.reset()
                // A vertical line runs from the peak to the minimum, centred on the bar.
                path.moveTo(hrXMiddlePos, hrPeakPos)
                path.lineTo(hrXMiddlePos, hrMinPos)
                canvas.drawPath(path, heartRatePaint)

                // Draw circles
                val circleR = 2.5f * scale
                // Grey dots mark the peak and minimum. The smaller primary-colour average dot is
                // drawn last so it stays on top.
                ovalPaint.color = KTMThemeHelper.lightGrayTextColor
                canvas.drawCircle(hrXMiddlePos, hrPeakPos, circleR, ovalPaint)
                canvas.drawCircle(hrXMiddlePos, hrMinPos, circleR, ovalPaint)
                ovalPaint.color = KTMThemeHelper.primaryThemeColor
                canvas.drawCircle(hrXMiddlePos, yPostionForHr, scale * 1.5f, ovalPaint)

                // Draw text
                if (listSize <= 25) {
                    // Peak values are labelled only up to 25 bars, 6 density-scaled units above
                    // the peak dot.
                    canvas.drawText(
                        hrPeak.toString(),
                        hrXMiddlePos,
                        hrPeakPos - 6f * scale,
                        heartRateTitlePaint
                    )
                }
            }

            xPos = rightPos + barGap
        }

        // Draw duration axis
        val midYPos = (barBottomYPosStart + topGap) / 2f
        // Tick marks for min, mid and max time sit at durationAxisXStartPos, which is 90% of the
        // bar start and therefore left of the first bar. They are drawn with textPaint, so they
        // take textAndAxisColor.
        val lineGapEnd = scale * 8f
        canvas.drawLine(durationAxisXStartPos, barBottomYPosStart, durationAxisXStartPos - lineGapEnd, barBottomYPosStart, textPaint) // Line for min
        canvas.drawLine(durationAxisXStartPos, midYPos, durationAxisXStartPos - lineGapEnd, midYPos, textPaint) // Line for mid
        canvas.drawLine(durationAxisXStartPos, topGap, durationAxisXStartPos - lineGapEnd, topGap, textPaint) // Line for max
        canvas.drawLine(durationAxisXStartPos, barBottomYPosStart, durationAxisXStartPos, topGap, textPaint) // Vertical line

        rangeTextPaint.textAlign = Paint.Align.RIGHT
        textSize = rangeTextPaint.textSize
        // The right-aligned labels end 5 density-scaled units left of the tick ends.
        val xPosForText = durationAxisXStartPos - lineGapEnd - (5 * scale)
        // The midpoint time matches midYPos, because bar height is linear in time between minVal
        // and maxVal.
        val midval = (differenceVal / 2f) + minVal
        canvas.drawText(DateUtils.convertSecondsToLapTimeString(minVal), xPosForText, barBottomYPosStart + (textSize * 0.3f), rangeTextPaint)
        canvas.drawText(DateUtils.convertSecondsToLapTimeString(midval), xPosForText, midYPos + (textSize * 0.3f), rangeTextPaint)
        canvas.drawText(DateUtils.convertSecondsToLapTimeString(maxVal), xPosForText, topGap + (textSize * 0.3f), rangeTextPaint)
    }

    /**
     * lapTimeList must not be empty, because min() and max() throw NoSuchElementException on an
     * empty list. minVal and maxVal cover every bar, including excluded ones, so all bars share
     * one scale.
     */
    fun setLapData(lapTimeList: List<Float>, lapNumList: List<Int>, lapList: List<Lap>, indicesOfDashedOutlineBars: List<Int>, sessionHrData: SessionHrData?, excludeLap99: Boolean = false) {
        this.lapTimeList = lapTimeList
        this.lapNumList = lapNumList
        this.lapList = lapList
        this.sessionHrData = sessionHrData
        this.indicesOfDashedOutlineBars = indicesOfDashedOutlineBars
        minVal = lapTimeList.min()
        maxVal = lapTimeList.max()

        // Exclude ghost bar
        val minListLapTime = if (excludeLap99) {
            lapTimeList.subList(0, lapTimeList.size - 1).filterIndexed { index, _ ->
                !indicesOfDashedOutlineBars.contains(index)
            }.minOrNull()
        } else {
            lapTimeList.filterIndexed { index, _ ->
                !indicesOfDashedOutlineBars.contains(index)
            }.minOrNull()
        }

        // With duplicate times the first match wins. If every bar was excluded, the minimum is
        // null, nothing matches, and indexOfMin falls back to 0.
        val i = lapTimeList.indexOfFirst { it == minListLapTime }
        indexOfMin = if (i == -1) 0 else i

        differenceVal = maxVal - minVal

        // If the view has not been laid out yet, calculate returns early and the constructor's
        // layout listener computes positions later.
        calculate()
    }

    /**
     * No invalidate happens here, so new colours appear on the next draw. Only textPaint gets the
     * typeface and colour, while the axis labels keep rangeTextPaint's dark grey.
     */
    fun setParams(
        isRoundedTop: Boolean,
        typeface: Typeface,
        textAndAxisColor: Int,
        standardBarColor: Int,
        fastestBarColor: Int,
        ghostBarColor: Int,
        dashedOutlineColor: Int,
        dashedOutlineStrokeWidth: Float,
    ) {
        this.isRoundedTop = isRoundedTop
        this.standardBarColor = standardBarColor
        this.fastestBarColor = fastestBarColor
        this.ghostBarColor = ghostBarColor
        this.dashedOutlineColor = dashedOutlineColor
        this.dashedOutlineStrokeWidth = dashedOutlineStrokeWidth

        textPaint.typeface = typeface
        textPaint.color = textAndAxisColor
    }

    /**
     * This feeds 25 bars with times 10 to 250 and lap numbers 1 to 25, which are drawn as labels 2
     * to 26. It passes no heart-rate data, so lapList may stay empty.
     */
    fun testDrawingManyBars() {
        val numberList = MutableList(25) {
            (it + 1) * 10f
        }
        val lapNumbers = MutableList(25) {
            it + 1
        }
        setLapData(numberList, lapNumbers, emptyList(), emptyList(), null)
    }
}
