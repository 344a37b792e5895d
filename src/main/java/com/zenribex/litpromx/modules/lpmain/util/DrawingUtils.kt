/*
 * Builds marker bitmaps for map use and sizes text to fit a width. A drawable resource is scaled
 * to a square dp size. A caller's drawing lambda can also be run on a fresh canvas. Both results
 * are wrapped as BitmapDescriptors. All dp sizes become pixels through the context's display
 * density.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

class DrawingUtils {

    companion object {

        /**
         * Decodes the drawable and scales it to a square sizeDP by sizeDP, so a non-square source
         * is stretched.
         */
        fun Context.getGateIconBitmap(gateDrawableID : Int, sizeDP : Int = 60) : BitmapDescriptor {
            val bitmap = BitmapFactory.decodeResource(this.resources, gateDrawableID)
            return BitmapDescriptorFactory.fromBitmap(generateSmallIcon(bitmap, sizeDP))
        }

        /**
         * Renders the view that createView builds into a bitmap of widthDp by heightDp (in pixels
         * at the screen density); the view is measured and laid out at exactly that size.
         */
        fun Context.getMarkerBitmapFromView(createView: () -> View, widthDp: Int, heightDp: Int): BitmapDescriptor {
            val scale = this.resources.displayMetrics.density
            val width = (widthDp * scale).toInt()
            val height = (heightDp * scale).toInt()
            val view = createView()
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, width, height)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }

        /**
         * Shrinks the text size when the text does not fit into maxWidth minus the margin.
         * The new text size is applied to the paint and returned.
         * @param currentTextSizeFloat    The current size of the font, used as 100% of the scale.
         * @param maxWidth      The available width for the text.
         * @param text          The text to check.
         * @param margin        The fraction of maxWidth kept free (1.0=100%), defaults to 10% (0.1)
         */
        fun getAutoResizedTextSizeFloat(paint: Paint, currentTextSizeFloat: Float, maxWidth: Number, text: String, margin : Float = 0.1f): Float {
            val currentWidth = maxWidth.toFloat()
            paint.textSize = currentTextSizeFloat
            val textWidth = paint.measureText(text)
            // Example: maxWidth 200 with margin 0.1 gives a 180 threshold. Text measuring 250 then
            // gets scale 200/250 − 0.1 = 0.7, so a size of 20 becomes 14. The scale never drops
            // below 0.2.
            val newTextSizeScale = when {
                textWidth <= currentWidth - currentWidth*margin -> 1.0f // use standard size
                else -> Math.min(1.0f, Math.max(0.2f, currentWidth / textWidth - margin)) // get size from scale and margin
            }
            val textSize = currentTextSizeFloat * newTextSizeScale
            paint.textSize = textSize
            return textSize
        }

        private fun Context.generateSmallIcon(bitmap: Bitmap, sizeDP : Int): Bitmap {
            val sizeDPF = sizeDP * this.resources.displayMetrics.density
            // Filtering is off, so scaling uses nearest-neighbour sampling. For example, 60 dp at
            // density 3.0 becomes 180 pixels after truncation to Int.
            return Bitmap.createScaledBitmap(bitmap, sizeDPF.toInt(), sizeDPF.toInt(), false)
        }

    }

}
