/*
 * Stand-in for SwipeLayout of com.daimajia.swipe:library (not served by a registry here): a row
 * whose last child (the surface) slides left by the width of the first child (the bottom view,
 * e.g. a delete button) when swiped open, and back when closed. Only the members the list
 * adapters call, plus the open/close notice the item manager uses.
 */
package com.daimajia.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

open class SwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    enum class Status { Middle, Open, Close }

    var openStatus: Status = Status.Close
        private set

    internal var onStatusChanged: ((SwipeLayout, Status) -> Unit)? = null

    private var downX = 0f

    private val surface: View?
        get() = if (childCount > 0) getChildAt(childCount - 1) else null

    private val bottomWidth: Int
        get() = if (childCount > 1) getChildAt(0).width else 0

    fun open() = open(true)

    fun open(smooth: Boolean) = moveTo(-bottomWidth.toFloat(), Status.Open, smooth)

    fun close() = close(true)

    fun close(smooth: Boolean) = moveTo(0f, Status.Close, smooth)

    private fun moveTo(x: Float, status: Status, smooth: Boolean) {
        val view = surface ?: return
        if (smooth) view.animate().translationX(x).start() else view.translationX = x
        if (openStatus != status) {
            openStatus = status
            onStatusChanged?.invoke(this, status)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downX = ev.x
        return ev.actionMasked == MotionEvent.ACTION_MOVE && Math.abs(ev.x - downX) > 24 * resources.displayMetrics.density
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dx = event.x - downX
                if (dx < -bottomWidth / 2f) open() else if (dx > bottomWidth / 2f) close()
            }
        }
        return true
    }
}
