/*
 * Draws a divider drawable below every list row but the last, inset by the same margin on both
 * sides. PastSyncsFragment adds it to its list of syncs.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(private val divider: Drawable, private val horizontalMargin: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * Adds the divider's height as bottom space under each row but the last; a row with no adapter
     * position (-1) gets none.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With 5 items lastPosition is 4 and rows 0 to 3 get space; a null or empty adapter gives
        // -1, which makes the range empty.
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(0, 0, 0, if (position in 0 until lastPosition) divider.intrinsicHeight else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + horizontalMargin
        val right = parent.width - parent.paddingRight - horizontalMargin
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) !in 0 until lastPosition) continue
            // The divider starts below the child's bottom margin, at the top of the space
            // getItemOffsets reserved, so it is drawn inside that gap.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
