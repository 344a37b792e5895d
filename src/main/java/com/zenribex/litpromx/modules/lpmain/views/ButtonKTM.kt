/*
 * Draws a button whose frame and label are painted by hand in onDraw instead of by a background
 * drawable. The constructor reads theme colours, the typeface and the starting text size from
 * KTMThemeHelper, then applies two XML flags that choose filled or outlined drawing and turn off
 * the notched shape. On each draw, the button rebuilds one reused Path: a notched outline when the
 * KTM theme is active, otherwise a plain rectangle. It strokes or fills that path, adds a pressed
 * tint for outlined KTM buttons, and draws the upper-cased label centred, shrinking it to fit the
 * width.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.util.DrawingUtils
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper

import java.util.Locale

/**
 * Button that draws its own frame and upper-cased, auto-resized text.
 * It can be styled via the custom button_color_fill and button_no_file_style attributes.
 */
class ButtonKTM @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    AppCompatButton(context, attrs, defStyle) {
    /**
     * Pixel sizes below are density multiples, for example stroke 2 * 2.0 = 4px on a density-2
     * screen.
     */
    private val scale: Float
    private var lineStroke: Float
    private var fillColor: Int
    private var fill = false
    private var noFileStyle = false
    /**
     * The auto-resized size of the last draw; every onDraw starts again from the theme's 20 sp.
     */
    private var textSizeFloat: Float
    private var cornerPathEffect: CornerPathEffect
    private var path: Path
    private val paint: Paint

    /**
     * fillColor first takes the primary theme colour and is replaced only if the XML disables
     * fill.
     */
    init {
        scale = resources.displayMetrics.density
        lineStroke = 2 * scale
        val ktmThemeHelperUtils = KTMThemeHelper
        fillColor = ktmThemeHelperUtils.primaryThemeColor
        textSizeFloat = ktmThemeHelperUtils.themeAdjustedSP(20)
        cornerPathEffect = CornerPathEffect(2 * scale)
        path = Path()
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        with (paint) {
            isAntiAlias = true
            strokeWidth = lineStroke
            textSize = textSizeFloat
            textAlign = Paint.Align.CENTER
            strokeCap = Paint.Cap.ROUND
            typeface = ktmThemeHelperUtils.mediumOrItalicTypeface
        }

        // check for user specified button frame properties
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ButtonKTM
        )
        // Buttons are filled unless the layout sets button_color_fill to false.
        fill = typedArray.getBoolean(R.styleable.ButtonKTM_button_color_fill, true)
        noFileStyle = typedArray.getBoolean(R.styleable.ButtonKTM_button_no_file_style, false)
        typedArray.recycle()
        if (!fill) {
            fillColor = ktmThemeHelperUtils.unfilledButtonColor
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Rewinding clears the previous outline but keeps the Path's memory, so a new path is not
        // allocated per frame.
        path.rewind()
        val ktmThemeHelper: KTMThemeHelper = KTMThemeHelper
        /**
         * Draw specific size frame button shapes
         */
        if (ktmThemeHelper.isKTM && !noFileStyle) {
            // Insetting by half the stroke keeps the line inside the view. With density 2,
            // halfLine is 2, offset 20 and endInset 66. The top edge runs from x=2 to width-80 at
            // y=2, slopes down to (width-66, 20), then continues right at y=20. close() draws the
            // left edge back to the start.
            val halfLine = lineStroke * 0.5f
            val offset = 10 * scale
            val endInset = 33 * scale
            path.moveTo(halfLine, halfLine)
            path.lineTo(halfLine, height - halfLine)
            path.lineTo(width - halfLine, height - halfLine)
            path.lineTo(width - halfLine, offset)
            path.lineTo(width - endInset, offset)
            path.lineTo(width - endInset - offset * 0.7f, halfLine)
        } else {
            // The rectangle is the full view with no inset, so a stroked outline is half clipped
            // at the edges.
            path.addRect(
                0f,
                0f, width.toFloat(), height.toFloat(), Path.Direction.CCW
            )
        }
        path.close()

        /**
         * Draw path frame
         */
        paint.style = if (fill) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        // Filled buttons use FILL_AND_STROKE so the corner-rounded stroke also covers the fill's
        // edges.
        paint.color = fillColor
        paint.pathEffect = cornerPathEffect
        canvas.drawPath(path, paint)

        /**
         * Apply highlights
         */
        if (!fill && isPressed && ktmThemeHelper.isKTM) {
            // This overlay is drawn only for outlined buttons while pressed, on top of the frame
            // and before the text.
            paint.style = Paint.Style.FILL
            paint.color = ContextCompat.getColor(context, R.color.ktm_bkgd_pressed)
            paint.pathEffect = cornerPathEffect
            canvas.drawPath(path, paint)
        }

        /**
         * Resize the button text so it fits
         */
        paint.color = if (fill) ktmThemeHelper.filledButtonTextColor else ktmThemeHelper.unfilledButtonColor
        // The corner effect and stroke are cleared so they do not distort the glyphs drawn with
        // the same Paint.
        paint.pathEffect = null
        paint.style = Paint.Style.FILL

        // Locale.ROOT keeps upper-casing independent of the device language, for example the
        // Turkish dotted i.
        val s = text.toString().uppercase(Locale.ROOT)
        // Each draw starts from the theme's 20 sp. The baseline then sits at height/2
        // + size/3; with height 100 and size 30, the text is drawn at y=60 so the letters look
        // vertically centred.
        textSizeFloat = DrawingUtils.getAutoResizedTextSizeFloat(
            paint,
            ktmThemeHelper.themeAdjustedSP(20),
            width,
            s
        )

        /**
         * Draw centered text
         */canvas.drawText(s, width * 0.5f, height / 2.0f + textSizeFloat / 3, paint)
    }
}
