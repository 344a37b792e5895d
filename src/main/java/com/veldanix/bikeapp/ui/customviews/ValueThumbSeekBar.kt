/*
 * Draws a seek bar with a horizontal line behind it and the thumb's current value as text on top
 * of the thumb. Each constructor calls readAttributes to set the paints' colours, text size and
 * font, with defaults used when there are no XML attributes. onDraw then paints in three layers:
 * the line, the standard seek bar, then the label, which reads labelMin and labelStep on every
 * draw.
 */
package com.veldanix.bikeapp.ui.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.res.ResourcesCompat
import com.veldanix.R
import com.veldanix.bikeapp.util.DisplayUtils

class ValueThumbSeekBar : AppCompatSeekBar {

    private var typeface: Typeface? = null

    private val linePaint = Paint()

    private val textPaint = Paint()

    /**
     * Multiplier applied to progress when the label is built; readAttributes or setLabelStep may
     * change it.
     */
    private var labelStep = 1

    /**
     * Added to the scaled progress, so progress 0 shows this value.
     */
    private var labelMin = 1

    constructor(context: Context) : super(context) {
        readAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    /**
     * Label text is progress * labelStep + labelMin, e.g. progress 3, step 5, min 1 gives "16".
     */
    private fun drawLabel(canvas: Canvas) {
        val sliderBounds = thumb.copyBounds()
        val sliderOffset = thumbOffset.toFloat()
        val progressLabel = (progress * labelStep + labelMin).toString()
        val textOffset = textPaint.measureText(progressLabel)
        // x centres the text on the thumb, shifted by paddingStart and back by thumbOffset; ascent
        // is negative, so subtracting 2/5 of it moves the baseline down and roughly centres the
        // glyphs vertically on the thumb.
        canvas.drawText(
            progressLabel,
            sliderBounds.centerX() - textOffset / 2f + paddingStart - sliderOffset,
            sliderBounds.centerY() - textPaint.fontMetrics.ascent * 2f / 5,
            textPaint
        )
    }

    private fun drawLine(canvas: Canvas) {
        // Integer division: the line is centred on the truncated half height
        val height = (canvas.height / 2).toFloat()
        // The bar spans the full canvas width and is 2 dp tall around the middle.
        canvas.drawRect(
            0f,
            height - DisplayUtils.dpToPx(1f),
            canvas.width.toFloat(),
            canvas.height / 2 + DisplayUtils.dpToPx(1f),
            linePaint
        )
    }

    /**
     * Called with null from the one-argument constructor, so only the defaults below apply there.
     */
    private fun readAttributes(attributeSet: AttributeSet?) {
        var textColor = Color.WHITE
        var textSize = DisplayUtils.dpToPx(14f)
        var lineColor = Color.WHITE

        attributeSet?.let {
            val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.ValueThumbDotedSeekBar)
            textColor = attributes.getColor(R.styleable.ValueThumbDotedSeekBar_vtdsb_textColor, textColor)
            textSize = attributes.getDimension(R.styleable.ValueThumbDotedSeekBar_vtdsb_textSize, textSize)
            lineColor = attributes.getColor(R.styleable.ValueThumbDotedSeekBar_vtdsb_lineColor, lineColor)
            labelMin = attributes.getInteger(R.styleable.ValueThumbDotedSeekBar_vtdsb_labelMin, labelMin)
            labelStep = attributes.getColor(R.styleable.ValueThumbDotedSeekBar_vtdsb_labelStep, labelStep)
            // The typed array is returned to the system once all values are read.
            attributes.recycle()
        }

        textPaint.color = textColor
        textPaint.textSize = textSize
        // The font is always the one from OswaldFontHolder; no attribute overrides it.
        textPaint.typeface = ResourcesCompat.getFont(context, OswaldFontHolder.getFontResId())
        linePaint.color = lineColor
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        // Drawn first so the track and thumb paint over the line, and the label comes last so it
        // sits above the thumb.
        drawLine(canvas)
        super.onDraw(canvas)
        drawLabel(canvas)
    }

    /**
     * Only stored; the new value shows on the next onDraw.
     */
    fun setLabelMin(min: Int) {
        this.labelMin = min
    }

    fun setLabelStep(step: Int) {
        this.labelStep = step
    }
}
