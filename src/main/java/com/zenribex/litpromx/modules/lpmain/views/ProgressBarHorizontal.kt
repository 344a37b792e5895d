/*
 * Draws a rounded horizontal progress bar on an image view: a light grey track, a fill whose width
 * is the stored fraction of the view width, and a percent label. setPercentage stores the fraction
 * and invalidates, so onDraw repaints from it. The fill colour follows the fraction unless the
 * useIndicativeColors attribute is false, and the label sits inside or just past the fill's end
 * depending on its width.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.zenribex.litpromx.modules.lpmain.R

/**
 * Native Kotlin class.
 * Custom rectangular Progress bar drawn by custom drawing behaviour in onDraw.
 */

class ProgressBarHorizontal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Read as a fraction of the width: 0.25 draws a quarter-width fill labelled "25 %".
     */
    private var percentage: Float = 0.0f
    /**
     * Converts the corner radius of 5 and text size of 16 into pixels for this screen.
     */
    private val scale: Float = resources.displayMetrics.density
    private var useIndicativeColors: Boolean = true
    private val paint: Paint

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        // The attribute defaults to true when absent, and the TypedArray is recycled right after
        // reading.
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressBarHorizontal)

        useIndicativeColors = a.getBoolean(
            R.styleable.ProgressBarHorizontal_useIndicativeColors,
            true
        )
        a.recycle()
    }

    private val percentText: String

        get() {

            // Zero shows the empty-status string, values below 0.03 show no text, and others show
            // the truncated whole percent, so 0.257 gives "25 %".
            if (percentage == 0.0f)
                return context.getString(R.string.status_empty)
            else
                return if (percentage < 0.03)
                    ""
                else
                    "${(percentage * 100).toInt()} %"

        }

    //an empty bar is drawn at full width so the empty-status text shows on it.
    private val xPosForBarEnd: Float
        get() = if (percentage == 0.0f) 1.0f else percentage

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.color = ResourcesCompat.getColor(resources, R.color.light_grey, null)
        // The track spans the full view and is drawn before the fill so the fill paints over it.
        canvas.drawRoundRect(0.0f, 0.0f, width.toFloat(), height.toFloat(), 5f * scale, 5f * scale, paint)

        paint.color = if (!useIndicativeColors) {
            ResourcesCompat.getColor(resources, R.color.hr_1_green, null)
        } else {
            // Zero is green to match the full-width empty bar; 0.05 gives red, 0.2 orange, and 0.3
            // or more green.
            when {
                percentage == 0.0f -> {
                    ResourcesCompat.getColor(resources, R.color.hr_1_green, null)
                }
                percentage < 0.1 -> {
                    ResourcesCompat.getColor(resources, R.color.hr_5_red, null)
                }
                percentage < 0.3 -> {
                    ResourcesCompat.getColor(resources, R.color.hr_4_orange, null)
                }
                else -> {
                    ResourcesCompat.getColor(resources, R.color.hr_1_green, null)
                }
            }
        }

        val xPos = xPosForBarEnd

        canvas.drawRoundRect(
            0.0f, 0.0f, width.toFloat() * xPos, height.toFloat(), 5f * scale, 5f * scale, paint
        )

        paint.color = Color.WHITE
        paint.textSize = 16 * scale

        val txt = percentText

        // Fills wider than 20% get a white label right-aligned 2% of the width inside their end,
        // narrower ones a dark grey label left-aligned 2% past it; the empty bar, at full width,
        // takes the first case.
        if (xPos > 0.2) {
            paint.textAlign = Paint.Align.RIGHT
            paint.color = Color.WHITE
            canvas.drawText(txt, width.toFloat() * xPos - width.toFloat() * 0.02f, height.toFloat() * 0.7f, paint)
        } else {
            paint.textAlign = Paint.Align.LEFT
            paint.color = Color.DKGRAY
            canvas.drawText(txt, width.toFloat() * xPos + width.toFloat() * 0.02f, height.toFloat() * 0.7f, paint)
        }

    }

    /**
     * The value is stored without clamping, and invalidate makes onDraw run again with it.
     */
    fun setPercentage(percentage: Float) {
        this.percentage = percentage
        invalidate()
    }

}
