/*
 * Draws a route as a polyline over whatever sits behind this view. setRoute stores the points,
 * color and stroke width, and can first move the points so the route sits inside a feed post area;
 * it then calls invalidate. onDraw rebuilds one shared Path from the stored points and strokes it
 * twice: a wide white outline, then a narrower colored line on top. Until setRoute is called the
 * point list is empty and nothing is drawn.
 */
package com.zenribex.litpromx.modules.ktmanalytics.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import com.zenribex.litpromx.modules.ktmanalytics.R
import com.zenribex.litpromx.modules.lpmain.models.XYCoord

import kotlin.math.min

class KTMTrackConfigOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * An empty list makes onDraw skip drawing entirely.
     */
    private var routePoints: List<XYCoord> = emptyList()
    private var lineColor = Color.GREEN
    private var lineStroke = 0f
    private var path = Path()
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        strokeJoin = Paint.Join.ROUND
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.BUTT
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (routePoints.isNotEmpty()) {
            // First pass draws a white outline, second pass the thinner colored line on top
            for(i in 1..2) {
                // The path is reused across both passes and every frame, so it is cleared before
                // being rebuilt.
                path.reset()
                val start = routePoints[0]
                path.moveTo(start.x, start.y)
                routePoints.forEach {
                    path.lineTo(it.x, it.y)
                }
                // For example, a lineStroke of 6 gives a 6px white outline and a 4px colored line,
                // leaving 1px of white on each side.
                paint.strokeWidth = if(i == 1) lineStroke else lineStroke / 1.5f
                paint.color = if(i == 1) Color.WHITE else lineColor
                canvas.drawPath(path, paint)
            }
        }
    }

    /**
     * When shiftRoute is true, mRoutePoints must not be empty, because minOf and maxOf throw on an
     * empty list.
     */
    fun setRoute(mRoutePoints: List<XYCoord>, mLineColor: Int, mLineStroke: Float, shiftRoute: Boolean) {
        path.rewind()
        var modPoints = mRoutePoints
        if(shiftRoute) {
            val screenWidth = context.resources.displayMetrics.widthPixels
            val ktmPostHeight = context.resources.getDimensionPixelOffset(R.dimen.feed_image_ht_ktm)
            val clipGuard = context.resources.getDimensionPixelOffset(R.dimen.feed_route_clip_guard)
            val horizontalMargin = context.resources.getDimensionPixelOffset(R.dimen.feed_route_margin_horz).toFloat()
            val verticalMargin = context.resources.getDimensionPixelOffset(R.dimen.feed_route_margin_vert).toFloat()
            val minX = mRoutePoints.minOf { it.x }
            val maxX = mRoutePoints.maxOf { it.x }
            val minY = mRoutePoints.minOf { it.y }
            val maxY = mRoutePoints.maxOf { it.y }
            // This moves the lowest point (largest y) onto the bottom edge of the post area.
            val yShift = ktmPostHeight.toFloat() - maxY

            // Normally the margin is used, but it shrinks when the route is too wide. With a
            // margin of 16, a screen 1080 wide, a route width of 1000 and a clipGuard of 100, this
            // gives min(16, -20) = -20.
            val xAMod = min(horizontalMargin, screenWidth - ((maxX - minX) + clipGuard))
            val yAMod = min(verticalMargin, ktmPostHeight - ((maxY - minY) + clipGuard))
            // After the shift, the leftmost point sits at x = xAMod and the lowest point at y =
            // ktmPostHeight - yAMod.
            modPoints = mRoutePoints.map { XYCoord(it.x - minX + xAMod, it.y + yShift - yAMod) }
        }
        routePoints = modPoints
        lineColor = mLineColor
        lineStroke = mLineStroke
        this.invalidate()
    }
}
