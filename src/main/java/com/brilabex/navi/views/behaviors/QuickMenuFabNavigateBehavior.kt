/*
 * Moves the quick menu FloatingActionButton with two siblings: it mirrors the ResumeButton's
 * horizontal translation and hides below the screen according to the POI detail bottom sheet. The
 * sheet callback is registered once from layoutDependsOn and immediately seeded from the current
 * sheet state. It stores a progress value that translateY turns into a downward offset whenever
 * the sheet view changes.
 */
package com.brilabex.navi.views.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.annotation.FloatRange
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.brilabex.navi.R
import com.brilabex.navi.utils.extensions.isLandscape
import com.brilabex.navi.viewmodel.bottomSheetStateToSlideOffset
import com.brilabex.navi.views.lockaction.ResumeButton

import kotlin.math.min

class QuickMenuFabNavigateBehavior(context: Context, attrs: AttributeSet?) :
    FloatingActionButton.Behavior(context, attrs) {

    @FloatRange(from = 0.0, to = 1.0)
    private var poiDetailShownProgress = 1f

    private var poiDetailBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    override fun layoutDependsOn(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
        when {
            (dependency.id == R.id.poiDetail) -> {
                if (poiDetailBottomSheetCallback == null) {
                    val callback = object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            // In landscape the progress follows how far the sheet is shown (-0.5
                            // gives 0.5); in portrait it is always 0, so the sheet never pushes
                            // the button down there.
                            poiDetailShownProgress =
                                if (isLandscape()) {
                                    1 + min(0f, slideOffset)
                                } else {
                                    0f
                                }
                        }
                    }

                    poiDetailBottomSheetCallback = callback
                    BottomSheetBehavior.from(dependency).apply {
                        addBottomSheetCallback(callback)
                        callback.onSlide(child, bottomSheetStateToSlideOffset(state))
                        // The translation is applied here as well, because onDependentViewChanged
                        // may not run until the sheet next changes.
                        translateY(poiDetailShownProgress, child)
                    }
                }
                return true
            }
            (dependency is ResumeButton) && (dependency.id == R.id.resumeButton) -> return true
        }
        return super.layoutDependsOn(parent, child, dependency)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
        if (dependency is ResumeButton && dependency.positionState != 2) {
            // The button moves opposite to the resume button, except when positionState is 2,
            // where the default FAB handling is used.
            child.translationX = -dependency.translationX
            return true
        } else {
            when (dependency.id) {
                R.id.poiDetail -> {
                    translateY(poiDetailShownProgress, child)
                    return true
                }
                else -> return super.onDependentViewChanged(parent, child, dependency)
            }
        }
    }

    private fun translateY(slideOffset: Float, view: View) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // For example, a height of 56 with a bottom margin of 16 at progress 1 moves the button
        // down by 72, just clearing the bottom edge.
        view.translationY = (view.height + params.bottomMargin) * slideOffset
    }
}
