/*
 * Builds a route pin bitmap: the base pin from PinBaseBitmapFactory is overpainted with a filled
 * circle at the pin centre, then a bold line of text centred in that circle. The factory is
 * Parcelable, so its colours, text and size travel with it, and the bitmap is rebuilt from a
 * Context whenever it is asked for.
 */
package com.brilabex.navi.utils.bitmapfactory

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.annotation.Dimension
import com.brilabex.navi.R
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.UiUtils
import kotlinx.android.parcel.Parcelize

@Parcelize
class PinWithTextBitmapFactory(override val pinColor: ColorInfo, private val pinCenterColor: ColorInfo,
                               private val text: String, private val textColor: ColorInfo,
                               @Dimension(unit = Dimension.SP) private val textSize: Float
) : PinBaseBitmapFactory(pinColor) {

    override val pinDrawable: Int = R.drawable.ic_map_pin_route
    override val shadowDrawable: Int = R.drawable.pin_on_route_shadow
    override val pinCenter: Pair<Float, Float> = 24f to 20f

    override fun createOriginalBitmap(context: Context): Bitmap? {
        // Returns null when the base bitmap can't be made; otherwise it draws onto that same
        // bitmap and returns it, and the return inside let leaves the whole method.
        return super.createOriginalBitmap(context)?.let {
            val canvas = Canvas(it)
            val res = context.resources
            // The circle radius is 14 dp, converted to pixels for the current display.
            val radius = UiUtils.dpToPixels(res, 14f)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = pinCenterColor.toColorInt(context)
            val pinCenterPx = getPinCenterPx(res)
            canvas.drawCircle(pinCenterPx.first, pinCenterPx.second, radius, paint)

            val textBounds = Rect()
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            textPaint.color = textColor.toColorInt(context)
            textPaint.textSize = UiUtils.spToPixels(context, textSize)
            textPaint.textAlign = Paint.Align.CENTER
            textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            // The bounds are measured with the same size and bold typeface used for drawing, so
            // the centring below matches the drawn glyphs.
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            // This centres the glyphs vertically. bounds.top is negative above the baseline, so
            // with top -30 and height 30 the baseline lands at centreY + 15, which puts the glyph
            // tops at centreY - 15.
            canvas.drawText(text, pinCenterPx.first, pinCenterPx.second - textBounds.top - textBounds.height() / 2, textPaint)

            return it
        }
    }

    companion object {
        @Dimension(unit = Dimension.DP) const val MARKER_HEIGHT_DP = 42
        @Dimension(unit = Dimension.DP) const val MARKER_WIDTH_DP = 42
    }
}
