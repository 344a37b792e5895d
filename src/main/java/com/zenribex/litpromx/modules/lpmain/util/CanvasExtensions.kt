/*
 * Draws text wrapped to a width on a canvas, the way a TextView would lay it out.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

fun Canvas.drawMultilineText(
    text: CharSequence,
    textPaint: TextPaint,
    width: Int,
    x: Float,
    y: Float,
    alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL,
    lineSpacingMultiplier: Float = 1f,
    lineSpacingExtra: Float = 0f,
) {
    val layout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
        .setAlignment(alignment)
        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        .setIncludePad(false)
        .build()
    save()
    translate(x, y)
    layout.draw(this)
    restore()
}
