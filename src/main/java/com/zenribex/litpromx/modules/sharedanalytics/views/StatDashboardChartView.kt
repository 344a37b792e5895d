/*
 * A custom Android View that plots up to two lap data channels (a left and a right mode), drawing
 * the primary lap as solid lines and an optional compare lap as dashed lines. The lines are
 * centred on the focused sample, with a circle marking the value at that sample. updateDataOrMode
 * reads the lap arrays and selected modes from the view models, builds per-mode value lists and
 * ChartData scales, then invalidates. onDraw reads the focused index and sync state on every
 * frame. The shared Path and yPixelsPerScaleValue are reused for every line, so each scale must be
 * set right before its line or point is drawn.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.zenribex.litpromx.modules.lpmain.models.DraggableDataMode
import com.zenribex.litpromx.modules.lpmain.models.LapDataPoint
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailOptionsViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel
import timber.log.Timber
import kotlin.math.roundToInt

class StatDashboardChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    /**
     * Sample values per mode, indexed like the lap arrays; null means nothing is drawn for that
     * series (mode 2 set to None, or no compare lap).
     */
    private var mode1PrimaryValues: List<Float>? = null
    private var mode2PrimaryValues: List<Float>? = null
    private var mode1CompareValues: List<Float>? = null
    private var mode2CompareValues: List<Float>? = null

    /**
     * Assigned only when updateDataOrMode runs with modesOrCompareChanged true; onDraw reads it
     * only once mode1PrimaryValues is non-null, and both are set in the same step.
     */
    private lateinit var mode1ChartData: ChartData
    private var mode2ChartData: ChartData? = null

    private lateinit var lapDetailViewModel: LapDetailViewModel
    private lateinit var lapDetailOptionsViewModel: LapDetailOptionsViewModel

    /**
     * Recomputed at the start of every onDraw; graphToPath reads the effective left and right
     * indices as its window.
     */
    private var focusedIndex = 0
    private var indicesInHalfViewport = 0
    private var effectiveLeftIndex = 0
    private var effectiveRightIndex = 0
    /**
     * Pixels per data unit for whichever mode is being drawn; onDraw overwrites it before each
     * mode's lines and points.
     */
    private var yPixelsPerScaleValue = 0f

    private val scale = resources.displayMetrics.density
    private var lineStrokeWidth = 1.5f * scale

    private val primaryPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = lineStrokeWidth
        strokeCap = Paint.Cap.ROUND
    }
    private val comparePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        // Dashes of 3 dp drawn, then 3 dp skipped.
        pathEffect = DashPathEffect(floatArrayOf(3f * scale, 3f * scale), 0f)
        strokeWidth = lineStrokeWidth
    }
    /**
     * Reconfigured inside every drawDataPoint call, first as a coloured fill and then as a white
     * outline.
     */
    private val circlePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
    }
    private val path = Path()
    /**
     * Margin kept free at both top and bottom; chartHeight subtracts it twice.
     */
    private val verticalChartBuffer = 9f * scale
    /**
     * Horizontal spacing of one sample, e.g. a 360 dp wide view shows 180 / 1.2 = 150 samples on
     * each side of the centre.
     */
    private val xPixelsPerPointPrimary = 1.2f * scale

    /**
     * Draws the marker circle for one series at the focused sample, using the scale already stored
     * in yPixelsPerScaleValue.
     */
    private fun drawDataPoint(
        canvas: Canvas,
        isPrimary: Boolean,
        isMode1: Boolean,
        values: List<Float>,
    ) {
        val primaryFocusedIndex = lapDetailViewModel.focusedPrimaryIndex
        val compareFocusedIndex = lapDetailViewModel.positionSyncPointIndex

        // Coerce the index to be within the valid range of the data.
        val indexToDraw = (if (isPrimary) {
            primaryFocusedIndex
        } else if (lapDetailViewModel.isSyncByPosition) {
            primaryFocusedIndex // In sync mode, we map from primary's index
        } else {
            compareFocusedIndex ?: return
        }).coerceAtMost(values.lastIndex)

        // In sync-by-position mode the compare value is read at positionSyncPointIndex, while
        // indexToDraw still decides the x position.
        val indexToDrawFromValues = if (isPrimary) indexToDraw else if (lapDetailViewModel.isSyncByPosition) (compareFocusedIndex ?: return) else indexToDraw
        val pointValue = values[indexToDrawFromValues]

        val chartData = if (isMode1) mode1ChartData else mode2ChartData!!

        // The canvas is flipped, so y is measured up from the bottom; e.g. with scale 1, height
        // 218, a min of 0 and a range of 100 give 2 px per unit, and the value 40 lands at 9 + 80
        // = 89.
        val drawY = verticalChartBuffer + yPixelsPerScaleValue * (pointValue - chartData.minValue)
        val radius = if (isPrimary) 4f * scale else 3f * scale

        // Fill
        circlePaint.apply {
            style = Paint.Style.FILL
            color = chartData.chipColor
            strokeWidth = radius * 0.1f
        }

        // Shift the point horizontally when the drawn index differs from the focused one
        var finalDrawX = canvas.width * .5f
        // If clamping moved the index, the point shifts left to where that sample lies on the
        // line; e.g. focused 500 with last index 480 gives a diff of 20 and an offset of 24 dp.
        if(indexToDraw != primaryFocusedIndex) {
            val indexDiff = (primaryFocusedIndex - indexToDraw)
            finalDrawX -= (xPixelsPerPointPrimary * indexDiff)
        }

        // Coloured fill first, then a white outline whose width is 10% of the radius.
        canvas.drawCircle(finalDrawX, drawY, radius, circlePaint)
        circlePaint.apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
        }
        canvas.drawCircle(finalDrawX, drawY, radius, circlePaint)
    }

    /**
     * Drawable height in whole pixels, excluding both margins.
     */
    private fun chartHeight() = (height - 2 * verticalChartBuffer).roundToInt()

    /**
     * Rebuilds the shared path as a polyline over the window from effectiveLeftIndex to
     * effectiveRightIndex, offset by compareIndexShift so that the compare sample aligned with the
     * focus sits at the centre.
     */
    private fun graphToPath(values: List<Float>, chartData: ChartData, compareIndexShift: Int = 0) {
        path.reset()
        // Add compareIndexShift to the range calculation
        val startIdx = effectiveLeftIndex - compareIndexShift
        val endIdx = effectiveRightIndex - compareIndexShift

        var startPoint = true
        var viewportX = 0f

        for (i in startIdx..endIdx) {
            if (i >= 0 && i <= values.lastIndex) {
                val y = verticalChartBuffer + yPixelsPerScaleValue * (values[i] - chartData.minValue)
                if (startPoint) {
                    path.moveTo(viewportX, y)
                    startPoint = false
                } else {
                    path.lineTo(viewportX, y)
                }
            }
            viewportX += xPixelsPerPointPrimary
        }
    }


    /**
     * Discrete modes get a fixed top so their axis stays the same across laps; other modes use the
     * data maximum, and maxOf throws on an empty list.
     */
    private fun maxValueForDataMode(values: List<Float>, dataMode: DraggableDataMode): Float {
        return when (dataMode) {
            DraggableDataMode.MapSwitchMode -> 2f
            DraggableDataMode.TractionControl -> 7f
            DraggableDataMode.GearPos -> 5f
            else -> values.maxOf { it }
        }
    }

    /**
     * Fixed bottoms pair with the fixed tops, e.g. TractionControl spans -1 to 7, a range of 8.
     */
    private fun minValueForDataMode(values: List<Float>, dataMode: DraggableDataMode): Float {
        return when (dataMode) {
            DraggableDataMode.TractionControl -> -1f
            DraggableDataMode.MapSwitchMode -> 0f
            DraggableDataMode.GearPos -> 0f
            else -> values.minOf { it }
        }
    }

    /**
     * One value per lap point in the same order, so list index equals sample index.
     */
    private fun valueListForMode(points: Array<LapDataPoint>, mode: DraggableDataMode) = ArrayList<Float>(points.size).apply {
        for (point in points) { add(mode.graphableFloatValue(point)) }
    }

    override fun onDraw(canvas: Canvas) {
        val primaryFocusedIndex = lapDetailViewModel.focusedPrimaryIndex
        // Shift that lines up the compare lap's sync point with the primary focus; e.g. focus 500
        // and sync index 480 give a shift of 20. A null sync index is treated as 0.
        val compareIndexShift = if (lapDetailViewModel.isSyncByPosition) {
            primaryFocusedIndex - (lapDetailViewModel.positionSyncPointIndex ?: 0)
        } else {
            0
        }
        // --- Overall calculations that don't change per-line ---
        indicesInHalfViewport = (.5f * width / xPixelsPerPointPrimary).roundToInt()
        focusedIndex = lapDetailViewModel.focusedPrimaryIndex
        effectiveLeftIndex = focusedIndex - indicesInHalfViewport
        effectiveRightIndex = focusedIndex + indicesInHalfViewport
        // ---------------------------------------------------

        canvas.save()
        // Flip vertically around the center of the view.
        canvas.scale(1f, -1f, width / 2f, height / 2f)

        // --- MODE 1 Drawing ---
        val m1p = mode1PrimaryValues // Use local vals for null-safety
        if (m1p != null) {
            // Scale factor for Mode 1
            yPixelsPerScaleValue = if (mode1ChartData.valueRange > 0f) chartHeight() / mode1ChartData.valueRange else 0f

            graphToPath(m1p, mode1ChartData)
            primaryPaint.color = mode1ChartData.chipColor
            canvas.drawPath(path, primaryPaint)
        }

        // Uses the Mode 1 scale set just above; after an update mode1PrimaryValues is never null,
        // so that scale is already in place.
        val m1c = mode1CompareValues
        if (m1c != null) {
            graphToPath(m1c, mode1ChartData, compareIndexShift)
            comparePaint.color = mode1ChartData.chipColor
            canvas.drawPath(path, comparePaint)
        }

        // --- MODE 2 Drawing ---
        val m2p = mode2PrimaryValues
        if (m2p != null) {
            val chartData = mode2ChartData!!
            // Scale factor for Mode 2
            yPixelsPerScaleValue = if (chartData.valueRange > 0f) chartHeight() / chartData.valueRange else 0f

            graphToPath(m2p, chartData)
            primaryPaint.color = chartData.chipColor
            canvas.drawPath(path, primaryPaint)
        }

        val m2c = mode2CompareValues
        if (m2c != null) {
            val chartData = mode2ChartData!!
            graphToPath(m2c, chartData, compareIndexShift)
            comparePaint.color = chartData.chipColor
            canvas.drawPath(path, comparePaint)
        }

        // --- Drawing data points (circles) ---
        if (m1p != null) {
            // Recomputed because the Mode 2 lines left their own scale in yPixelsPerScaleValue.
            yPixelsPerScaleValue = if (mode1ChartData.valueRange > 0f) chartHeight() / mode1ChartData.valueRange else 0f
            drawDataPoint(canvas, isPrimary = true, isMode1 = true, m1p)
        }
        if (m1c != null) {
            // The compare marker uses the Mode 1 scale set just above.
            drawDataPoint(canvas, isPrimary = false, isMode1 = true, m1c)
        }

        if (m2p != null) {
            val chartData = mode2ChartData!!
            // Restores the Mode 2 scale after the Mode 1 markers used theirs.
            yPixelsPerScaleValue = if (chartData.valueRange > 0f) chartHeight() / chartData.valueRange else 0f
            drawDataPoint(canvas, isPrimary = true, isMode1 = false, m2p)
        }
        if (m2c != null) {
            drawDataPoint(canvas, isPrimary = false, isMode1 = false, m2c)
        }

        canvas.restore()
    }

    /**
     * Must run before any update or draw, since both view models are lateinit and onDraw reads
     * lapDetailViewModel immediately.
     */
    fun setViewModels(lapDetailViewModel: LapDetailViewModel, lapDetailOptionsViewModel: LapDetailOptionsViewModel) {
        this.lapDetailViewModel = lapDetailViewModel
        this.lapDetailOptionsViewModel = lapDetailOptionsViewModel
    }

    /**
     * Only redraws; onDraw reads isSyncByPosition afresh on each frame.
     */
    fun toggleSyncByPosition() {
        invalidate()
    }

    /**
     * usage is only logged. With modesOrCompareChanged false, only a redraw happens, e.g. after
     * the focus moved.
     */
    fun updateDataOrMode(usage: String, modesOrCompareChanged: Boolean) {
        Timber.d("NZN_DASHBOARD: chart.updateDataOrMode() from $usage, modesOrCompareChanged: $modesOrCompareChanged")
        if (modesOrCompareChanged) {
            val lod = lapDetailOptionsViewModel
            val mode1 = lod.dashboardDataModeLeft
            val mode2 = lod.dashboardDataModeRight

            // 1. Get all value lists
            mode1PrimaryValues = valueListForMode(lapDetailViewModel.primaryLapData, mode1)
            mode2PrimaryValues = if (mode2 != DraggableDataMode.None) {
                valueListForMode(lapDetailViewModel.primaryLapData, mode2)
            } else {
                null
            }
            mode1CompareValues = lapDetailViewModel.compareLapData?.let { valueListForMode(it, mode1) }
            mode2CompareValues = if (mode2 != DraggableDataMode.None) {
                lapDetailViewModel.compareLapData?.let { valueListForMode(it, mode2) }
            } else {
                null
            }

            // 2. Calculate ChartData for Mode 1 (Left Y-Axis)
            // Min/max are taken across both primary and compare lists
            val mode1MinPrimary = mode1PrimaryValues?.let { minValueForDataMode(it, mode1) } ?: 0f
            // Without a compare lap the compare bounds fall back to the primary ones, so min and
            // max come from the primary alone; e.g. primary 0..120 with compare 10..130 gives
            // 0..130, a range of 130.
            val mode1MinCompare = mode1CompareValues?.let { minValueForDataMode(it, mode1) } ?: mode1MinPrimary
            val mode1MaxPrimary = mode1PrimaryValues?.let { maxValueForDataMode(it, mode1) } ?: 0f
            val mode1MaxCompare = mode1CompareValues?.let { maxValueForDataMode(it, mode1) } ?: mode1MaxPrimary
            val finalMode1Min = kotlin.math.min(mode1MinPrimary, mode1MinCompare)
            val finalMode1Max = kotlin.math.max(mode1MaxPrimary, mode1MaxCompare)
            mode1ChartData = ChartData(
                minValue = finalMode1Min,
                maxValue = finalMode1Max,
                valueRange = finalMode1Max - finalMode1Min,
                chipColor = mode1.chipColor
            )

            // 3. Calculate ChartData for Mode 2 (Right Y-Axis)
            // Same logic as above for Mode 2 on the right axis
            mode2ChartData = if (mode2 != DraggableDataMode.None) {
                val mode2MinPrimary = mode2PrimaryValues?.let { minValueForDataMode(it, mode2) } ?: 0f
                val mode2MinCompare = mode2CompareValues?.let { minValueForDataMode(it, mode2) } ?: mode2MinPrimary
                val mode2MaxPrimary = mode2PrimaryValues?.let { maxValueForDataMode(it, mode2) } ?: 0f
                val mode2MaxCompare = mode2CompareValues?.let { maxValueForDataMode(it, mode2) } ?: mode2MaxPrimary
                val finalMode2Min = kotlin.math.min(mode2MinPrimary, mode2MinCompare)
                val finalMode2Max = kotlin.math.max(mode2MaxPrimary, mode2MaxCompare)
                ChartData(
                    minValue = finalMode2Min,
                    maxValue = finalMode2Max,
                    valueRange = finalMode2Max - finalMode2Min,
                    chipColor = mode2.chipColor
                )
            } else {
                null
            }

            Timber.d("NZN_DASHBOARD: mode1: $mode1 chart data: $mode1ChartData mode2: $mode2 chart data: $mode2ChartData")
        }
        invalidate()
    }

    /**
     * Only redraws; the focused index is read from the view model in onDraw.
     */
    fun updateIndices() {
        invalidate()
    }
}
