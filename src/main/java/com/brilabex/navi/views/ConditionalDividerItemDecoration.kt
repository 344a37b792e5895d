/*
 * A list divider (the given drawable) drawn only below the children for which the predicate,
 * given the list and the child, answers true.
 */
package com.brilabex.navi.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.util.Predicate
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * Any orientation other than DividerItemDecoration.VERTICAL is treated as a horizontal list, with
 * the divider placed to the right of each child.
 */
class ConditionalDividerItemDecoration(
    context: Context,
    private val orientation: Int,
    private val predicate: Predicate<Pair<RecyclerView, View>>,
    @DrawableRes dividerRes: Int
) : RecyclerView.ItemDecoration() {

    /**
     * The !! makes a null drawable fail when the decoration is built rather than while drawing.
     */
    private val divider: Drawable = ContextCompat.getDrawable(context, dividerRes)!!

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only the children currently attached are visited, so the predicate runs for each
        // laid-out row on every draw.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!predicate.test(parent to child)) continue
            if (orientation == DividerItemDecoration.VERTICAL) {
                // The divider starts just past the child's bottom margin. For example, a child
                // ending at 200 px with an 8 px margin and a 2 px tall drawable gets a divider
                // from 208 to 210.
                val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            } else {
                val left = child.right + (child.layoutParams as RecyclerView.LayoutParams).rightMargin
                divider.setBounds(left, parent.paddingTop, left + divider.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            divider.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Reserves exactly the drawable's intrinsic size on the side where onDraw puts it, and no
        // space for children the predicate rejects, so the gaps match the drawn dividers.
        if (!predicate.test(parent to view)) outRect.setEmpty()
        else if (orientation == DividerItemDecoration.VERTICAL) outRect.set(0, 0, 0, divider.intrinsicHeight)
        else outRect.set(0, 0, divider.intrinsicWidth, 0)
    }
}
