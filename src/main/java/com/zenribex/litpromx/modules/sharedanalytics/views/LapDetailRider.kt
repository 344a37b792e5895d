/*
 * Models one rider marker moving along a list of route points and draws it as a heatmap-coloured
 * circle with a black outline. initRider stores the route and an optional segment window, then
 * resets the index. Every index change goes through setCurrentIndex, which clamps the index and
 * reports it to the listener. setLapDetailLapView must be called before the first drawToCanvas,
 * because the lap view is lateinit and supplies the zoom state, the draw check and the heatmap
 * colour.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.lpmain.views.AbstractDraggableSpeedView
import com.zenribex.litpromx.modules.lpmain.views.LapDetailLapView

import kotlin.math.min

class LapDetailRider(context: Context) {

    private val scale = context.resources.displayMetrics.density

    private var routePoints: List<XYCoord> = emptyList()

    private var isPrimary = false

    private var riderListener: RiderListener? = null

    /**
     * This runs during construction, before any offsets are set, so the index starts at 0.
     */
    private var index = firstRouteIndex

    private var segmentStartOffset: Int = 0
    private var segmentEndOffset: Int = 0
    private var segmentCompareRiderStartOffset: Int = 0
    /**
     * A segment window counts as present only when its end offset is nonzero, so a window ending
     * at 0 is treated as none.
     */
    private val hasSegmentOffsets: Boolean
        get() = segmentEndOffset != 0

    private val defaultRiderStrokeWidth = 0.5f * scale
    private val defaultPanelLineStrokeWidth = 0.75f * scale

    private val riderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
    }

    private val panelLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.BLACK
    }

    private lateinit var lapDetailLapView: LapDetailLapView

    var speedPanel: AbstractDraggableSpeedView? = null

    private val riderRadius: Float
        get() = (if (isPrimary) {
            4f
        } else {
            2.5f
        }) * scale

    private var deltaX: Float = 0f

    // Halves dimensions while the lap view is zoomed
    private fun getZoomAwareDim(dim: Float): Float {
        return dim / if (lapDetailLapView.isZoomed) {
            2f
        } else {
            1f
        }
    }

    fun animateXPos(deltaX: Float) {
        // Only non-primary riders shift sideways, and the offset stays at its last value (0 at
        // first) until set again.
        if (isPrimary) return

        this.deltaX = deltaX
    }

    fun currentRiderCoord(): XYCoord {
        // This throws if no route points have been set.
        return routePoints[currentIndex]
    }

    fun drawToCanvas(canvas: Canvas) {

        if (routePoints.isEmpty()) return

        if (!lapDetailLapView.getShouldBeDrawn()) return

        val x = routePoints[index].x + deltaX
        val y = routePoints[index].y

        speedPanel?.also { panel ->
            if (panel.visibility == View.VISIBLE) {
                panelLinePaint.strokeWidth = getZoomAwareDim(defaultPanelLineStrokeWidth)
                // This connects the rider to the tag point of a visible speed panel.
                canvas.drawLine(x, y, panel.getTagLineXY().x, panel.getTagLineXY().y, panelLinePaint)
            }
        }

        riderPaint.strokeWidth = getZoomAwareDim(defaultRiderStrokeWidth)

        riderPaint.color = lapDetailLapView.heatmapColorAtTrackIndex(index)
        riderPaint.style = Paint.Style.FILL
        // The circle is drawn twice: a heatmap-coloured fill, then a black outline 0.5 dp wide
        // (0.25 dp when zoomed).
        canvas.drawCircle(x, y, getZoomAwareDim(riderRadius), riderPaint)
        riderPaint.style = Paint.Style.STROKE
        riderPaint.color = Color.BLACK
        canvas.drawCircle(x, y, getZoomAwareDim(riderRadius), riderPaint)
    }

    /**
     * Rider Index
     */

    val currentIndex
        get() = index

    val firstRouteIndex: Int
        get() = if (hasSegmentOffsets) {
            // For example, segment start 100 with compare offset 20 starts the rider at index 120.
            segmentStartOffset + segmentCompareRiderStartOffset
        } else {
            0
        }

    /**
     * The end offset is exclusive, so end 250 with compare offset 20 gives a last index of 269.
     */
    val lastRouteIndex: Int
        get() = if (hasSegmentOffsets) {
            (segmentEndOffset + segmentCompareRiderStartOffset) - 1
        } else {
            routePoints.lastIndex
        }

    fun incrementRider() {
        // At the end of the range the index holds still, but the listener is still called on every
        // increment.
        setCurrentIndex(currentIndex + 1)
    }

    fun initRider(
        isPrimary: Boolean,
        routePoints: List<XYCoord>,
        riderListener: RiderListener?,
        segmentStartOffset: Int,
        segmentEndOffset: Int,
        segmentCompareRiderStartOffset: Int = 0
    ) {
        this.isPrimary = isPrimary
        this.routePoints = routePoints
        this.riderListener = riderListener
        this.segmentStartOffset = segmentStartOffset
        this.segmentEndOffset = segmentEndOffset
        this.segmentCompareRiderStartOffset = segmentCompareRiderStartOffset

        // The reset runs after the fields are stored, so it uses the new window and route.
        resetRider()
    }

    fun resetRider() {
        setCurrentIndex(firstRouteIndex)
    }

    fun setCurrentIndex(newIndex: Int, triggeredBySlider: Boolean = false) {
        // For example, with lastRouteIndex 269 on a 200-point route, a newIndex of 300 becomes
        // 199.
        index = min(lastRouteIndex, min(routePoints.lastIndex, newIndex))
        // This is called on every call, even when clamping leaves the index unchanged, and
        // triggeredBySlider tells slider drags apart from other changes.
        riderListener?.riderIndexUpdated(isPrimary, index, triggeredBySlider)
    }

    fun setLapDetailLapView(lapDetailLapView: LapDetailLapView) {
        this.lapDetailLapView = lapDetailLapView
    }
}
