/*
 * Draws a twelve-week bar chart of seat time. setAthleteSeatTimeMetrics stores the data, caches
 * the largest week and its hours-and-minutes label, and asks for a redraw. onSizeChanged turns the
 * view size into bar width and height limits. onDraw uses those limits and the position helpers to
 * turn each week's filtered and unfiltered values into rounded bars. Touch events record the
 * finger's x and set a flag; while the flag is set, onDraw also draws a bubble above the touched
 * bar with that week's date and time.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.zenribex.litpromx.modules.lpmain.models.AthleteSeatTimeMetrics
import com.zenribex.litpromx.modules.sharedanalytics.R
import kotlin.math.min

class AthleteSeatTimeGraphView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, ) : View(context, attrs, defStyleAttr) {

    private val scale: Float = resources.displayMetrics.density
    private var activityMetrics = AthleteSeatTimeMetrics(0f, 0f, listOf(), listOf(), listOf())
    private var paint: Paint
    private var barStrokePaint: Paint
    private var dashPaint: Paint
    private var motionTouchEventX = 0f
    private var currentX = 0f
    private var sectionWidth = 0f
    /**
     * Bar width plus gap, which is the distance from one bar's center to the next; a touch x is
     * divided by this to find its week.
     */
    private var fullSectionWidth = 0f
    private var maxBarHeight = 0f
    private var minBarHeight = 0f
    private val proStatusThumb: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.prostatusthumb)
    private var barGap = 3f * scale
    private var startEndGap = 15f * scale


    /**
     * Largest week value from the metrics; each bar's height is its value divided by this, so the
     * week holding it reaches full height.
     */
    private var maxSeatTimeValue = 0f
    private var seatTimeHours = 0
    private var seatTimeMins = 0
    private var touchIndex = 0
    private var currentWeekSeatTime = 0f
    private var currentHours = 0
    private var currentMins = 0

    private var rectTopRounded = floatArrayOf(
        10f, 10f, 10f, 10f, 0f, 0f, 0f, 0f // x,y for top left, top right, bottom right, and bottom left.
    )

    private var dashPath = Path()
    private var barsBKGPath = Path()
    private var barsPath = Path()
    private var ballsPath = Path()
    private var infoBubblePath = Path()

    private var ballColor = 0
    private var barColor = 0
    private var unfilteredBarColor = 0

    private var shouldDrawWeekInfo = false

    init {
        ballColor = ResourcesCompat.getColor(resources, R.color.red, null)
        barColor =  ResourcesCompat.getColor(resources, R.color.light_yellow, null)
        unfilteredBarColor = ResourcesCompat.getColor(resources, R.color.grey1, null)
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            textAlign = Paint.Align.LEFT
            textSize = 14 * scale
        }
        barStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            setShadowLayer(2.0f, 0.0f, 0.0f, Color.argb(10,235,236,240))
        }
        dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            setARGB(255, 0, 0, 0)
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(floatArrayOf(3.8f * scale, 3.8f * scale), 0f)
            strokeWidth = 1.5f * scale
            color = Color.GRAY
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With nothing recorded, two centered lines of text replace the chart, and the week lists
        // are never read.
        if (activityMetrics.totalSeatTime == 0f) {
            paint.apply{
                textSize = 17 * scale
                color = Color.GRAY
                textAlign = Paint.Align.CENTER
            }
            canvas.drawText(context.getString(R.string.no_seat_time), (width/2).toFloat(), (height/2 - 18).toFloat(), paint)
            canvas.drawText(context.getString(R.string.get_back_out_there), (width/2).toFloat(), (height/2 + 42).toFloat(), paint)
        } else {
            barsBKGPath.reset()
            barsPath.reset()
            ballsPath.reset()
            // The paths are rebuilt on every draw for indices 0 to 11, so each metrics list must
            // hold at least twelve entries whenever total seat time is nonzero.
            for (i in 11 downTo 0) {
                val currentRectX = xPosForBarAt(i)
                val yPos = yPosForBarTopAt(i)
                barsBKGPath.addRoundRect(
                    currentRectX - sectionWidth/2f, yPos, currentRectX + sectionWidth/2f, height.toFloat(), rectTopRounded, Path.Direction.CCW
                )
                ballsPath.addCircle(currentRectX, yPos, 3f * scale, Path.Direction.CCW)
                // second small bar with unfiltered seat time
                val yPos2 = yPosForBKGBarTopAt(i)
                barsPath.addRoundRect(
                    currentRectX - sectionWidth/2f, yPos2, currentRectX + sectionWidth/2f, height.toFloat(), rectTopRounded, Path.Direction.CCW
                )
            }

            paint.style = Paint.Style.FILL
            paint.color = unfilteredBarColor
            // The unfiltered bars are drawn first and the filtered bars are painted over them, so
            // a grey cap shows only where a week's unfiltered value rises above its filtered one.
            canvas.drawPath(barsPath, paint)

            // bars with filtered seat time
            paint.color = barColor
            canvas.drawPath(barsBKGPath, paint)
            canvas.drawPath(barsBKGPath, barStrokePaint)

            // balls at the top of the filtered bars
            paint.color = ballColor
            canvas.drawPath(ballsPath, paint)

            // dashed line at the max seat time level
            dashPath.reset()
            // Drawn at y = startEndGap, which is where a bar equal to maxSeatTimeValue tops out,
            // because maxBarHeight is height minus startEndGap.
            dashPath.moveTo(startEndGap, startEndGap)
            dashPath.lineTo(width.toFloat() - startEndGap, startEndGap)
            canvas.drawPath(dashPath, dashPaint)

            // baseline and max seat time label
            paint.color = Color.DKGRAY
            // This strip lies below the view's bottom edge and the info bubble lies above its top,
            // so both appear only where the parent does not clip the view to its bounds.
            canvas.drawRect(0f, height.toFloat(), width.toFloat(), height.toFloat() + 8f, paint)

            paint.apply{
                textSize = 13.3f * scale
                color = Color.GRAY
                style = Paint.Style.FILL
                textAlign = Paint.Align.LEFT
            }
            canvas.drawText(
                context.getString(R.string.hours_minutes_spec, seatTimeHours, seatTimeMins), startEndGap, 11.4f * scale, paint
            )

            if (shouldDrawWeekInfo) {
                infoBubblePath.reset()
                paint.color = Color.RED
                // Maps the finger to a week. With scale 1 and width 383, the step between bars is
                // 30, so x = 100 gives (100 - 15) / 30 = 2.83, which is week 2; the clamps keep
                // drags past either end on bars 0 and 11.
                touchIndex = ((currentX - startEndGap)/fullSectionWidth).toInt()
                if (touchIndex > 11) touchIndex = 11
                if (touchIndex < 0) touchIndex = 0
                var infoRectX = xPosForBarAt(touchIndex)
                val yPos = yPosForBarTopAt(touchIndex)
                paint.color = ballColor
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 2.3f * scale
                canvas.drawLine(infoRectX, yPos, infoRectX, -10f, paint)
                // The red line stays on the touched bar, but the 154 dp wide bubble is centered no
                // further out than bar 2 or bar 9, so it does not run far past the chart's sides.
                if (touchIndex < 2) {
                    infoRectX = xPosForBarAt(2)
                } else if (touchIndex > 9){
                    infoRectX = xPosForBarAt(9)
                }
                paint.strokeWidth = 6f
                canvas.drawRoundRect(infoRectX - 77f * scale, -58 * scale, infoRectX + 77f * scale, -3 * scale, 10f, 10f, paint)
                paint.style = Paint.Style.FILL
                paint.color = Color.WHITE
                canvas.drawRoundRect(infoRectX - 76f * scale, -57 * scale, infoRectX + 76f * scale, -4 * scale, 10f, 10f, paint)
                paint.textAlign = Paint.Align.LEFT
                paint.color = Color.DKGRAY
                paint.textSize = 9.5f * scale
                paint.style = Paint.Style.FILL
                canvas.drawText(activityMetrics.weekDateString[touchIndex], infoRectX - 65f * scale, -38f * scale, paint)

                currentWeekSeatTime = activityMetrics.filteredWeekSeatTime[touchIndex]
                // Splits the value into whole hours and leftover minutes by truncating: 5430 gives
                // 1 hour and 1830 / 60 = 30 minutes.
                currentHours = (currentWeekSeatTime/3600.0).toInt()
                currentMins = ((currentWeekSeatTime.toInt()%3600)/60.0).toInt()

                paint.color = Color.DKGRAY
                paint.textSize = 21.0f * scale
                canvas.drawText(
                    context.getString(R.string.hours_minutes_spec, currentHours, currentMins) , infoRectX - 65 * scale, -15f * scale, paint
                )
                // Weeks at 3000 or more also get the thumb bitmap on a red disc at the bubble's
                // right side.
                if(currentWeekSeatTime >= 3000f) {
                    paint.color = ballColor
                    paint.style = Paint.Style.FILL
                    canvas.drawCircle(infoRectX + 53f * scale, -28f * scale, 15f * scale, paint)
                    canvas.drawBitmap(proStatusThumb, infoRectX + 43f * scale, -39f * scale, paint)
                }
            }
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        this.minBarHeight = 2.5f * scale
        // The width minus 23 dp is split into twelve sections, and one gap is taken off each; at
        // scale 1 and width 383 this gives 360 / 12 - 3 = 27 px bars.
        this.sectionWidth = ((width - 23f * scale)/12f) - barGap
        this.maxBarHeight = height - startEndGap
        this.fullSectionWidth = sectionWidth + barGap
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        motionTouchEventX = event.x
        when (event.action) {
            MotionEvent.ACTION_DOWN -> touchStart()
            MotionEvent.ACTION_MOVE -> touchMove()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touchUp()
        }
        // Returning true claims the gesture, so the view keeps receiving the move and up events
        // that follow the down event.
        return true
    }

    private fun touchMove() {
        currentX = motionTouchEventX
        invalidate()
    }

    private fun touchStart() {
        shouldDrawWeekInfo = true
        currentX = motionTouchEventX
        invalidate()
    }

    private fun touchUp() {
        shouldDrawWeekInfo = false
        invalidate()
    }

    /**
     * Bar center: start after the left gap plus half a bar, then add one bar-plus-gap step per
     * week; in the width-383 example, index 0 sits at 15 + 13.5 = 28.5 px and index 11 at 358.5
     * px.
     */
    private fun xPosForBarAt(weekIndex: Int): Float{
        return ( weekIndex * (sectionWidth + barGap) + sectionWidth/2 + startEndGap)
    }

    private fun yPosForBKGBarTopAt(weekIndex: Int): Float{
        val seatTimeVal = activityMetrics.unfilteredWeekSeatTime[weekIndex]
        // Uses the same scaling as the filtered bar but with no minimum height, so a week of zero
        // leaves no grey bar.
        return ( height - seatTimeVal/maxSeatTimeValue * (maxBarHeight))
    }

    private fun yPosForBarTopAt(weekIndex: Int): Float{
        val seatTimeVal = activityMetrics.filteredWeekSeatTime[weekIndex]

        val valSet = (seatTimeVal/maxSeatTimeValue) * maxBarHeight
        // Any positive value is raised to at least minBarHeight so small weeks stay visible. With
        // height 200, a maximum of 7200 and a value of 36, valSet is about 0.9 and the top becomes
        // min(197.5, 199.1) = 197.5. A value of zero keeps the top at height, giving an empty bar.
        if (valSet > 0) {
            return (min(height - minBarHeight, height - valSet))
        } else {
            return (height - valSet)
        }
    }

    /**
     * Replaces the metrics, caches the largest week and its hours-and-minutes label for onDraw,
     * then requests a redraw.
     */
    fun setAthleteSeatTimeMetrics(activityMetrics: AthleteSeatTimeMetrics){
        this.activityMetrics = activityMetrics
        maxSeatTimeValue = activityMetrics.mostSeatTime
        seatTimeHours = (maxSeatTimeValue /3600.0).toInt()
        seatTimeMins = ((maxSeatTimeValue.toInt()%3600)/60.0).toInt()
        invalidate()
    }
}
