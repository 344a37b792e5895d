/*
 * Draws a segment gate marker centered on the canvas: a white disk, a ring in the theme's gear bar
 * color, and an "S" label followed by the segment number. It is a (Canvas) -> Unit, so an instance
 * can be passed wherever a drawing callback is expected. All sizes are dp values scaled by the
 * display density.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

class SegmentGateCanvasDrawer(private val segNum: Int?): (Canvas) -> Unit {

    override fun invoke(canvas: Canvas) {
        val scale = KTMThemeHelper.appContext.resources.displayMetrics.density
        val gateMarkerSize = 12 * scale
        val textSize = 13
        val fontSize = textSize * scale
        val strokeSizePx = 1.1f * scale
        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.isAntiAlias = true
        fillPaint.strokeCap = Paint.Cap.BUTT
        fillPaint.typeface = KTMThemeHelper.regularTypeface
        fillPaint.textSize = fontSize
        fillPaint.strokeWidth = strokeSizePx
        fillPaint.textAlign = Paint.Align.CENTER
        val segmentGateX = (canvas.width / 2f).toFloat()
        val segmentGateY = (canvas.height / 2f).toFloat()

        fillPaint.style = Paint.Style.FILL
        fillPaint.color = Color.WHITE
        // The fill radius is shortened by half the stroke width so the white disk stops at the
        // inner edge of the ring drawn next. For example, at density 2 the ring radius is 24 with
        // a 2.2 stroke, so the disk radius is 22.9.
        canvas.drawCircle(segmentGateX, segmentGateY, gateMarkerSize - strokeSizePx / 2, fillPaint)
        fillPaint.strokeWidth = strokeSizePx
        fillPaint.style = Paint.Style.STROKE
        fillPaint.color = KTMThemeHelper.gearBarColor
        canvas.drawCircle(segmentGateX, segmentGateY, gateMarkerSize, fillPaint)
        fillPaint.style = Paint.Style.FILL
        // A null segNum gives a plain "S". drawText's y is the baseline, so adding a third of the
        // font size lowers the text to sit roughly centered on the marker.
        canvas.drawText("S" + (segNum ?: ""), segmentGateX, segmentGateY + fontSize / 3, fillPaint) // segment marker label
    }
}
