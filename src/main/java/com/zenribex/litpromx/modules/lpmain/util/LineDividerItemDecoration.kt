/*
 * Draws a horizontal divider under RecyclerView rows, spanning the full parent width, on top of
 * the rendered children. Only the currently attached children are visited, so dividers follow the
 * rows on screen rather than adapter positions.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [drawable] as a divider below each child except the last one.
 * When [showFirstDivider] is false, no divider is drawn below the first child.
 */
class LineDividerItemDecoration(context: Context, private val drawable: Drawable, private val showFirstDivider: Boolean = true) : RecyclerView.ItemDecoration() {

	@Deprecated("Deprecated in Java")
	override fun onDrawOver(c: Canvas, parent: RecyclerView) {
		val dividerLeft = 0
		val dividerRight: Int = parent.width

		val childCount: Int = parent.childCount
		val initialChildIndex: Int = if (showFirstDivider) 0 else 1
		// The range stops at childCount - 2, so the last attached child never gets a divider; with
		// fewer than two children, or three when the first is skipped, the range is empty and
		// nothing is drawn.
		for(i in initialChildIndex..childCount - 2) {
			val child: View = parent.getChildAt(i)

			val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
			val dividerTop: Int = child.bottom + params.bottomMargin
			val dividerBottom: Int = dividerTop + drawable.intrinsicHeight

			drawable.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
			drawable.draw(c)
		}
	}
}
