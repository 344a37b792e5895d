/*
 * Slides the attached view upward in step with a ResumeButton and the QuickMenuView bottom sheet,
 * in the opposite sense to the quick menu: the view is pushed out while the sheet is expanded and
 * shown while it is collapsed or hidden. layoutDependsOn builds a state listener once and ties it
 * to the child. onDependentViewChanged adds that listener to the quick menu a single time and then
 * applies the menu's slide offset. Both paths move the view through translate.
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
 * Top container CoordinatorLayout behavior, slides the view up out of sight following the resume button and the quick menu
 */
class TopContainerNavigateBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {

    private var bottomSheetStateListener: BaseActionMenuView.BottomSheetStateListener? = null
    private var quickMenuViewListenerRegistered = false

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return when {
            // Unlike the quick-menu branch, any ResumeButton counts here, whatever its id.
            dependency is ResumeButton -> true
            dependency is QuickMenuView && dependency.id == R.id.quickMenuView -> {
                if (bottomSheetStateListener == null) {
                    bottomSheetStateListener = object : BaseActionMenuView.BottomSheetStateListener {
                        override fun onStateChanged(newState: Int) {
                            when (newState) {
                                BottomSheetBehavior.STATE_EXPANDED -> translate(1f, child)
                                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> translate(0f, child)
                            }
                        }
                    }
                }
                true
            }
            else -> false
        }
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return when {
            dependency is ResumeButton -> {
                // Example: a translationX equal to the default offset gives 1, so 1 - 1 = 0 leaves
                // the view in place, while translationX 0 hides it fully.
                val normalizedVisibility = dependency.translationX / (dependency as ResumeButton).defaultOffsetTranslationX
                translate(1 - normalizedVisibility, child)
                true
            }
            dependency is QuickMenuView && dependency.id == R.id.quickMenuView -> {
                if (!quickMenuViewListenerRegistered && bottomSheetStateListener != null) {
                    dependency.addStateListener(bottomSheetStateListener!!)
                    quickMenuViewListenerRegistered = true
                }
                translate(dependency.currentSlideOffset, child)
                true
            }
            else -> false
        }
    }

    private fun translate(slideOffset: Float, child: View) {
        // The factor 2 moves the view twice the distance from its bottom edge to the parent's top:
        // top 40, height 60 and offset 1 give -200.
        child.translationY = -(child.top + child.height) * 2f * slideOffset
    }


}
