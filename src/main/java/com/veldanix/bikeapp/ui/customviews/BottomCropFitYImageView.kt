/*
 * Scales its drawable with a matrix so the width exactly fills the padded content width, while the
 * height is stretched to fill the content height but never shrunk below the drawable's own height.
 * The matrix is rebuilt on every frame change, before the new bounds are stored.
 */
package com.veldanix.bikeapp.ui.customviews

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class BottomCropFitYImageView : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun applyCropMatrix() {

        val currentDrawable = drawable ?: return
        val intrinsicDrawableWidth = currentDrawable.intrinsicWidth
        val intrinsicDrawableHeight = currentDrawable.intrinsicHeight

        // For example, a 300x200 content area with a 600x100 drawable gives a horizontal scale of
        // 0.5 and a vertical scale of 2.0, raised to 2.01. A 600x400 drawable keeps a vertical
        // scale of 1, so its lower half lies past the content bottom.
        val drawableWidth = measuredWidth - paddingStart - paddingEnd
        val drawableHeight = measuredHeight - paddingTop - paddingBottom

        val scaleHorizontal = drawableWidth.toFloat() / intrinsicDrawableWidth.toFloat()
        var scaleVertical = drawableHeight.toFloat() / intrinsicDrawableHeight.toFloat()

        // Never scale the image down vertically; when scaling up, add a small margin
        if (scaleVertical < 1f) {
            scaleVertical = 1f
        } else {
            scaleVertical += 0.01f
        }

        val matrix = Matrix()
        matrix.setScale(scaleHorizontal, scaleVertical)
        imageMatrix = matrix
        scaleType = ImageView.ScaleType.MATRIX
    }

    /**
     * The measure pass has already set measuredWidth and measuredHeight, so the matrix can be
     * built before super.setFrame applies the bounds.
     */
    override fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean {
        applyCropMatrix()
        return super.setFrame(left, top, right, bottom)
    }
}
