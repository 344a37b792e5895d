/*
 * An image view that draws one character over its image, centred horizontally and a little above
 * the vertical middle. Text size and colour come from XML attributes, with a dimension resource
 * and the primary text colour as defaults; the typeface is the bold navigation text style.
 * setColor tints both the image and the character, and setText swaps the character; each one
 * redraws.
 */
package com.brilabex.navi.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import com.brilabex.navi.R
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.UiUtils
import com.brilabex.navi.utils.extensions.getFontTypeFace

class PinImageView : AppCompatImageView {

    /**
     * Drawn as a single char; 'A' until setText is called.
     */
    private var innerSign: Char = 'A'

    private val textPaint: TextPaint = TextPaint()
    /**
     * Reused on every draw to measure the glyph, so onDraw allocates no Rect.
     */
    private val bounds = Rect()

    constructor(context: Context) : super(context) {
        initInternal(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initInternal(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {
        initInternal(context, attrs)
    }

    private fun initInternal(context: Context, attrs: AttributeSet?) {
        // obtainStyledAttributes accepts a null attrs, so defaults apply to views created in code.
        val a = context.obtainStyledAttributes(attrs, R.styleable.PinImageView)
        val textSize = a.getDimensionPixelSize(R.styleable.PinImageView_android_textSize,
            resources.getDimensionPixelSize(R.dimen.pinIconTextSize))
        val textColor = a.getColor(R.styleable.PinImageView_android_textColor,
            ColorInfo.TEXT_PRIMARY.toColorInt(context))
        a.recycle()

        textPaint.apply {
            color = textColor
            this.textSize = textSize.toFloat()
            textAlign = Paint.Align.CENTER
            typeface = context.getFontTypeFace(R.style.PrimaryNaviTextAppearance_Bold)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        bounds.setEmpty()
        // Measured bounds give the glyph's real height, which is used to shift the baseline.
        textPaint.getTextBounds(charArrayOf(innerSign), 0, 1, bounds)

        // The baseline sits at height/2.3 plus a third of the glyph height; e.g. canvas height 92
        // and glyph height 30 give 40 + 10 = 50.
        canvas.drawText(charArrayOf(innerSign), 0, 1, canvas.width / 2f,
            canvas.height / 2.3f + bounds.height() / 3f, textPaint)
    }

    /**
     * A 0 resource means no colour and leaves everything as is; otherwise the image tint and the
     * text share one resolved colour.
     */
    fun setColor(@ColorRes colorRes: Int) {
        if (colorRes == 0) {
            return
        }

        val intColor = UiUtils.getColor(context, colorRes)
        UiUtils.setTint(this, intColor)
        textPaint.color = intColor
        invalidate()
    }

    fun setText(letter: Char) {
        innerSign = letter
        invalidate()
    }
}
