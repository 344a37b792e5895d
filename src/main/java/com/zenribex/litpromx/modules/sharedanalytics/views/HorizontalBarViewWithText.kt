/*
 * Extends the gradient bar with a single text label drawn over its left end, with the text sized
 * to three quarters of the view height. setLabelAndFormat stores the label and applies its
 * typeface but does not invalidate. The new text therefore appears on the next redraw, such as the
 * one setMetrics requests.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet

class HorizontalBarViewWithText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalBarView(context, attrs, defStyleAttr) {

    data class Label(
        val typeface: Typeface? = null,
        val textAllCaps: Boolean = false,
        val text: String
    )

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        /**
         * The view height is still 0 while this paint is built, so the real text size is set in
         * onSizeChanged.
         */
        textSize = height * 0.75F
        textAlign = Paint.Align.LEFT
    }
    private val r = Rect()

    private var label: Label? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no label, an empty string is drawn and only the bar shows.
        val str = label?.text ?: ""
        // This is a left inset of 6 dp converted to pixels.
        val x = 6 * scale
        canvas.getClipBounds(r)
        textPaint.getTextBounds(str, 0, str.length, r)

        // Vertically center the text within the bar
        val y = (height / 2F + r.height() / 2F) - r.bottom

        canvas.drawText(str, x, y, textPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For example, a 40 px tall bar gets 30 px text.
        textPaint.textSize = height * 0.75F
    }

    fun setLabelAndFormat(labelFormatter: Label) {
        this.label = labelFormatter
        textPaint.typeface = labelFormatter.typeface
    }

}
