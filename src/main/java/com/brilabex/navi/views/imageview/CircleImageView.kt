/*
 * An icon drawn in a circle with a border of the given colour (the POI detail rows' icons).
 */
package com.brilabex.navi.views.imageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView

open class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The paint is stroke only, so the circle is an outline drawn over the image, not a fill.
     */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    fun setBorderColor(@ColorInt color: Int) {
        borderPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is one density-independent pixel, read from the current display metrics on
        // each draw.
        borderPaint.strokeWidth = resources.displayMetrics.density
        // The stroke is centred on the circle's path, so subtracting its full width keeps it
        // inside the view. For example, a 48 by 40 px view at density 2 gives a radius of 19, with
        // the outer edge at 20.
        val radius = (minOf(width, height) - borderPaint.strokeWidth) / 2f
        canvas.drawCircle(width / 2f, height / 2f, radius, borderPaint)
    }
}
