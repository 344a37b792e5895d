/*
 * Divider of the lap options sheet's lists: the drawable of the given resource under each row but
 * the last, inset from the left by the given padding (lpmain.util's divider spans the full width).
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class LineDividerItemDecoration(context: Context, @DrawableRes drawableResId: Int, private val paddingLeft: Int) :
    RecyclerView.ItemDecoration() {

    private val drawable: Drawable = ContextCompat.getDrawable(context, drawableResId)!!

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            drawable.setBounds(paddingLeft, top, parent.width, top + drawable.intrinsicHeight)
            drawable.draw(c)
        }
    }
}
