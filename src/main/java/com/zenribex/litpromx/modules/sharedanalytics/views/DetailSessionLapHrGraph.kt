/*
 * Draws a five-bar heart-rate zone chart with a min, average and peak range line above it.
 * setHeartRateData stores the data and calls invalidate, onSizeChanged turns the view size into
 * every layout measure, and onDraw reads both. Each bar's height is its value's share of the
 * duration. One shared Paint is reconfigured before every drawing step, so each step sets every
 * property it depends on.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.sharedanalytics.R
import kotlin.math.roundToInt

class DetailSessionLapHrGraph @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var maxBarHeight = 0f
    private var minBarHeight = 0f
    private var barStartHeight = 0f
    private var hrRangeLineHeight = 0f
    private val scale = resources.displayMetrics.density
    /**
     * Slot 0 is never read: bars use indices 1 to 5, and each value is divided by duration to get
     * that bar's share.
     */
    private var hrData = FloatArray(6) { 1f }
    /**
     * Indexed like hrData: bar i is labelled hrZones[i], and slot 0 is never read.
     */
    private var hrZones = arrayListOf("", "170-190", "150-170", "130-150", "110-130", "90-110")
    private var duration = 1f
    private var validHrZones = true
    private var barGap = 0f
    private var sectionWidth = 0f
    private var path = Path()
    private val rectBottomRounded = floatArrayOf(0f, 0f, 0f, 0f, 10f, 10f, 10f, 10f)
    private val rectBottomSquare = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /**
     * While hrMin equals 999, onDraw skips the range line and its labels.
     */
    private var hrMin = 0
    private var hrAvg = 0.0.toFloat()
    private var hrPeak = 0

    /**
     * A duration of 98 and a value of 49 gives 50, returned as "50"; a value of 5 gives 5,
     * returned as "5%". Only one-digit results get the percent sign.
     */
    private fun percentAtIndex(index: Int): String {
        if (duration < 1) return "0%"
        val txt = (hrData[index] / duration * 100).roundToInt().toString()
        if (txt.length < 2) return "$txt%"
        return txt
    }

    /**
     * Bar 1 starts at the left edge and bar 5 starts four section widths in.
     */
    private fun xPosForBarAt(index: Int): Float {
        return sectionWidth * (index - 1)
    }

    /**
     * Maps 90 to 190 bpm onto 0 to width, and clamps values below 90 to 0. For example, 140 lands
     * at half the width.
     */
    private fun xPosForHrAt(hr: Float): Float {
        var tempHr = hr - 90
        if (tempHr <= 0) tempHr = 0f
        return width * (tempHr / 100f)
    }

    /**
     * With h = 200, the baseline is at 160, the maximum bar is 80 and the minimum is 10. A share
     * of 0.5 gives a top at 120. A share of 0.02 gives 1.6, which is raised to 10, so the top is
     * at 150.
     */
    private fun yPosForBarTopAt(index: Int): Float {
        if (duration < 1) return (height - barStartHeight) - minBarHeight
        val barHeight = (hrData[index] / duration) * maxBarHeight
        return if (barHeight < minBarHeight) (height - barStartHeight) - minBarHeight else (height - barStartHeight) - barHeight
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Bars are drawn from index 5 down to 1.
        var i = 5
        while (i > 0) {
            path.reset()

            val xPosBar = xPosForBarAt(i)
            val yPosBarTop = yPosForBarTopAt(i)
            // All-zero corner radii give square corners. Every bar sits on the shared baseline.
            path.addRoundRect(
                xPosBar,
                yPosBarTop,
                xPosBar + (sectionWidth - barGap),
                height.toFloat() - barStartHeight,
                rectBottomSquare,
                Path.Direction.CCW
            )
            paint.color = when (i) {
                1 -> ResourcesCompat.getColor(resources, R.color.hr_1_green, null)
                2 -> ResourcesCompat.getColor(resources, R.color.hr_2_ltgreen, null)
                3 -> ResourcesCompat.getColor(resources, R.color.hr_3_yellow, null)
                4 -> ResourcesCompat.getColor(resources, R.color.hr_4_orange, null)
                5 -> ResourcesCompat.getColor(resources, R.color.hr_5_red, null)
                else -> {
                    Color.GRAY
                }
            }
            // This must be reset to FILL, because the range line below leaves the paint in
            // FILL_AND_STROKE for the next frame.
            paint.style = Paint.Style.FILL
            canvas.drawPath(path, paint)

            paint.apply {
                color = KTMThemeHelper.orangeOrBlackTextColor
                typeface = KTMThemeHelper.mediumOrItalicTypeface
                textSize = KTMThemeHelper.themeAdjustedSP(14).toFloat()
                textAlign = Paint.Align.RIGHT

            }
            // The percent is right-aligned inside the bar, one gap short of its right edge and one
            // gap above the baseline.
            canvas.drawText(
                percentAtIndex(i),
                xPosBar + (sectionWidth - barGap * 2),
                height.toFloat() - (barStartHeight + barGap),
                paint
            )

            paint.apply {
                color = Color.LTGRAY
                typeface = KTMThemeHelper.regularTypeface
                textSize = KTMThemeHelper.themeAdjustedSP(12).toFloat()
                textAlign = Paint.Align.CENTER
            }
            // The zone label is centered under its bar, in the band below the baseline.
            if (validHrZones) canvas.drawText(
                hrZones[i],
                xPosBar + sectionWidth / 2,
                height.toFloat() - (barStartHeight * 0.2f),
                paint
            )

            i--
        }

        // draw hr range line
        if (hrMin != 999) {
            path.reset()
            path.fillType = Path.FillType.WINDING
            path.addCircle(xPosForHrAt(hrMin.toFloat()), hrRangeLineHeight, 6f, Path.Direction.CW)
            // Because of the FILL_AND_STROKE style set below, these connecting segments get a
            // visible stroke width.
            path.lineTo(xPosForHrAt(hrAvg), hrRangeLineHeight)
            path.addCircle(xPosForHrAt(hrAvg), hrRangeLineHeight, 3f, Path.Direction.CW)
            path.lineTo(xPosForHrAt(hrPeak.toFloat()), hrRangeLineHeight)
            path.addCircle(xPosForHrAt(hrPeak.toFloat()), hrRangeLineHeight, 6f, Path.Direction.CW)
            paint.apply {
                color = Color.LTGRAY
                style = Paint.Style.FILL_AND_STROKE
                strokeWidth = 0.76f * scale
            }
            canvas.drawPath(path, paint)

            // draw hr labels
            paint.apply {
                color = Color.LTGRAY
                typeface = KTMThemeHelper.mediumOrItalicTypeface
                textSize = KTMThemeHelper.themeAdjustedSP(12).toFloat()
                style = Paint.Style.FILL
            }

            // When min equals peak, the dots coincide, so only the peak label is drawn.
            if (hrMin != hrPeak) {
                paint.textAlign = Paint.Align.RIGHT
                canvas.drawText(
                    hrMin.toString() + resources.getString(R.string.bpm),
                    xPosForHrAt(hrMin.toFloat()) + (1.5f * scale),
                    hrRangeLineHeight - (3.8f * scale),
                    paint
                )
            }

            paint.textAlign = Paint.Align.LEFT
            canvas.drawText(
                hrPeak.toString() + resources.getString(R.string.bpm),
                xPosForHrAt(hrPeak.toFloat()) - (3.4f * scale),
                hrRangeLineHeight - (3.8f * scale),
                paint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The gap between bars is 4.8 dp.
        barGap = 6 * scale * 4 / 5
        // Integer division, so any remainder of the width is left unused.
        sectionWidth = (w / 5).toFloat()
        // Vertical layout: bars grow up from 80% of the height, the range line sits at 30% and
        // zone labels go in the bottom band.
        maxBarHeight = h * 0.4f
        minBarHeight = h * 0.05f
        barStartHeight = h * 0.2f
        hrRangeLineHeight = h * 0.3f
    }

    fun setHeartRateData(
        heartRateData: FloatArray,
        heartRateZones: ArrayList<String>,
        _duration: Float,
        _hrMin: Int,
        _hrAvg: Float,
        _hrMax: Int
    ) {

        // The caller's array and list are stored by reference, not copied.
        hrData = heartRateData
        hrZones = heartRateZones
        duration = _duration

        hrMin = _hrMin
        hrAvg = _hrAvg
        hrPeak = _hrMax

        // Labels are read at indices 1 to 5, so a list with fewer than six entries hides them.
        validHrZones = heartRateZones.size >= 6

        invalidate()
    }
}
