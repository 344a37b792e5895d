/*
 * Draws bold text onto the bitmap built by DrawableBitmapFactory. The text is centered on an
 * anchor point given as fractions of the bitmap's width and height, with its color and size read
 * from resources.
 */
package com.brilabex.navi.utils.bitmapfactory

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import kotlinx.android.parcel.Parcelize

@Parcelize
class BitmapWithTextFactory(
    @DrawableRes override val drawableRes: Int,
    private val text: String,
    @ColorRes private val textColorRes: Int,
    @DimenRes private val textSize: Int,
    /** Horizontal anchor position expressed as a fraction of the bitmap's width */
    private val anchorPositionX: Float = .5f,
    /** Vertical anchor position expressed as a fraction of the bitmap's height */
    private val anchorPositionY: Float = .5f,
    @DimenRes override val widthRes: Int? = null,
    @DimenRes override val heightRes: Int? = null
) : DrawableBitmapFactory(drawableRes, widthRes, heightRes) {

    override fun createOriginalBitmap(context: Context): Bitmap? {
        val bitmap = super.createOriginalBitmap(context)
        // Without a base bitmap there is nothing to draw on, so null is passed on.
        bitmap ?: return null
        val canvas = Canvas(bitmap)
        val tempRect = Rect()
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, textColorRes)
            textSize = context.resources.getDimension(this@BitmapWithTextFactory.textSize)
            // With center alignment, the x passed to drawText is the horizontal middle of the
            // text.
            textAlign = Paint.Align.CENTER
            getTextBounds(text, 0, text.length, tempRect)
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        val pivotX = canvas.width * anchorPositionX
        // The bounds' top is negative, measured from the baseline. For example, with a height of
        // 100, an anchor of 0.5, and bounds from -20 to 0, the baseline is 50 + 20 - 10 = 60, so
        // the text spans 40 to 60 and is centered on 50.
        val pivotY = canvas.height * anchorPositionY - tempRect.top - tempRect.height() / 2
        canvas.drawText(text, pivotX, pivotY, textPaint)
        return bitmap
    }
}
