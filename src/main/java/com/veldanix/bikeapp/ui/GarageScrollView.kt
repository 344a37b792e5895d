/*
 * Delays NestedScrollView's interception of a gesture. Moves are measured from the tracked
 * pointer's down position, which ACTION_MOVE never updates, and the view declines to intercept
 * until either offset passes the threshold. A vertical pass hands interception to
 * NestedScrollView; a horizontal pass declines once, after which NestedScrollView decides alone.
 */
package com.veldanix.bikeapp.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

/**
 * NestedScrollView that, after a touch goes down, only intercepts once the vertical
 * movement exceeds three times the touch slop.
 */
@Suppress("unused")
class GarageScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    private var lastX = 0
    private var lastY = 0
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * With a scaled touch slop of 8 px, a finger must travel more than 24 px on one axis before
     * the decision is made.
     */
    private var dragThreshold = touchSlop * 3
    private var isDragging = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                lastX = Math.round(ev.x + 0.5f)
                lastY = Math.round(ev.y + 0.5f)
                // Here isDragging means the axis is still undecided; super still sees the down so
                // its own tracking starts.
                isDragging = true
                super.onInterceptTouchEvent(ev)
                return false
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = ev.actionIndex
                activePointerId = ev.getPointerId(index)
                lastX = Math.round(ev.getX(index) + 0.5f)
                lastY = Math.round(ev.getY(index) + 0.5f)
                super.onInterceptTouchEvent(ev)
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = ev.findPointerIndex(activePointerId)
                // The tracked pointer is absent from this event, so the move is ignored without
                // consulting super.
                if (pointerIndex < 0) return false

                val x = Math.round(ev.getX(pointerIndex) + 0.5f)
                val y = Math.round(ev.getY(pointerIndex) + 0.5f)
                val deltaX = x - lastX
                val deltaY = y - lastY
                // Super runs on every move so its own drag state stays current, even when its
                // answer is overridden.
                var intercept = super.onInterceptTouchEvent(ev)

                if (isDragging) {
                    when {
                        abs(deltaY) > dragThreshold -> isDragging = false
                        abs(deltaX) > dragThreshold -> {
                            intercept = false
                            isDragging = false
                        }
                        else -> intercept = false
                    }
                }

                return intercept
            }

            else -> return super.onInterceptTouchEvent(ev)
        }
    }

}
