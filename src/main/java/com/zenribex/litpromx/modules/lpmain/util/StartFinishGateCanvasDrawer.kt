/*
 * Draws a start/finish gate marker: a circle filled with the theme's background color, then a
 * checkered-flag bitmap tinted with the theme's gate color, centered and rotated to follow the
 * gate slope. The bitmap is decoded and scaled again on every invocation. The rotation comes from
 * getRotation, which turns the slope into degrees.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.zenribex.litpromx.modules.lpmain.R

class StartFinishGateCanvasDrawer(private val context: Context, private val gateSlope: Float): (Canvas) -> Unit {
    override fun invoke(canvas: Canvas) {
        val scale = KTMThemeHelper.appContext.resources.displayMetrics.density
        val segmentGateX = (canvas.width / 2f).toFloat()
        val segmentGateY = (canvas.height / 2f).toFloat()

        val flagMarkerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // SRC_IN keeps the flag's alpha shape but replaces all its colors with the theme color.
        flagMarkerPaint.colorFilter = PorterDuffColorFilter(KTMThemeHelper.startFinishGateColor, PorterDuff.Mode.SRC_IN)

        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.isAntiAlias = true
        fillPaint.strokeCap = Paint.Cap.BUTT
        fillPaint.typeface = KTMThemeHelper.regularTypeface
        fillPaint.textSize = (13 * scale)
        fillPaint.strokeWidth = 1.1f * scale
        fillPaint.textAlign = Paint.Align.CENTER
        val flagSize = (18 * scale).toInt()

        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.check_flag_ktm)
        // The flag is squared to 18 dp with filtering off.
        val resizedBitmap = Bitmap.createScaledBitmap(bitmap, flagSize, flagSize, false)

        fillPaint.style = Paint.Style.FILL
        fillPaint.color = KTMThemeHelper.startFinishGateBkgdColor
        canvas.drawCircle(segmentGateX, segmentGateY, 12 * scale, fillPaint)

        val matrix = Matrix()
        val rotation = getRotation(gateSlope)
        val size = (flagSize / 2).toFloat()
        // The translation moves the flag's center onto the canvas center first, so the rotation
        // that follows pivots about the flag's own middle.
        matrix.postTranslate(segmentGateX - size, segmentGateY - size)
        matrix.postRotate(rotation, segmentGateX, segmentGateY)
        canvas.drawBitmap(resizedBitmap, matrix, flagMarkerPaint)
    }

    // Gate slope to degrees, offset by 51 and wrapped into the non-negative range
    private fun getRotation(rayGradient: Float): Float {
        var rayRotationOffset = 51
        // atan yields -90 to 90 degrees, so after the offset the value lies between -39 and 141.
        // For example, slope -2 gives -63.43 + 51 = -12.43.
        var rayRotation = (Math.atan(rayGradient.toDouble()).toFloat() * (180 / Math.PI)).toFloat()

        rayRotation += rayRotationOffset
        // For finite input this loop runs at most once: -12.43 becomes 347.57.
        while (rayRotation < 0) {
            rayRotationOffset = 360
            rayRotation += rayRotationOffset
        }
        // A NaN slope makes atan NaN, and NaN comparisons are false, so the loop above is skipped.
        // The fallback 51 is the same angle a slope of 0 would give.
        if (rayRotation.isNaN()) {
            rayRotation = 51f
        }
        return rayRotation
    }
}
