/*
 * Extends the base pin with a photo read from photoUri, cropped to a circle and centred on the pin
 * head. The photo is loaded, scaled to a 36 dp square and masked into its own bitmap. That bitmap
 * is then drawn onto the pin at pinCenterPx, shifted by the radius.
 */
package com.brilabex.navi.utils.bitmapfactory

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.provider.MediaStore
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.UiUtils
import kotlinx.android.parcel.Parcelize
import java.io.IOException

@Parcelize
class PinWithPhotoBitmapFactory(
    override val pinColor: ColorInfo,
    private val photoUri: String
) : PinBaseBitmapFactory(pinColor) {

    override fun createOriginalBitmap(context: Context): Bitmap? {
        return super.createOriginalBitmap(context)?.apply {
            val canvas = Canvas(this)

            val resources = context.resources
            val photoSizePx = UiUtils.dpToPixels(resources, 36f).toInt()
            val photoRadius = photoSizePx / 2
            val pinCenterPx = getPinCenterPx(resources)

            val originalBitmap = try {
                MediaStore.Images.Media.getBitmap(context.contentResolver, Uri.parse(photoUri))
            } catch (e: IOException) {
                null
            } catch (e: SecurityException) {
                null
            } ?: return@apply
            // Both sides are forced to the same size, so a non-square photo is stretched before
            // the circular crop.
            val photoBitmap = Bitmap.createScaledBitmap(originalBitmap, photoSizePx, photoSizePx, true)
            val circleBitmap = Bitmap.createBitmap(
                context.resources.displayMetrics, photoBitmap.width, photoBitmap.height, Bitmap.Config.ARGB_8888
            ).apply {
                val circleCanvas = Canvas(this)

                // Draw a circle mask, then keep only the photo pixels inside it
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.color = Color.BLACK
                // Only the circle's alpha matters here. SRC_IN keeps the photo's own colours
                // wherever this circle is opaque.
                circleCanvas.drawCircle(width / 2f, height / 2f, photoRadius.toFloat(), paint)
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                circleCanvas.drawBitmap(photoBitmap, 0f, 0f, paint)
            }
            // Offsetting by the radius centres the circle. 36 dp at density 2 is 72 px with radius
            // 36, so with center (72, 60) the photo's top-left lands at (36, 24).
            canvas.drawBitmap(
                circleBitmap,
                pinCenterPx.first - photoRadius,
                pinCenterPx.second - photoRadius,
                null
            )
        }
    }
}
