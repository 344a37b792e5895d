/*
 * Draws a filled circle of a size given in dp, with a tinted vector icon centered inside it. The
 * colors come from ColorInfo values, and the result is cached by CacheBitmapFactory.
 */
package com.brilabex.navi.utils.bitmapfactory

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.UiUtils
import kotlinx.android.parcel.Parcelize
import kotlin.math.roundToInt

@Parcelize
data class CircleWithIconBitmapFactory(
    @Dimension(unit = Dimension.DP) private val circleSizeDp: Float,
    private val circleColor: ColorInfo,
    @DrawableRes private val icon: Int,
    @Dimension(unit = Dimension.DP) private val iconSizeDp: Float,
    private val iconColor: ColorInfo
) : CacheBitmapFactory() {

    override fun createOriginalBitmap(context: Context) : Bitmap? {
        // The circle size is converted from dp to whole pixels and used as both sides of a square
        // bitmap.
        val size = UiUtils.dpToPixels(context.resources, circleSizeDp).roundToInt()
        val bitmap = Bitmap.createBitmap(
            context.resources.displayMetrics,
            size,
            size,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Half the size serves as both the radius and the center coordinate.
        val radius = size / 2f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = circleColor.toColorInt(context)
        }
        canvas.drawCircle(radius, radius, radius, paint)
        val drawable = UiUtils.getVectorDrawableWithTint(context, icon, iconColor.toColorInt(context))
        val iconSizePx = UiUtils.dpToPixels(context.resources, iconSizeDp)
        // For example, a size of 48 px and an icon of 24 px give a margin of 12, so the bounds run
        // from 12 to 36 on both axes.
        val iconMargin = (size - iconSizePx) / 2
        val left = iconMargin.roundToInt()
        val right = (iconMargin + iconSizePx).roundToInt()
        // If the drawable cannot be loaded, only the circle is drawn.
        drawable?.setBounds(left, left, right, right)
        drawable?.draw(canvas)

        return bitmap
    }

    /**
     * The parcel holds no file descriptors, so the contents flags are 0.
     */
    override fun describeContents() = 0
}
