/*
 * Moves the attached view up out of sight above its top edge, in step with two sibling views: a
 * ResumeButton that slides sideways and the QuickMenuView bottom sheet. CoordinatorLayout first
 * calls layoutDependsOn, which builds a bottom-sheet state listener once and ties it to the child.
 * onDependentViewChanged then adds that listener to the quick menu a single time and applies the
 * menu's current slide offset. Both paths end in translate, so the view is shown while the sheet
 * is expanded and pushed up while it is collapsed or hidden.
 */
package com.brilabex.navi.views.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brilabex.navi.R
import com.brilabex.navi.views.actionmenu.BaseActionMenuView
import com.brilabex.navi.views.actionmenu.QuickMenuView
import com.brilabex.navi.views.lockaction.ResumeButton

/**
 * Searchview CoordinatorLayout behavior - slides the view up out of sight following the resume button and the quick menu
 */
class SearchNavigateBehavior(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    /**
     * Keeps the same listener from being added to the quick menu on every dependent-view change.
     */
    private var quickMenuViewListenerRegistered = false

    private var bottomSheetStateListener: BaseActionMenuView.BottomSheetStateListener? = null

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return if (dependency is ResumeButton && dependency.getId() == R.id.resumeButton) {
            true
        } else if (dependency is QuickMenuView && dependency.getId() == R.id.quickMenuView) {
            if (bottomSheetStateListener == null) {
                bottomSheetStateListener = object : BaseActionMenuView.BottomSheetStateListener {
                    override fun onStateChanged(newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_EXPANDED -> translate(0f, child)
                            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> translate(
                                1f, child
                            )
                        }
                    }
                }
            }
            true
        } else {
            false
        }
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        // Position state 2 is excluded, so the view is not moved in that state. Example:
        // translationX 50 against a default offset of 100 gives 0.5, which moves the view halfway
        // up.
        if (dependency is ResumeButton && dependency.positionState != 2) {
            val normalizedVisibility =
                dependency.translationX / dependency.defaultOffsetTranslationX
            translate(normalizedVisibility, child)
            return true
        } else if (dependency is QuickMenuView && dependency.getId() == R.id.quickMenuView) {
            if (!quickMenuViewListenerRegistered && bottomSheetStateListener != null) {
                dependency.addStateListener(bottomSheetStateListener!!)
                quickMenuViewListenerRegistered = true
            }
            // A fully expanded sheet (offset 1) gives 0 and leaves the view in place, while offset
            // 0 hides it.
            translate(1 - dependency.currentSlideOffset, child)
            return true
        } else {
            return false
        }
    }

    private fun translate(slideOffset: Float, child: View) {
        // Example: top 40, height 60 and offset 1 give -100, which puts the bottom edge exactly at
        // the parent's top, and offset 0 resets the view.
        child.translationY = -(child.top + child.height) * slideOffset
    }
}
