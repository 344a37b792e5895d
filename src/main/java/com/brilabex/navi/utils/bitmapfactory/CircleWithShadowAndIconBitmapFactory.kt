/*
 * Draws a shadow drawable at its intrinsic size, paints a colored circle of fixed dp radius at its
 * center, and draws an icon tinted with iconColor on top. The steps run in that order, so each
 * layer covers the one before it. If either drawable cannot be loaded, the result is null, which
 * CacheBitmapFactory does not cache.
 */
package com.brilabex.navi.utils.bitmapfactory

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.brilabex.navi.R
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.UiUtils
import kotlinx.android.parcel.Parcelize

@Parcelize
class CircleWithShadowAndIconBitmapFactory(
    @DrawableRes private val iconRes: Int,
    private val backgroundColor: ColorInfo,
    private val iconColor: ColorInfo = ColorInfo.fromColor(R.color.white)
) : CacheBitmapFactory() {

    override fun createOriginalBitmap(context: Context): Bitmap? {
        // The shadow decides the bitmap's dimensions, so without it no bitmap is built.
        val backgroundShadow = AppCompatResources.getDrawable(context, BACKGROUND_SHADOW) ?: return null
        val bitmap = Bitmap.createBitmap(
            context.resources.displayMetrics,
            backgroundShadow.intrinsicWidth,
            backgroundShadow.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)

        // The shadow is stretched to the whole canvas, which already matches its intrinsic size.
        backgroundShadow.setBounds(0, 0, canvas.width, canvas.height)
        backgroundShadow.draw(canvas)

        val x = canvas.width / 2f
        val y = canvas.height / 2f
        // The radius is fixed at CIRCLE_RADIUS dp, whatever the size of the shadow.
        val radius = UiUtils.dpToPixels(context.resources, CIRCLE_RADIUS)

        val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = backgroundColor.toColorInt(context)
        }

        canvas.drawCircle(x, y, radius, circlePaint)

        // Returning here discards the shadow and circle that were already drawn.
        val iconDrawable = AppCompatResources.getDrawable(context, iconRes) ?: return null
        // For example, a 48 × 48 px canvas at 2× density gives x = y = 24 and a radius of 24 px,
        // so the icon bounds run from 12 to 36, a square half the circle's diameter.
        iconDrawable.setBounds(
            (x - radius / 2).toInt(),
            (y - radius / 2).toInt(),
            (x + radius / 2).toInt(),
            (y + radius / 2).toInt()
        )

        val iconColorInt = iconColor.toColorInt(context)
        // SRC_IN keeps the icon's shape and replaces its color with iconColor.
        iconDrawable.setColorFilter(iconColorInt, PorterDuff.Mode.SRC_IN)
        iconDrawable.draw(canvas)

        return bitmap
    }

    override fun describeContents() = 0

    companion object {
        /**
         * The radius is given in dp and converted to pixels on each draw.
         */
        @Dimension(unit = Dimension.DP)
        private const val CIRCLE_RADIUS = 12f
        @DrawableRes
        private val BACKGROUND_SHADOW = R.drawable.circle_shadow
    }
}
