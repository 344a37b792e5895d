/*
 * Draws a horizontal divider under every visible row of a RecyclerView, and uses a second drawable
 * for dividers that touch an activated row. getItemOffsets reserves room under each item, onDraw
 * checks that a layout manager and the plain drawable exist, and drawSelectiveDividers paints both
 * kinds. Both drawables are set through the accessors and are read again on every frame.
 */
package com.veldanix.bikeapp.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veldanix.bikeapp.platform.AppLogger
import kotlin.math.roundToInt

open class SelectableDividerItemDecoration(private val logger: AppLogger? = null) :
    RecyclerView.ItemDecoration() {

    init {
        logger?.tag = "SelectableHorizontalDividerItemDecoration"
        logger?.debug("init")
    }

    private var drawable: Drawable? = null

    private var selectedDrawable: Drawable? = null

    private val bounds: Rect = Rect()

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        logger?.debug("getItemOffsets")
        val div = drawable
        if (div != null) {
            // Only the plain drawable's height is reserved, whichever drawable is painted later.
            outRect.set(0, 0, 0, div.intrinsicHeight)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        logger?.debug("onDraw")
        if (parent.layoutManager != null && drawable != null) {
            drawSelectiveDividers(canvas, parent)
        }

    }

    private fun drawSelectiveDividers(canvas: Canvas, parent: RecyclerView) {
        logger?.debug("drawVerticalSelective")
        // The save is undone by restore at the end, so the padding clip does not affect later
        // drawing.
        canvas.save()
        val children: Int = parent.childCount
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            right = parent.width
            left = 0
        }
        for (i in 0 until children) {
            val child = parent.getChildAt(i)
            // For the last child this index is past the end and getChildAt returns null, so that
            // row's divider depends on the child alone.
            val nextChild = parent.getChildAt(i + 1)
            // A divider uses the selected look when the row above or below it is activated. With
            // three rows and only row 1 activated, the dividers under rows 0 and 1 are selected
            // and the one under row 2 is plain.
            if (child != null && child.isActivated || nextChild != null && nextChild.isActivated) {
                if (child != null) {
                    // With no selected drawable, this row's divider is skipped rather than drawn
                    // plain.
                    val sDrawable = selectedDrawable ?: continue
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    // Adding the rounded translation keeps the divider on its row while the row
                    // animates.
                    val bottom: Int = bounds.bottom + child.translationY.roundToInt()
                    val top: Int = bottom - sDrawable.intrinsicHeight
                    sDrawable.setBounds(left, top, right, bottom)
                    sDrawable.draw(canvas)
                }
            } else {
                if (child != null) {
                    val div = drawable ?: continue
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    val bottom: Int = bounds.bottom + child.translationY.roundToInt()
                    val top: Int = bottom - div.intrinsicHeight
                    div.setBounds(left, top, right, bottom)
                    div.draw(canvas)
                }
            }
        }
        canvas.restore()
    }

    fun getSelectedDrawable(): Drawable? {
        return selectedDrawable
    }

    fun setSelectedDrawable(selectedDrawable: Drawable?) {
        this.selectedDrawable = selectedDrawable
    }

    fun getDrawable(): Drawable? {
        return drawable
    }

    fun setDrawable(drawable: Drawable?) {
        this.drawable = drawable
    }
}
