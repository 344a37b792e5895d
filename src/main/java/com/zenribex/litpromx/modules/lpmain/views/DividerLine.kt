/*
 * A thin horizontal rule across the view's width, in a colour the screens set per theme.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

class DividerLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }

    /**
     * Repaints at once so the new colour shows without any other trigger.
     */
    fun setDividerLineColor(@ColorInt color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is as thick as the view is tall, at least 1 px, and centred at half height,
        // so a 4 px tall view is filled by a 4 px line at y = 2.
        paint.strokeWidth = height.toFloat().coerceAtLeast(1f)
        val y = height / 2f
        canvas.drawLine(0f, y, width.toFloat(), y, paint)
    }
}
