/*
 * Draws coloured traffic segments on top of a standard progress bar, only for the part of the
 * route not yet passed. setTrafficSegments may be called from any thread: it swaps the segment
 * list under the view's lock and posts a redraw. onDraw reads the list under the same lock.
 * Segment distance and length are in the same units as the bar's progress and max, and are scaled
 * to pixels of the clip width. onLayout records the layout direction so drawing can mirror
 * positions for right-to-left.
 */
package com.brilabex.navi.views.routeinfo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import com.brilabex.navi.utils.UiUtils
import com.brilabex.navi.utils.extensions.trafficColor
import com.brilabex.sdk.navigation.traffic.TrafficInfo

class RouteProgressBar : ProgressBar {

    /**
     * Reused between draws to avoid allocating. Its top and bottom come from the clip bounds,
     * while left and right are set for each segment.
     */
    private var rectF: RectF? = null
    private lateinit var clipRect: Rect
    private lateinit var paint: Paint
    private val segments = mutableListOf<TrafficInfo>()
    private var rtl = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    @Synchronized
    private fun init() {
        paint = Paint()
        clipRect = Rect()
        segments.clear()
    }

    /**
     * Mirrors a pixel position across the width, so x becomes width minus x.
     */
    private fun normalizeForRtl(value: Float, totalW: Float, rtl: Boolean): Float {
        return if (rtl) totalW - value else value
    }

    /**
     * Scales a route value to pixels; for example, 500 of max 1000 on a 200 px bar gives 100.
     */
    private fun pixelate(value: Float, max: Float, width: Float): Float {
        return (value / max) * width
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Returns false for an empty clip, in which case no segments are drawn.
        if (canvas.getClipBounds(clipRect)) {
            rectF.let { rect ->
                if (rect == null) {
                    rectF = RectF(clipRect)
                } else {
                    rect.set(clipRect)
                }
            }

            synchronized(this) {
                rectF?.apply {
                    val width = clipRect.width()
                    segments.forEach {
                        val end = it.distance + it.affectedLength
                        // Segments ending at or before the current progress are skipped, and a
                        // segment already under way is drawn from the progress point. For example,
                        // progress 300 and a segment at 200 with length 300 give an end of 500, so
                        // with max 1000 and width 200 it spans 60 to 100 px.
                        if (progress < end) {
                            val start = if (progress > it.distance) {
                                pixelate(progress.toFloat(), max.toFloat(), width.toFloat())
                            } else {
                                pixelate(it.distance.toFloat(), max.toFloat(), width.toFloat())
                            }
                            left = normalizeForRtl(start, width.toFloat(), rtl)
                            right = normalizeForRtl(pixelate(end.toFloat(), max.toFloat(), width.toFloat()), width.toFloat(), rtl)
                            paint.color = UiUtils.getColor(context, it.trafficColor)
                            canvas.drawRoundRect(this, .5f, .5f, paint)
                        }
                    }
                }
            }
        }
    }

    @Suppress("UsePropertyAccessSyntax")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Cached for onDraw, which reads it for every segment.
        rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
    }

    fun setTrafficSegments(segments: List<TrafficInfo>?) {
        synchronized(this) {
            this.segments.clear()
            segments?.let {
                this.segments.addAll(it)
            }
        }
        postInvalidate()
    }
}
