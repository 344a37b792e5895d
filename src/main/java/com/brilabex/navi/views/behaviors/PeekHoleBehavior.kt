/*
 * Keeps a PeekHole's edges attached to sibling views. Any sibling for which getAnchor returns
 * something other than -1 becomes a dependency, and each time it moves, the matching edge of the
 * hole is set from the sibling's facing edge.
 */
package com.brilabex.navi.views.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.brilabex.navi.views.PeekHole

import kotlin.math.max

class PeekHoleBehavior(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<PeekHole>(context, attrs) {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: PeekHole, dependency: View): Boolean {
        return child.getAnchor(dependency) != -1 || super.layoutDependsOn(parent, child, dependency)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: PeekHole, dependency: View): Boolean {
        val anchor = child.getAnchor(dependency)

        // Anchors: 0 left, 1 top, 2 right, 3 bottom; no anchor (-1) is treated as bottom
        when (anchor) {
            0 -> child.setPeekHoleLeft(dependency.right)
            // Only the top edge takes the sibling's translationY into account, and it is clamped
            // at 0 so a sibling slid above the parent never gives a negative top.
            1 -> child.setPeekHoleTop(max((dependency.bottom + dependency.translationY).toInt(), 0))
            2 -> child.setPeekHoleRight(dependency.left)
            3, -1 -> child.setPeekHoleBottom(dependency.top)
        }

        // Returns false because only the peek hole values change, not the child's own position or
        // size.
        return false
    }
}
