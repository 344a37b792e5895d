/*
 * Narrows a map-controls view so it stops overlapping a dependency view that a subclass stores in
 * dependency. Without a dependency, layout is left to CoordinatorLayout.
 */
package com.brilabex.navi.views.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ViewAnimator

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.brilabex.navi.utils.isRtl

abstract class MapControlsSwitcherBaseBehavior(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout.Behavior<View>(context, attrs) {

    protected var dependency: View? = null

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        dependency?.let {
            parent.onLayoutChild(child, layoutDirection)

            // For a ViewAnimator, overlap is measured on the page currently shown rather than on
            // the animator frame.
            val childView = if (child is ViewAnimator) child.currentView else child

            val prevWidth = child.layoutParams.width
            val lp = child.layoutParams as CoordinatorLayout.LayoutParams

            if (parent.doViewsOverlap(childView, it)) {
                val collapsedWidth = if (parent.isRtl()) {
                    it.right - childView.left
                } else {
                    childView.right - it.left
                }
                // The overlap is taken off both sides, e.g. a width of 600, overlap of 40 and
                // margins of 16 each give 600 - 80 - 32 = 488.
                lp.width = child.measuredWidth - collapsedWidth * 2 - lp.leftMargin - lp.rightMargin
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // Layout params are reassigned only when the width changes, since assigning them
            // requests another layout pass.
            if (prevWidth != lp.width) {
                child.layoutParams = lp
            } else {
                return false
            }

            return true
        }

        return false
    }

}
