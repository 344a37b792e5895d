/*
 * Draws a lap's route into an offscreen bitmap, places evenly spaced selection circles along it,
 * and lets the user touch circles to choose the start and end of a custom segment. Call
 * setViewModels and setThemedStuff before initView, because initView reads the view model's
 * container size and theme flag, and onDraw uses the start/finish bitmap. initView writes the
 * circle positions into the view model's shared list. onDraw and the touch handler both read that
 * list and the start and end indices kept in the view model. A touch changes the indices through
 * the view model and then calls invalidate to redraw.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.zenribex.litpromx.modules.lpmain.models.LapAnalysis
import com.zenribex.litpromx.modules.lpmain.models.PairXYCoord
import com.zenribex.litpromx.modules.lpmain.models.TrackGates
import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.adjustAlphaForColor
import com.zenribex.litpromx.modules.lpmain.viewmodels.CustomSegSelectionPoint
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailOptionsViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel
import timber.log.Timber

class CustomSegmentSelectionLapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), View.OnTouchListener {

    /**
     * Screen density, used to turn dp sizes into pixels.
     */
    private val scale: Float = resources.displayMetrics.density

    private lateinit var lapBitmap: Bitmap

    private lateinit var lapDetailViewModel: LapDetailViewModel
    private lateinit var lapDetailOptionsViewModel: LapDetailOptionsViewModel

    private var routePoints: List<XYCoord> = listOf()

    private var segmentMidpointList: List<XYCoord> = listOf()

    private var localLapNum = -1

    private var lapAnalysis: LapAnalysis? = null

    private val selectionCircleRadius = 7.0f * scale // circle selector display radius in pixels
    private val bufferedSelectionCircleRadius = 9.0f * scale
    /**
     * Square of twice the buffered radius, compared against squared distances so no square root is
     * needed. At density 2 the buffered radius is 18 px, so centers must be at least 36 px apart
     * (1296 squared).
     */
    private val minDistSquared =
        bufferedSelectionCircleRadius * 2.0f * (bufferedSelectionCircleRadius * 2.0f)

    private val startFinishBitmapTransformMatrix = Matrix()

    private val trackPaint =
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 7.0f * scale
        }

    private var trackGates : TrackGates? = null

    private val circlePaint =
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth = 2.0f * scale
        }

    private val startFinishBkgdPaint =
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    private val startFinishBitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
    }
    private lateinit var startFinishBitmap: Bitmap

    /**
     * The track is drawn as straight lines joining every fifth route point, not every point.
     */
    private val lineIndexStep = 5
    private val bubbleIndexStep = 12

    private var downTimeMS = 0L

    /**
     * Both indices are read live from the view model, and -1 means not chosen.
     */
    private val startIdx get() = lapDetailViewModel.customSegmentSelectionPointStartIndex
    private val endIdx get() = lapDetailViewModel.customSegmentSelectionPointEndIndex

    /**
     * Measures each circle from the previous circle, starting at route point 0, so routePoints
     * must not be empty. The first candidate is index 24. Each candidate moves forward 2 indices
     * at a time until it is far enough away, and each later candidate starts 12 indices past the
     * last circle. No circle is ever placed at index 0 or at the last route point.
     */
    private fun calculateSelectionBubbles() {
        // Clearing first makes a second initView replace the circles rather than add to them.
        lapDetailViewModel.customSegmentSelectionPoints.clear()
        var startNode = routePoints[0]
        var bubbleIdx = 0
        bubbleIdx += bubbleIndexStep * 2
        while (bubbleIdx < routePoints.lastIndex) {
            var endNode = routePoints[bubbleIdx]

            var distSquared = squareOfDistanceBetweenPoints(
                startNode.x,
                startNode.y,
                endNode.x,
                endNode.y
            )
            // Example: if index 24 is only 20 px from the previous circle at density 2, indices
            // 26, 28 and so on are tried until one is 36 px or more away.
            while (distSquared < minDistSquared) {
                bubbleIdx += 2
                bubbleIdx = kotlin.math.min(bubbleIdx, routePoints.lastIndex)
                // Hitting the last point ends the whole pass, and the candidate that was still too
                // close is not added.
                if (bubbleIdx == routePoints.lastIndex) {
                    return
                } else {
                    endNode = routePoints[bubbleIdx]
                }
                distSquared = squareOfDistanceBetweenPoints(
                    startNode.x,
                    startNode.y,
                    endNode.x,
                    endNode.y
                )

            }

            // The stored index is the route-point index, while the view model's start and end
            // indices are positions in this list.
            lapDetailViewModel.customSegmentSelectionPoints.add(
                CustomSegSelectionPoint(
                    bubbleIdx,
                    endNode.x,
                    endNode.y
                )
            )
            bubbleIdx += bubbleIndexStep
            startNode = endNode
        }
    }

    /**
     * A new bitmap sized from the view model's container dimensions is allocated on every call, so
     * setViewModels must come first.
     */
    fun initView(
        _lapNum: Int, _routePoints: List<XYCoord>,
        _lapAnalysis: LapAnalysis,
        _segmentMidpointList: List<XYCoord>,
        _trackGates: TrackGates
    ) {
        localLapNum = _lapNum
        routePoints = _routePoints
        lapAnalysis = _lapAnalysis
        lapBitmap = Bitmap.createBitmap(
            lapDetailViewModel.compareLapContainerWidth,
            lapDetailViewModel.compareLapContainerHeight,
            Bitmap.Config.ARGB_8888
        )

        segmentMidpointList = _segmentMidpointList
        trackGates = _trackGates

        if(lapDetailViewModel.isKTM) {
            startFinishBkgdPaint.color = KTMThemeHelper.startFinishGateBkgdColor
            // SRC_IN tints the gate bitmap's opaque pixels with the theme color.
            startFinishBitmapPaint.colorFilter =
                PorterDuffColorFilter(
                    KTMThemeHelper.startFinishGateColor,
                    PorterDuff.Mode.SRC_IN
                )
        } else {
            startFinishBkgdPaint.color = Color.TRANSPARENT
        }

        calculateSelectionBubbles()
        // The view handles its own touches through onTouch.
        setOnTouchListener(this)

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Skips drawing until initView has supplied a route and analysis.
        if (routePoints.isEmpty() || lapAnalysis == null) {
            return
        }

        val bitmapCanvas = Canvas(lapBitmap)

        // The bitmap is reused across frames, so it is cleared to full transparency before
        // redrawing.
        bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        trackPaint.color = Color.WHITE.adjustAlphaForColor(0.5f)

        var lineIndex = 0
        var startNode: XYCoord
        var endNode: XYCoord
        while (lineIndex < routePoints.lastIndex) {
            // The last line is clamped to the final point. With lastIndex 11 the lines are 0–5,
            // 5–10 and 10–11.
            val endIndex = kotlin.math.min(lineIndex + lineIndexStep, routePoints.lastIndex)
            startNode = routePoints[lineIndex]
            endNode = routePoints[endIndex]
            bitmapCanvas.drawLine(startNode.x, startNode.y, endNode.x, endNode.y, trackPaint)
            lineIndex += lineIndexStep
        }

        // Every circle is first outlined in white, and the selected ones are filled afterwards.
        circlePaint.style = Paint.Style.STROKE
        circlePaint.color = Color.WHITE
        for (point in lapDetailViewModel.customSegmentSelectionPoints) {
            bitmapCanvas.drawCircle(
                point.scaledRouteX,
                point.scaledRouteY,
                selectionCircleRadius,
                circlePaint
            )
        }


        // The style change makes the start, end and in-between circles below draw filled.
        circlePaint.style = Paint.Style.FILL_AND_STROKE


        if(startIdx >= 0) {
            var point = lapDetailViewModel.customSegmentSelectionPoints[startIdx]
            circlePaint.color = Color.GREEN
            bitmapCanvas.drawCircle(
                point.scaledRouteX,
                point.scaledRouteY,
                selectionCircleRadius,
                circlePaint
            )
        }
        if (endIdx >= 0) {
            // Fills the circles strictly between start and end in white. Example: start 2 and end
            // 5 fill 3 and 4 white and 5 red. If start is -1 the range begins at index 0.
            for(i in (startIdx + 1) until endIdx) {
                var point = lapDetailViewModel.customSegmentSelectionPoints[i]
                circlePaint.color = Color.WHITE
                bitmapCanvas.drawCircle(
                    point.scaledRouteX,
                    point.scaledRouteY,
                    selectionCircleRadius,
                    circlePaint
                )
            }
            var point = lapDetailViewModel.customSegmentSelectionPoints[endIdx]
            circlePaint.color = Color.RED
            bitmapCanvas.drawCircle(
                point.scaledRouteX,
                point.scaledRouteY,
                selectionCircleRadius,
                circlePaint
            )
        }

        trackPaint.color = Color.WHITE.adjustAlphaForColor(0.7f)

        // Copies the bitmap through the View's own transform matrix, using trackPaint as recolored
        // just above.
        canvas.drawBitmap(lapBitmap, matrix, trackPaint)

        // Gates are drawn straight onto the view canvas after the bitmap, so they sit on top of
        // the route.
        if (trackGates != null) {
            trackGates!!.startGate?.let {
                drawStartFinishGate(canvas, it)
            }

            trackGates!!.finishGate?.let {
                drawStartFinishGate(canvas, it)
            }
        }
    }

    /**
     * Draws a 12 dp background disc at the gate's midpoint, then the gate bitmap. Half the bitmap
     * width is used for both offsets to center it.
     */
    private fun drawStartFinishGate(canvas: Canvas, gate: PairXYCoord) {
        val gateCenter = getGateCenter(gate)
        canvas.drawCircle(
            gateCenter.x,
            gateCenter.y,
            12 * scale,
            startFinishBkgdPaint
        )

        val halfWidth = startFinishBitmap.width / 2

        startFinishBitmapTransformMatrix.reset()
        startFinishBitmapTransformMatrix.postTranslate(
            gateCenter.x - halfWidth.toFloat(),
            gateCenter.y - halfWidth.toFloat()
        )
        // Under the KTM theme the icon is turned 130 degrees about the gate center after it is
        // centered.
        if(lapDetailViewModel.isKTM) {
            startFinishBitmapTransformMatrix.postRotate(
                130.0f,
                gateCenter.x,
                gateCenter.y
            )
        }

        canvas.drawBitmap(startFinishBitmap, startFinishBitmapTransformMatrix, startFinishBitmapPaint)
    }

    /**
     * On DOWN, the nearest circle is chosen at any distance. If no end is set and the touch is at
     * or after the start, it sets the start (when none is set) or the end (when it is after the
     * start). Touching the start itself changes nothing. Otherwise the touched circle becomes the
     * new start and the end is cleared.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                val testIndex = findNearestSelectionCircle(event)
                // The DOWN time gates the MOVE handling below.
                downTimeMS = System.currentTimeMillis()
                if (testIndex >= 0) {
                    if (endIdx < 0 && testIndex >= startIdx) {
                        if (startIdx == -1) {
                            Timber.d("NZN_SEG_TOUCH: DOWN setting customSegmentSelectionPointStartIndex $testIndex")
                            setIndices(testIndex, -1)
                            invalidate()
                        } else if (testIndex > startIdx) {
                            Timber.d("NZN_SEG_TOUCH: DOWN setting customSegmentSelectionPointEndIndex $testIndex")
                            setIndices(startIdx, testIndex)
                            invalidate()
                        } else {
                            Timber.d("NZN_SEG_TOUCH: DOWN invalid customSegmentSelectionPointEndIndex")
                        }
                    } else {
                        Timber.d("NZN_SEG_TOUCH: DOWN resetting customSegmentSelectionPointStartIndex $testIndex")
                        setIndices(testIndex, -1)
                        invalidate()
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if(startIdx >= 0) {
                    // Dragging only changes the end once a start exists and 500 ms have passed
                    // since DOWN.
                    if (System.currentTimeMillis() - downTimeMS > 500) {
                        // Only circles after the start are searched, so the end can never land on
                        // or before the start.
                        val testIndex = findNearestSelectionCircle(event, startIdx)
                        if (testIndex < 0) {
                            // no selection circle found after the start circle
                        } else if (testIndex > startIdx) {
                            Timber.d("NZN_SEG_TOUCH: MOVE setting customSegmentSelectionPointEndIndex to testIndex $testIndex")
                            setIndices(startIdx, testIndex)
                            invalidate()
                        } else if (testIndex >= 0) {
                            Timber.d("NZN_SEG_TOUCH: MOVE setting customSegmentSelectionPointEndIndex to -1")
                            setIndices(startIdx, -1)
                            invalidate()
                        }
                    } else {
                        Timber.d("NZN_SEG_TOUCH: MOVE rejected for time delta")
                    }
                }
            }
        }
        // Every event is consumed so that MOVE events keep arriving after DOWN.
        return true
    }

    private fun setIndices(startIndex: Int, endIndex: Int) {
        lapDetailViewModel.setCustomSegmentCircleIndices(startIndex, endIndex)
    }

    /**
     * Does a linear scan for the circle with the smallest squared distance to the touch. Indices
     * up to and including startingIndex are skipped, and the default of -1 skips none. It returns
     * -1 when the list is empty or no circle comes after startingIndex.
     */
    private fun findNearestSelectionCircle(event: MotionEvent, startingIndex: Int = -1): Int {
        val eventX = event.x
        val eventY = event.y

        var closestIndex = -1
        var closestDist = Float.MAX_VALUE

        var index = -1
        for (point in lapDetailViewModel.customSegmentSelectionPoints) {
            index++
            if(index <= startingIndex) continue

            val dist = squareOfDistanceBetweenPoints(
                eventX,
                eventY,
                point.scaledRouteX,
                point.scaledRouteY
            )

            if (dist < closestDist) {
                closestDist = dist
                closestIndex = index
            }
        }
        return closestIndex
    }

    private fun squareOfDistanceBetweenPoints(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float
    ): Float =  ((y2 - y1) * (y2 - y1)) + ((x2 - x1) * (x2 - x1))

    /**
     * Midpoint of the gate's two endpoints, where the gate marker is centered.
     */
    private fun getGateCenter(gate: PairXYCoord): XYCoord {
        return XYCoord((gate.start.x + gate.end.x) / 2f, (gate.start.y + gate.end.y) / 2f)
    }

    /**
     * Must be called before the first draw that has gates, because drawStartFinishGate reads this
     * lateinit bitmap.
     */
    fun setThemedStuff(startFinishBitmap: Bitmap) {
        this.startFinishBitmap = startFinishBitmap
    }

    /**
     * Must be called before initView, which reads the container size and theme flag from the view
     * model.
     */
    fun setViewModels(viewModel: LapDetailViewModel, optionsViewModel: LapDetailOptionsViewModel) {
        lapDetailViewModel = viewModel
        lapDetailOptionsViewModel = optionsViewModel
    }
}
