/*
 * Renders one drawable resource into a new ARGB_8888 bitmap, which serves as the original image
 * for CacheBitmapFactory's createOriginalBitmap. Optional dimension resources set the size, and
 * the drawable is stretched to fill the whole bitmap.
 */
package com.brilabex.navi.utils.bitmapfactory

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.android.parcel.Parcelize

@Parcelize
open class DrawableBitmapFactory(
    @DrawableRes protected open val drawableRes: Int,
    @DimenRes protected open val widthRes: Int? = null,
    @DimenRes protected open val heightRes: Int? = null
) : CacheBitmapFactory() {

    override fun createOriginalBitmap(context: Context): Bitmap? {
        val drawable = AppCompatResources.getDrawable(context, drawableRes) ?: return null
        // Each axis falls back to the intrinsic size on its own, so giving only widthRes keeps the
        // intrinsic height and can change the aspect ratio.
        val width = widthRes?.let { context.resources.getDimensionPixelSize(it) } ?: drawable.intrinsicWidth
        val height = heightRes?.let { context.resources.getDimensionPixelSize(it) } ?: drawable.intrinsicHeight
        return Bitmap.createBitmap(context.resources.displayMetrics, width, height, Bitmap.Config.ARGB_8888).apply {
            val canvas = Canvas(this)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }
    }
}
