/*
 * Fades a LayerView in and out as an action-menu bottom sheet it depends on slides. Each change of
 * the sheet sets the child's alpha from the sheet's slide offset. A state listener, added once on
 * the first change, snaps alpha to fully shown or hidden when the sheet settles.
 */
package com.brilabex.navi.views.behaviors

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.brilabex.navi.views.LayerView
import com.brilabex.navi.views.actionmenu.BaseActionMenuView

open class ActionMenuStatesBehavior(
        context: Context,
        attrs: AttributeSet?
) : CoordinatorLayout.Behavior<LayerView>(
        context,
        attrs
) {

    companion object {
        /**
         * Offsets at or above TOP_TOLERANCE count as fully open and those at or below
         * BOTTOM_TOLERANCE as closed, so values near either end snap to 1 or 0.
         */
        private const val TOP_TOLERANCE = 0.95F
        private const val BOTTOM_TOLERANCE = .05F
    }

    private var bottomSheetStateListener: BaseActionMenuView.BottomSheetStateListener? = null

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: LayerView, dependency: View): Boolean {
        if (dependency is BaseActionMenuView<*>) {
            // The null check keeps the listener from being added again on later changes.
            if (bottomSheetStateListener == null) {
                bottomSheetStateListener = object : BaseActionMenuView.BottomSheetStateListener {
                    @SuppressLint("SwitchIntDef")
                    override fun onStateChanged(newState: Int) {
                        when (newState) {
                            STATE_EXPANDED -> child.alpha = 1F
                            STATE_HIDDEN, STATE_COLLAPSED -> child.alpha = 0F
                        }
                    }
                }
                bottomSheetStateListener?.let { listener ->
                    dependency.addStateListener(listener)
                }
            }
            when {
                dependency.currentSlideOffset <= BOTTOM_TOLERANCE -> child.alpha = 0F
                dependency.currentSlideOffset >= TOP_TOLERANCE -> child.alpha = 1F
                else -> {
                    // Between the tolerances alpha follows the offset directly, e.g. an offset of
                    // 0.4 gives alpha 0.4.
                    child.alpha = dependency.currentSlideOffset
                }
            }
        }
        // False reports that the child's size and position are unchanged; only alpha was set.
        return false
    }
}
