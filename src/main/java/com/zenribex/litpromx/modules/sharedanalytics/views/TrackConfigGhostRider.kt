/*
 * Draws a red trail of eight shrinking dots that moves along a route of screen points and loops
 * the whole route every 21 seconds. initGhostRider stores the points and triggers a redraw.
 * startAnimation drives a ValueAnimator whose updates move the trail head and redraw. The animator
 * and its listener are dropped on each restart and when the view leaves the window.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.sharedanalytics.R

class TrackConfigGhostRider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context,
    attrs,
    defStyleAttr
) {
    private var listener: ValueAnimator.AnimatorUpdateListener? = null

    private val scale = resources.displayMetrics.density

    private var routePoints = listOf<XYCoord>()
    /**
     * Trail head position. While animating, the animator keeps it between 15 and the last point,
     * so the farthest back offset of 12 stays at or above 3.
     */
    private var index = 15
    private var animator: ValueAnimator? = null

    private val paint =  Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = ResourcesCompat.getColor(resources, R.color.red, null)
    }

    /**
     * The listener is removed before cancelling so a cancelled animator stops calling invalidate
     * on this view.
     */
    private fun cancelAnimation() {
        animator?.removeUpdateListener(listener)
        animator?.cancel()
        animator = null
    }

    fun initGhostRider(routePoints: List<XYCoord>) {
        this.routePoints = routePoints
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Dots shrink from 5.3 to 0.38 dp behind the head. They are spaced two points apart, then
        // one apart for the last three.
        if (routePoints.size > 15) {
            canvas.drawCircle(routePoints[index].x, routePoints[index].y, scale * 5.3f, paint)
            canvas.drawCircle(routePoints[index - 2].x, routePoints[index -2].y, scale * 4.6f, paint)
            canvas.drawCircle(routePoints[index - 4].x, routePoints[index - 4].y, scale * 3.8f, paint)
            canvas.drawCircle(routePoints[index - 6].x, routePoints[index - 6].y, scale * 3.0f, paint)
            canvas.drawCircle(routePoints[index - 8].x, routePoints[index - 8].y, scale * 2.3f, paint)
            canvas.drawCircle(routePoints[index - 10].x, routePoints[index - 10].y, scale * 1.5f, paint)
            canvas.drawCircle(routePoints[index - 11].x, routePoints[index - 11].y, scale * 0.76f, paint)
            canvas.drawCircle(routePoints[index - 12].x, routePoints[index - 12].y, scale * 0.38f, paint)
        }
    }

    fun startAnimation() {
        cancelAnimation()
        // Runs linearly from 15 to the last index over 21 seconds and then restarts. For example,
        // 200 points give indices 15 to 199.
        animator = ValueAnimator.ofInt(15, routePoints.size - 1).apply {
            duration = 21000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }

        listener =  ValueAnimator.AnimatorUpdateListener { updatedAnimation ->
            index = updatedAnimation.animatedValue as Int
            invalidate()
        }

        listener?.let {
            animator?.addUpdateListener(it)
        }

        animator?.start()
    }
}
