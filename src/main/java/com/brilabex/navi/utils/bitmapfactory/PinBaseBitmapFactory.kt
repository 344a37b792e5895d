/*
 * Builds the base map pin bitmap. The shadow drawable sets the bitmap size and is drawn first. The
 * pin shape, tinted with pinColor, is then stretched over the same area. Subclasses call
 * super.createOriginalBitmap and draw extra content at the point from getPinCenterPx, which
 * converts the dp pinCenter to pixels on the first call and reuses that pair on later calls to the
 * same instance.
 */
package com.brilabex.navi.utils.bitmapfactory

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.brilabex.navi.R
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.UiUtils
import kotlinx.android.parcel.Parcelize

@Parcelize
open class PinBaseBitmapFactory(
    protected open val pinColor: ColorInfo
) : CacheBitmapFactory() {

    companion object {
        @Dimension(unit = Dimension.DP)
        const val MARKER_WIDTH_DP = 72

        @Dimension(unit = Dimension.DP)
        const val MARKER_HEIGHT_DP = 72
    }

    @DrawableRes
    protected open val shadowDrawable: Int = R.drawable.pin_shadow

    @DrawableRes
    protected open val pinDrawable: Int = R.drawable.ic_map_pin_empty

    /**
     * Pin head center as (x, y) in dp from the bitmap's top-left corner. At density 2 the default
     * 36, 30 becomes 72, 60 px.
     */
    protected open val pinCenter = 36f to 30f

    /**
     * This is not a constructor property, so Parcelize does not write it and an unparcelled
     * instance computes it again.
     */
    private var pinCenterPx: Pair<Float, Float>? = null

    override fun createOriginalBitmap(context: Context): Bitmap? {
        val shadow = AppCompatResources.getDrawable(context, shadowDrawable) ?: return null
        val pin = UiUtils.getVectorDrawableWithTint(context, pinDrawable, pinColor.toColorInt(context))

        return Bitmap.createBitmap(shadow.intrinsicWidth, shadow.intrinsicHeight, Bitmap.Config.ARGB_8888).apply {
            val canvas = Canvas(this)

            shadow.setBounds(0, 0, canvas.width, canvas.height)
            shadow.draw(canvas)

            // If tinting returns no drawable, the bitmap holds only the shadow.
            pin?.setBounds(0, 0, canvas.width, canvas.height)
            pin?.draw(canvas)
        }
    }

    protected fun getPinCenterPx(resources: Resources): Pair<Float, Float> {
        pinCenterPx?.let { return it }

        val pinCenterX = UiUtils.dpToPixels(resources, pinCenter.first)
        val pinCenterY = UiUtils.dpToPixels(resources, pinCenter.second)

        val pinCenterPx = pinCenterX to pinCenterY
        this.pinCenterPx = pinCenterPx
        return pinCenterPx
    }
}
