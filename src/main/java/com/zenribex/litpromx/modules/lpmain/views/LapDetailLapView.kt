/*
 * Renders one lap's route with heatmap colouring and value markers. initView needs setViewModels
 * to have run first. It stores the route, shift points and LapAnalysis, precomputes per-point
 * heatmap hues and metric maxima, and allocates an offscreen bitmap sized from the view model.
 * onDraw paints the secondary metric, heatmap and distance tracks onto that bitmap, draws jump
 * lines on the view canvas beneath it, blits the bitmap, then adds max bubbles, shift dots and
 * segment markers. Zoom, compare status and the selected segment are read from the view models on
 * every draw, and route points, LapAnalysis.data and heatmapHues share one index.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.models.LapAnalysis
import com.zenribex.litpromx.modules.lpmain.models.TrackGates
import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.adjustAlphaForColor
import com.zenribex.litpromx.modules.lpmain.util.extendLineSegment
import com.zenribex.litpromx.modules.lpmain.util.GeometryUtils
import com.zenribex.litpromx.modules.lpmain.util.ImperialMetricConversions
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.Rounding
import com.zenribex.litpromx.modules.lpmain.viewmodels.HeatmapOption
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailOptionsViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.SecondaryMetricsOption

import timber.log.Timber

import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Component responsible for rendering a lap's route:
 * - Heatmap over the route
 * - Secondary metric beside the route
 * - Distance track, jump markers and shift points
 * - Max value bubbles over the route
 * - Segment markers
 */
class LapDetailLapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /* Variables */
    private lateinit var lapDetailViewModel: LapDetailViewModel
    /**
     * Both view models are lateinit and must be set through setViewModels before initView or any
     * draw, since initView, the isZoomed getter and getShouldBeDrawn read them.
     */
    private lateinit var lapDetailOptionsViewModel: LapDetailOptionsViewModel
    /**
     * Bubble fill colours are resolved once from BubbleType's resource IDs, so drawMaxBubble only
     * picks among cached ints.
     */
    private val colorMaxSpeed = ContextCompat.getColor(context, BubbleType.MaxSpeed.fillColorResId)
    private val colorMaxJump = ContextCompat.getColor(context, BubbleType.MaxJump.fillColorResId)
    private val colorMaxGs = ContextCompat.getColor(context, BubbleType.MaxGs.fillColorResId)
    private val colorTransWhite = ContextCompat.getColor(context, R.color.bubble_white)
    private val colorInfoBlue = ContextCompat.getColor(context, R.color.info_blue)
    private val colorShiftGreen = ContextCompat.getColor(context, R.color.ktm_green)
    private val colorShiftRed = ContextCompat.getColor(context, R.color.gg_red)
    /**
     * Unit labels are loaded once; drawMaxBubble picks the imperial or metric label on each draw
     * from LPSessionManager.unitTypeIsImperial.
     */
    private val mphUnits = context.getString(R.string.mph)
    private val kphUnits = context.getString(R.string.kph)
    private val feetUnits = context.getString(R.string.feet)
    private val meterUnits = context.getString(R.string.meters)
    private val gUnits = context.getString(R.string.gs)
    /**
     * Marker state comes from setSegmentInfo, and an index of -1 means no segment markers are
     * drawn; the offsets are route indices. Track dimming reads the view model's selected segment
     * instead, in isIndexInRange.
     */
    private var segmentIndex = -1
    private var segmentStartOffset = -1
    private var segmentEndOffset = -1
    private var segmentStartColor = Color.CYAN
    /**
     * End markers are tinted 80% opaque black; SRC_IN keeps the marker bitmap's shape and replaces
     * its colour.
     */
    private val segmentMarkerEndColorFilter: PorterDuffColorFilter =
        PorterDuffColorFilter(Color.BLACK.adjustAlphaForColor(0.8f), PorterDuff.Mode.SRC_IN)

    /**
     * The start filter depends on the theme, so it is built in initView; drawing a segment marker
     * before initView would hit this uninitialised lateinit.
     */
    private lateinit var segmentMarkerStartColorFilter: PorterDuffColorFilter
    /**
     * Screen density turns the base sizes below into pixels; e.g. density 2 gives a 6 px track and
     * a 30 px bubble radius.
     */
    private val scale = resources.displayMetrics.density
    private var routePoints: List<XYCoord> = listOf()
    private var shiftPoints: List<Int> = listOf()
    private var lapAnalysis: LapAnalysis? = null
    /**
     * Set in initView. A compare lap draws thinner, scaled-down items, puts bubbles and metric
     * ticks on the other side of the route, uses red shift points and skips the distance track.
     */
    private var isCompareLap: Boolean = false
    private var localLapNum = -1
    private var defaultTrackWidth = 3F * scale
    private val defaultBubbleRadius = 15F * scale
    private val defaultBubbleBorder = 2F * scale
    private val defaultValueTextSize = 11F * scale
    private val defaultUnitsTextSize = 9F * scale
    private val defaultUnitsOffsetY = 10F * scale
    private val defaultShiftPointRadius = 4F * scale
    /**
     * Upper bound that heatmap values are clamped to before they become hues, so it must be
     * computed before generateHeatmapHuesGradientMap runs.
     */
    private var maxHeatmapValue: Float = 0f
    /**
     * Route index the primary rider has reached; null hides the distance track.
     */
    private var primaryRiderIdx: Int? = null
    private val segmentPaint = Paint()
    private val segmentMatrix = Matrix()
    private val segmentMarkerNormalBitmap: Bitmap
    private val segmentMarkerZoomedBitmap: Bitmap
    /**
     * Largest accelMag in the lap, found in initView; onDraw places the G bubble at the first
     * point whose accelMag equals it exactly.
     */
    private var maxGs = 0F
    private var maxSecondaryMetricValue = 0F
    /**
     * One hue in degrees per LapAnalysis.data point, filled by generateHeatmapHuesGradientMap.
     */
    private var heatmapHues: List<Float> = listOf()
    /**
     * Used only to blit the offscreen lap bitmap in onDraw.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.SQUARE
    }
    private val paintHeatmapTrack = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val paintDistanceTrack = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = colorInfoBlue
    }
    private val bubbleFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val shiftPointFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val bubbleBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = colorTransWhite
        style = Paint.Style.STROKE
    }
    private val bubbleTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        color = Color.WHITE
    }
    private val secondaryMetricPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GREEN
        style = Paint.Style.STROKE
    }
    /**
     * Jump lines are black at alpha 75 of 255, drawn as a wide translucent band under the heatmap.
     */
    private val jumpPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        alpha = 75
        style = Paint.Style.STROKE
    }
    /**
     * Hue fractions for gear positions 0 to 5, multiplied by 360 when hues are generated; higher
     * gears are clamped to the last entry.
     */
    private val gearPositionHues = listOf(0f, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f)
    /**
     * Set true the first time onDraw gets past its early returns.
     */
    var isRendered: Boolean = false
    /**
     * While true, onDraw ignores getShouldBeDrawn; it is set by forceRenderOnce.
     */
    private var forcingRender: Boolean = false
    /**
     * Tracks are drawn between every second route point, which halves the number of lines and
     * gradient objects created per frame.
     */
    private val indexStep = 2
    /**
     * Offscreen bitmap created in initView at the view model's container size; onDraw clears and
     * repaints it every frame before blitting it.
     */
    private lateinit var lapBitmap: Bitmap
    
    init {
        // The marker is scaled to 12 dp high while keeping its aspect ratio, plus a half-size copy
        // for zoomed mode; e.g. density 2 and a 1:2 source give 12x24 and 6x12 pixels.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.segment_marker)
        val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
        val markerHeight = (scale * 12f).roundToInt()
        val markerWidth = (markerHeight * aspectRatio).roundToInt()
        segmentMarkerNormalBitmap =
            Bitmap.createScaledBitmap(bitmap, markerWidth, markerHeight, true)
        segmentMarkerZoomedBitmap =
            Bitmap.createScaledBitmap(bitmap, markerWidth / 2, markerHeight / 2, true)
    }

    /**
     * Returns the heading from p1 to p2 in degrees, clockwise from screen-up since y grows
     * downward: p2 directly above gives 0, right gives 90, below gives 180, left gives -90.
     */
    private fun calcAngle(p1: XYCoord, p2: XYCoord): Double {
        return atan2(p2.x.toDouble() - p1.x, p1.y.toDouble() - p2.y).let(Math::toDegrees)
    }

    /**
     * Full-saturation, full-value colour for the precomputed hue at a route index; the index must
     * lie within heatmapHues, which has one entry per LapAnalysis.data point.
     */
    @ColorInt
    fun heatmapColorAtTrackIndex(index: Int): Int {
        return Color.HSVToColor(floatArrayOf(heatmapHues[index], 1f, 1f))
    }

    /**
     * Draws a thick blue overlay from the route start up to primaryRiderIdx, only on the primary
     * lap and only once a rider index is known.
     */
    private fun drawDistanceTrack(canvas: Canvas) {
        if (!isCompareLap && primaryRiderIdx != null) {
            paintDistanceTrack.strokeWidth = dynamicTrackWidth * 1.5f
            var distanceIdx = 0
            // Stops at the rider index or the route end, whichever is smaller; e.g. rider index 7
            // draws segments starting at 0, 2, 4 and 6.
            val maxLength = min(routePoints.lastIndex, primaryRiderIdx!!)
            while (distanceIdx < maxLength) {
                // The end index is clamped to the last point so the final step never overruns the
                // list.
                val lastNext = min(distanceIdx + indexStep, routePoints.lastIndex)
                // The line runs to the point extendLineSegment returns for factor 1.4f, and it is
                // stroked 1.5 times wider than the heatmap track so it covers it.
                extendLineSegment(routePoints[distanceIdx], routePoints[lastNext], 1.4f).apply {
                    canvas.drawLine(
                        routePoints[distanceIdx].x,
                        routePoints[distanceIdx].y,
                        x,
                        y,
                        paintDistanceTrack
                    )
                }
                distanceIdx += indexStep
            }
        }
    }

    /**
     * Draws the route as one line every indexStep points, each with a linear gradient between the
     * hues at its two ends, so colour changes smoothly along the route; a new LinearGradient is
     * made per line on every draw.
     */
    private fun drawHeatmapTrack(canvas: Canvas) {
        paintHeatmapTrack.strokeWidth = dynamicTrackWidth

        // The loop covers 0 up to lastIndex - 1; e.g. 10 points (lastIndex 9) give starts 0, 2, 4,
        // 6 and 8, the last ending at index 9 after clamping.
        for (i in 0 until routePoints.lastIndex step indexStep) {
            val nextPointIdx = min(i + indexStep, routePoints.lastIndex)
            val p1 = routePoints[i]
            val p2 = extendLineSegment(p1, routePoints[nextPointIdx], 1.4f)
            // Dim the track outside the selected segment
            val alpha = if (isIndexInRange(i)) 1F else 0.3F
            // Both ends get the same alpha, decided by the start index, so a line crossing the
            // segment boundary is lit or dimmed as a whole.
            val startColor = heatmapColorAtTrackIndex(i).adjustAlphaForColor(alpha)
            val endColor = heatmapColorAtTrackIndex(nextPointIdx).adjustAlphaForColor(alpha)
            paintHeatmapTrack.shader = LinearGradient(
                p1.x, p1.y, p2.x, p2.y,
                startColor, endColor,
                Shader.TileMode.CLAMP
            )
            canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paintHeatmapTrack)
        }
    }

    /**
     * A run of consecutive airborne samples. Its indices refer to airtime data and are used
     * directly as route indices, and distance comes from the run's last sample.
     */
    data class Jump(
        val jumpStartIndex: Int,
        val jumpEndIndex: Int,
        val distance: Float?
    )

    /**
     * Draw jumps Markers
     */
    private fun drawJumpMarkers(canvas: Canvas, lapAnalysis: LapAnalysis) {
        /**
         * The jump band is four, or six when zoomed, times the current track width, so it shows on
         * both sides of the heatmap drawn over it.
         */
        jumpPaint.strokeWidth = dynamicTrackWidth * if (isZoomed) 6f else 4f
        val airtimeList = lapAnalysis.airtime.data
        val mutableJumpList = mutableListOf<Jump>()
        val jumpMap = mutableMapOf<Int, Int>()
        var idx = 0
        /**
         * Groups airtime samples into runs where in_air is 1; e.g. in_air values 0,1,1,1,0,1 give
         * jumps (1,3) and (5,5), the second ending at the list end.
         */
        while (idx < airtimeList.size) {
            if (airtimeList[idx].in_air == 1) {
                // Each run is consumed whole below, so idx reaches a run at its first sample and
                // the backward walk leaves startJump at idx.
                var startJump = idx

                // Find Jump Start
                while (startJump > 0 && airtimeList[startJump - 1].in_air == 1) {
                    --startJump
                }

                // Find Jump End; scanning continues after it
                while (idx < airtimeList.size - 1 && airtimeList[idx + 1].in_air == 1) {
                    ++idx
                }
                // idx now sits on the run's last sample; the outer idx++ moves past the run so it
                // is not counted twice.
                val endJump = idx

                // Create List of Jumps with Start, End trackIndex
                val distance = airtimeList[endJump].distance

                mutableJumpList.add(
                    Jump(
                        jumpStartIndex = startJump,
                        jumpEndIndex = endJump,
                        distance = distance
                    )
                )

                // The map value is the jump's 1-based position in the list.
                val jumpIdx = mutableJumpList.size

                // Create map to check if trackIndex exists in any Jump
                for (innerIdx in startJump..endJump) {
                    jumpMap[innerIdx] = jumpIdx
                }
            }
            idx++
        }

        /**
         * Each jump is a straight line from take-off to landing point, not following the route
         * between them.
         */
        for (jump in mutableJumpList) {
            val startPoint = routePoints[jump.jumpStartIndex]
            val endPoint = routePoints[jump.jumpEndIndex]
            canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, jumpPaint)
        }
    }

    /**
     * Draws a filled, outlined circle beside the route at lppIdx, showing the max value and its
     * unit. Its position comes from a perpendicular to the direction toward the point four indices
     * ahead, clamped to the last point. The side is chosen by isCompareLap, so the primary and
     * compare laps put bubbles on opposite sides.
     */
    private fun drawMaxBubble(canvas: Canvas, type: BubbleType, lppIdx: Int) {
        /* Fill color for bubbles */
        val bubbleColor = when (type) {
            BubbleType.MaxGs -> colorMaxGs
            BubbleType.MaxJump -> colorMaxJump
            BubbleType.MaxSpeed -> colorMaxSpeed
        }

        /* Determine distance from the track */
        val p1 = routePoints[lppIdx]
        val p2 =
            routePoints[min(routePoints.lastIndex, lppIdx + 4)]
        // The offset passed is half of bubble shift plus radius; e.g. a 30 px radius and a 6 px
        // track give (36 + 30) / 2 = 33 px. The bubble centre is the perpendicular's start point.
        GeometryUtils.calculatePerpendicularLine(
            p1, 
            p2, 
            (dynamicBubbleTrackShift + getZoomAwareDim(defaultBubbleRadius)) / 2f,
            length = 5f,
            toLeft = !isCompareLap
        ).apply {
            /* Bubble center x,y coordinates */
            val centerX = startPoint.x
            val centerY = startPoint.y

            /* Set Bubble Fill Colour */
            bubbleFillPaint.color = bubbleColor

            /* Set Border Width */
            bubbleBorderPaint.strokeWidth = getZoomAwareDim(defaultBubbleBorder)

            /* Draw dot */
            canvas.drawCircle(
                centerX,
                centerY,
                getZoomAwareDim(defaultBubbleRadius),
                bubbleFillPaint
            )

            /* Draw outline */
            canvas.drawCircle(
                centerX,
                centerY,
                getZoomAwareDim(defaultBubbleRadius),
                bubbleBorderPaint
            )

            /* Draw Text */
            val valueText = when (type) {
                BubbleType.MaxSpeed -> {
                    // Max speed is held in mph and converted for metric display, then rounded to a
                    // whole number.
                    @Suppress("DEPRECATION") val maxSpeed = lapAnalysis!!.maxSpeed
                    if (LPSessionManager.unitTypeIsImperial) {
                        maxSpeed.roundToInt().toString()
                    } else {
                        ImperialMetricConversions.mphToKph(maxSpeed).roundToInt().toString()
                    }
                }
                // Max jump distance is in feet; for metric display, feetToMeterNoDecimal returns
                // the display string directly.
                BubbleType.MaxJump ->
                    lapAnalysis!!.airtime.max_jump_distance.let { maxJumpDist ->
                        if (LPSessionManager.unitTypeIsImperial) {
                            maxJumpDist.roundToInt().toString()
                        } else {
                            ImperialMetricConversions.feetToMeterNoDecimal(maxJumpDist)
                        }
                    }

                // G-force shows one decimal and drops a trailing zero.
                BubbleType.MaxGs -> Rounding.roundToOneDecimalReturnString(maxGs, removeTrailingZero = true)
            }
            bubbleTextPaint.textSize = getZoomAwareDim(defaultValueTextSize)

            // The value's baseline sits on the bubble centre, and the smaller units line is drawn
            // one offset below it.
            canvas.drawText(
                valueText,
                centerX,
                centerY,
                bubbleTextPaint
            )

            /* Draw Units */
            val unitsText = when (type) {
                BubbleType.MaxSpeed -> if (LPSessionManager.unitTypeIsImperial) mphUnits else kphUnits
                BubbleType.MaxJump -> if (LPSessionManager.unitTypeIsImperial) feetUnits else meterUnits
                BubbleType.MaxGs -> gUnits
            }
            bubbleTextPaint.textSize = getZoomAwareDim(defaultUnitsTextSize)

            canvas.drawText(
                unitsText,
                centerX,
                centerY + getZoomAwareDim(defaultUnitsOffsetY),
                bubbleTextPaint
            )
        }
    }
    
    /**
     * Gives the length of a metric tick at a data index: 12 dp, zoom-aware, times the point's
     * value over maxSecondaryMetricValue. E.g. Accel with max 0.8 and ADf 0.4 gives half length,
     * and negative ADf gives 0. Decel uses the negated ADf the same way, and Coast gives a length
     * only where ADf is negative.
     */
    private fun getSecondaryMetricSegmentLength(pointIndex: Int): Float {
        val gForcePoint = lapAnalysis!!.data[pointIndex]
        val segmentLength = getZoomAwareDim(scale * 12f)
        return when (lapDetailOptionsViewModel.secondaryMetricOption) {
            SecondaryMetricsOption.None -> 0f
            SecondaryMetricsOption.Accel -> segmentLength * (max(
                0f,
                gForcePoint.ADf
            ) / maxSecondaryMetricValue)
            SecondaryMetricsOption.Decel -> segmentLength * (max(
                0f,
                gForcePoint.ADf * -1
            ) / maxSecondaryMetricValue)
            SecondaryMetricsOption.Coast -> if (gForcePoint.ADf < 0f) segmentLength * (maxSecondaryMetricValue - max(
                0f,
                gForcePoint.ADf * -1
            ) / maxSecondaryMetricValue) else 0f
        }
    }

    /**
     * Draws the secondary metric as segments perpendicular to the route,
     * sized by the metric's value and coloured by the heatmap hue
     **/
    private fun drawSecondaryMetric(canvas: Canvas) {
        // Ticks start gforceLine out from the route centre, half the track width plus 2 dp, so
        // they begin outside the heatmap line.
        val routePts = routePoints
        val gforceLine = (dynamicTrackWidth / 2) + getZoomAwareDim(2.0f * scale)
        // Like the heatmap, there is one tick every indexStep points, but its direction is taken
        // toward the very next point rather than the next step.
        for (i in 0 until routePts.lastIndex step indexStep) {
            val p1 = routePts[i]
            val nextPointIdx = min(routePts.lastIndex, i + 1)
            val p2 = routePts[nextPointIdx]

            /* Draw segments using start and end perpendicular direction to the line */
            GeometryUtils.calculatePerpendicularLine(
                p1,
                p2,
                gforceLine,
                getSecondaryMetricSegmentLength(i).let { if (it == 0f) 2f else it },
                toLeft = !isCompareLap
            ).let { seg ->
                val alpha = if (isIndexInRange(i)) 1F else 0.3F
                // Colour uses the same hue and segment dimming as the heatmap at this index.
                secondaryMetricPaint.color = Color.HSVToColor(
                    floatArrayOf(
                        heatmapHues[i], 1f, 1f
                    )
                ).adjustAlphaForColor(alpha)
                // Stroke is 80% of the perpendicular's pointGap, capped at 60% of the offset and
                // never below 1 dp; e.g. pointGap 10 and offset 7 give min(8, 4.2) = 4.2 px.
                secondaryMetricPaint.strokeWidth =
                    max(min(seg.pointGap * 0.8f, gforceLine * 0.6f), scale * 1f)
                canvas.drawLine(
                    seg.startPoint.x, seg.startPoint.y,
                    seg.endPoint.x, seg.endPoint.y,
                    secondaryMetricPaint
                )
            }
        }
    }

    /**
     * Draw a segment start or end marker
     */
    private fun drawSegmentMarker(canvas: Canvas, isStart: Boolean, routeIndex: Int) {
        // The offset is clamped to the route end. The heading point is four ahead, or four behind
        // when four ahead would reach the last point, so near the end the angle faces an earlier
        // point.
        val selectedIndex = min(routeIndex, routePoints.lastIndex)
        val p1 = routePoints[selectedIndex]
        // Safety check to not use routeIndex + 4 if it's out of range
        val p2 = routePoints[
                ((selectedIndex + 4).let { secondRoutePointIndex ->
                    if (secondRoutePointIndex >= routePoints.lastIndex) {
                        selectedIndex - 4
                    } else {
                        secondRoutePointIndex
                    }
                })]
        val angle = calcAngle(p1, p2).toFloat()

        val bitmap = if (isZoomed) {
            segmentMarkerZoomedBitmap
        } else {
            segmentMarkerNormalBitmap
        }
        // The bitmap is placed so the route point lands 1.5 marker heights from its left edge at
        // half height. Rotation pivots on that same point, which keeps the marker anchored on the
        // route at any angle.
        val cx = bitmap.height * 1.5f
        val cy = bitmap.height / 2f
        val xPos = p1.x - cx
        val yPos = p1.y - cy
        val colorFilter = if (isStart) {
            segmentMarkerStartColorFilter
        } else {
            segmentMarkerEndColorFilter
        }
        segmentPaint.colorFilter = colorFilter
        // segmentMatrix and segmentPaint are reused for both markers, and reset clears the
        // previous marker's transform.
        with(segmentMatrix) {
            reset()
            preTranslate(xPos, yPos)
            preRotate(angle, cx, cy)
        }
        canvas.drawBitmap(bitmap, segmentMatrix, segmentPaint)
    }

    /**
     * Gives the heatmap upper bound for each option. Decel negates maxDecelFactor, which is
     * negative, and Gear takes the highest GEARP with nulls counted as 0. A null analysis or None
     * returns 1.
     */
    private fun findHeatmapMaxValue(lapAnalysis: LapAnalysis?): Float {
        Timber.d("NZN_LPLapCompareView finding Max Heatmap Value")
        if(lapAnalysis == null) return 1f
        return when(lapDetailOptionsViewModel.heatmapOption){
            HeatmapOption.None -> 1f
            HeatmapOption.Speed -> lapAnalysis.maxSpeed
            HeatmapOption.Accel -> lapAnalysis.maxAcelFactor
            HeatmapOption.Decel -> -1f * lapAnalysis.maxDecelFactor // Decel is a negative value
            HeatmapOption.Gear -> lapAnalysis.data.maxOf { it.GEARP ?: 0 }.toFloat()
        }
    }

    /**
     * Same as for the heatmap but for the secondary metric; Coast and None use 1.
     */
    private fun findSecondaryMetricMaxValue(lapAnalysis: LapAnalysis?): Float {
        Timber.d("NZN_LPLapCompareView finding Max Secondary Metric Value")
        if(lapAnalysis == null) return 1f
        return when(lapDetailOptionsViewModel.secondaryMetricOption){
            SecondaryMetricsOption.None -> 1f
            SecondaryMetricsOption.Coast -> {
                1f
            }
            SecondaryMetricsOption.Accel -> lapAnalysis.maxAcelFactor
            SecondaryMetricsOption.Decel -> -1f * lapAnalysis.maxDecelFactor // Decel is a negative value
        }
    }

    /**
     * Maps each data point to a hue in degrees. Gear uses the fixed table; other options clamp the
     * value to minLevel..maxHeatmapValue, where minLevel is 1 for Speed and 0 otherwise, then
     * scale linearly from 0.03 to 97.23 degrees, red toward green. E.g. Speed with max 80 and a
     * point at 40.5 gives (39.5 × 0.27 / 79) × 360 + 0.03 = 48.63.
     */
    private fun generateHeatmapHuesGradientMap(lapAnalysis: LapAnalysis?): List<Float> {
        if(lapAnalysis == null) return listOf()

        val minLevel = if (lapDetailOptionsViewModel.heatmapOption ==  HeatmapOption.Speed) 1f else 0f
        val hues = mutableListOf<Float>()
        for (point in lapAnalysis.data) {
            val heatmapOption = lapDetailOptionsViewModel.heatmapOption
            if (heatmapOption == HeatmapOption.Gear) {
                // Note - GEARP range starts from 0
                hues.add(
                    gearPositionHues[
                            (point.GEARP ?: 0).coerceIn(
                                gearPositionHues.indices
                            )] * 360
                )
            } else {
                val value = when (heatmapOption) {
                    // None gives every point one value, 1 on the primary lap and 0 on a compare
                    // lap, so each lap gets a single uniform hue of 97.23 or 0.03 degrees.
                    HeatmapOption.None -> if (isCompareLap) 0f else 1f
                    HeatmapOption.Speed -> point.speed
                    HeatmapOption.Accel -> max(0f, point.ADf)
                    HeatmapOption.Decel -> max(0f, point.ADf * -1f)
                    else -> 0f
                }.let { value ->
                    if (value < minLevel) minLevel
                    else if (value > maxHeatmapValue) maxHeatmapValue
                    else value
                }
                hues.add(((value - minLevel) * 0.27f / (maxHeatmapValue - minLevel)) * 360 + 0.03f)
            }
        }
        return hues.toList() // Return immutable
    }

    /**
     * Force a render once and override the default render logic
     **/
    fun forceRenderOnce() {
        // onDraw skips getShouldBeDrawn while this flag is set.
        forcingRender = true
        invalidate()
    }

    /**
     * Return true if view should be rendered
     **/
    fun getShouldBeDrawn(): Boolean {
        // A compare lap is skipped when its parent has moved right beyond 90% of this view's
        // width, or when it is not the compare lap the view model has selected; the primary lap is
        // always drawn. The parent must be a View.
        if (isCompareLap && (parent as View).x > width * 0.9f) {
            return false
        }

        if (isCompareLap &&
            localLapNum != lapDetailViewModel.selectedCompareLapNum
        ) {
            return false
        }

        return true
    }

    /**
     * Halves a size when zoomed, then takes 75% of that for a compare lap; e.g. a 30 px bubble
     * radius becomes 15 px zoomed and 11.25 px zoomed on a compare lap.
     */
    private fun getZoomAwareDim(dim: Float): Float {
        val newDim = dim / if (isZoomed) 2f else 1f
        return if (isCompareLap) newDim * 0.75f else newDim
    }

    /**
     * With a segment selected, lit indices run from its start offset to its end offset minus
     * indexStep inclusive, so lines starting there still end inside it; e.g. offsets 10 and 20
     * light 10 through 18. With no selection every index is lit.
     */
    private fun isIndexInRange(index: Int): Boolean {
        return if (lapDetailViewModel.selectedSegmentIndex >= 0) {
            (index >= lapDetailViewModel.selectedSegmentStartOffset
                    && index <= lapDetailViewModel.selectedSegmentEndOffset - indexStep)
        } else {
            true
        }
    }

    /**
     * Bubble offset base is the zoom-aware radius plus the track width.
     */
    private val dynamicBubbleTrackShift: Float
        get() {
            return getZoomAwareDim(defaultBubbleRadius) + dynamicTrackWidth
        }

    /**
     * The 3 dp base track is halved when zoomed and halved again for a compare lap; e.g. density 2
     * gives 6, 3 or 1.5 px.
     */
    private val dynamicTrackWidth: Float
        get() {
            val newTrackWidth = if (isZoomed) {
                defaultTrackWidth / 2f
            } else {
                defaultTrackWidth
            }

            return if (isCompareLap) {
                newTrackWidth / 2
            } else {
                newTrackWidth
            }
        }


    /**
     * Invalidate The Heatmap.
     * Regenerates the Heatmap's Gradient Step Map.
     * Should be called when HeatmapOption has been changed.
     */
    fun invalidateHeatmap() {
        // The max comes first, because hue generation clamps and scales by it.
        maxHeatmapValue = findHeatmapMaxValue(lapAnalysis)
        heatmapHues = generateHeatmapHuesGradientMap(lapAnalysis)
        invalidate()
    }

    fun invalidateSecondaryMetric() {
        // Only the maximum depends on the option, since tick lengths are computed at draw time.
        maxSecondaryMetricValue = findSecondaryMetricMaxValue(lapAnalysis)
        invalidate()
    }

    /**
     * Return true if view is zoomed in
     **/
    val isZoomed: Boolean
        get() = lapDetailViewModel.isZoomed

    /**
     * Set Segment Marker index
     **/
    fun setSegmentInfo(
        index: Int,
        startOffset: Int,
        endOffset: Int
    ) {
        // This only stores the values and does not invalidate, so markers move on the next redraw.
        this.segmentIndex = index
        this.segmentStartOffset = startOffset
        this.segmentEndOffset = endOffset
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // Nothing draws before initView has supplied a route and analysis, and initView also
        // creates lapBitmap.
        if (routePoints.isEmpty()) return
        if(lapAnalysis == null) return

        if (!forcingRender && !getShouldBeDrawn()) return
        forcingRender = false

        isRendered = true
        Timber.d("NZN_LPLapCompareView onDraw()")

        // A new Canvas wraps the offscreen bitmap each frame, and clearing it first removes the
        // previous frame's tracks.
        val bitmapCanvas = Canvas(lapBitmap)

        // Clear Bitmap
        bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // Secondary Metric (if any) first, under heatmap
        if (lapDetailOptionsViewModel.secondaryMetricOption != SecondaryMetricsOption.None) {
            drawSecondaryMetric(bitmapCanvas)
        }

        // Jumps go on the view canvas before the bitmap is blitted, so the heatmap covers their
        // centre.
        lapAnalysis?.let { lapAnalysis ->
            // Jumps are drawn directly on the view canvas, beneath the track bitmap
            drawJumpMarkers(canvas, lapAnalysis)
        }

        drawHeatmapTrack(bitmapCanvas)

        // Distance Track (if any) on top of the heatmap
        drawDistanceTrack(bitmapCanvas)

        paint.strokeWidth = dynamicTrackWidth
        // The bitmap is drawn with the view's own transformation matrix.
        canvas.drawBitmap(lapBitmap, matrix, paint)

        lapAnalysis?.let { lapAnalysis ->
            // Max Bubbles
            if (maxGs > 0) {
                // The G bubble goes at the first point whose accelMag equals maxGs.
                val maxGsLPPosition =
                    lapAnalysis.data.indexOfFirst { lppData -> lppData.accelMag == maxGs }
                drawMaxBubble(canvas, BubbleType.MaxGs, maxGsLPPosition)
            }
            if (lapAnalysis.airtime.max_jump_distance > 0) {
                /* Pass Jump Point Index to Get Bubble Placement */
                val maxJumpLPPosition =
                    lapAnalysis.airtime.max_jump_distance_offset
                        ?: lapAnalysis.airtime.biggest_air_offset
                drawMaxBubble(canvas, BubbleType.MaxJump, maxJumpLPPosition ?: 0)
            }
            // The speed bubble is always drawn, at maxSpeedOffset.
            drawMaxBubble(
                canvas, BubbleType.MaxSpeed, lapAnalysis.maxSpeedOffset)
        }

        // Shift Points
        shiftPoints.forEach { shiftPointIndex ->
            routePoints[shiftPointIndex].let { shiftPoint ->
                canvas.drawCircle(
                    shiftPoint.x, shiftPoint.y, getZoomAwareDim(defaultShiftPointRadius),
                    shiftPointFillPaint
                )
            }
        }

        // Segment Markers
        if (segmentIndex >= 0) {
            // The start marker uses the themed tint and the end marker the dark one.
            drawSegmentMarker(canvas, true, segmentStartOffset)
            drawSegmentMarker(canvas, false, segmentEndOffset)
        }
    }

    fun initView(
        _lapNum: Int,
        _routePoints: List<XYCoord>, _shiftPoints: List<Int>, _lapAnalysis: LapAnalysis,
        _segmentMidpointList: List<XYCoord>, _trackGates: TrackGates, _isCompareLap: Boolean
    ) {
        // The start tint is the KTM theme colour or 80% red, and it must be set before the filter
        // that wraps it.
        segmentStartColor = if (lapDetailOptionsViewModel.isKTM) {
            KTMThemeHelper.primaryThemeColorAlphad
        } else {
            ContextCompat.getColor(context, R.color.red).adjustAlphaForColor(0.8f)
        }
        segmentMarkerStartColorFilter =
            PorterDuffColorFilter(segmentStartColor, PorterDuff.Mode.SRC_IN)

        localLapNum = _lapNum
        isCompareLap = _isCompareLap
        routePoints = _routePoints
        shiftPoints = _shiftPoints
        lapAnalysis = _lapAnalysis
        // Maxima are computed before hues, since hue generation clamps by maxHeatmapValue.
        maxHeatmapValue = findHeatmapMaxValue(_lapAnalysis)
        maxSecondaryMetricValue = findSecondaryMetricMaxValue(_lapAnalysis)
        heatmapHues = generateHeatmapHuesGradientMap(_lapAnalysis)
        // maxOf throws when data is empty.
        maxGs = _lapAnalysis.data.maxOf { it.accelMag }

        // Bitmap size comes from the view model's container, not from this view's own measured
        // size.
        lapBitmap = Bitmap.createBitmap(
            lapDetailViewModel.compareLapContainerWidth,
            lapDetailViewModel.compareLapContainerHeight,
            Bitmap.Config.ARGB_8888
        )

        // Writes segment midpoints and track gates into the shared view model.
        lapDetailViewModel.segmentMidpointList = _segmentMidpointList
        lapDetailViewModel.trackGates = _trackGates

        // Shift dots are green on the primary lap and red on a compare lap.
        if (_isCompareLap) {
            shiftPointFillPaint.color = colorShiftRed
        } else {
            shiftPointFillPaint.color = colorShiftGreen
        }

        // Redraw only if this lap would currently be shown.
        if (getShouldBeDrawn()) {
            invalidate()
        }
    }

    /**
     * Redraws only when the rider index changes; null removes the distance track on the next draw.
     */
    fun invalidateDistanceTrackIfNecessary(primaryRiderIdx: Int?) {
        if (primaryRiderIdx == this.primaryRiderIdx) return
        this.primaryRiderIdx = primaryRiderIdx
        invalidate()
    }

    /**
     * Must run before initView.
     */
    fun setViewModels(viewModel: LapDetailViewModel, optionsViewModel: LapDetailOptionsViewModel) {
        lapDetailViewModel = viewModel
        lapDetailOptionsViewModel = optionsViewModel
    }

    companion object {
        const val H_MIN = 0.03f
        const val H_MAX = 0.3f
        const val V_MIN = 1f
    }
}
