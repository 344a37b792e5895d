/*
 * Extends the base pin by drawing an icon on the pin head, on top of the bitmap from
 * PinBaseBitmapFactory. The icon can be tinted with iconColor, and without iconColor it keeps its
 * own colours.
 */
package com.brilabex.navi.utils.bitmapfactory

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.UiUtils
import kotlinx.android.parcel.Parcelize

@Parcelize
open class PinWithIconBitmapFactory(
    override val pinColor: ColorInfo,
    private val iconColor: ColorInfo?,
    @DrawableRes private val iconRes: Int
) : PinBaseBitmapFactory(pinColor) {

    override fun createOriginalBitmap(context: Context): Bitmap? {
        return super.createOriginalBitmap(context)?.apply {
            val canvas = Canvas(this)
            // If the icon resource cannot be loaded, this returns the plain pin from
            // createOriginalBitmap itself, not just from apply.
            var icon: Drawable? = AppCompatResources.getDrawable(context, iconRes) ?: return this
            iconColor?.let { icon = UiUtils.setTint(icon, it.toColorInt(context)) }
            val resources = context.resources
            val pinCenterPx = getPinCenterPx(resources)
            // This is half of a 32 dp square. At density 2 with the default center (72, 60) px,
            // the bounds become 40, 28 to 104, 92.
            val iconSizePx = UiUtils.dpToPixels(resources, 32f) / 2
            icon?.setBounds(
                (pinCenterPx.first - iconSizePx).toInt(),
                (pinCenterPx.second - iconSizePx).toInt(),
                (pinCenterPx.first + iconSizePx).toInt(),
                (pinCenterPx.second + iconSizePx).toInt()
            )
            icon?.draw(canvas)
        }
    }
}
