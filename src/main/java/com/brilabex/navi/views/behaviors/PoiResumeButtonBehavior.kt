/*
 * Moves the ResumeButton in response to the POI detail bottom sheet. When the sheet is first seen
 * in layoutDependsOn, a BottomSheetCallback splits its slide offset into two progress values. The
 * callback is seeded once from the sheet's current state, so the button starts in the right place.
 * onDependentViewChanged then applies the values: shown progress slides the button horizontally,
 * and expanded progress lifts it vertically.
 */
package com.brilabex.navi.views.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.annotation.FloatRange
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brilabex.navi.R
import com.brilabex.navi.viewmodel.bottomSheetStateToSlideOffset
import com.brilabex.navi.views.lockaction.ResumeButton

import kotlin.math.min
import kotlin.math.max

class PoiResumeButtonBehavior(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout.Behavior<ResumeButton>(context, attrs) {

    @FloatRange(from = 0.0, to = 1.0)
    private var poiDetailShownProgress = 0f

    @FloatRange(from = 0.0, to = 1.0)
    private var poiDetailExpandedProgress = 0f

    private var poiDetailBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    override fun layoutDependsOn(parent: CoordinatorLayout, child: ResumeButton, dependency: View): Boolean {
        if (dependency.id == R.id.poiDetail) {
            if (poiDetailBottomSheetCallback == null) {
                val callback = object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // BottomSheetBehavior slide offsets run from -1 (hidden) through 0
                        // (collapsed) to 1 (expanded); for example, -0.4 gives shown 0.6 and
                        // expanded 0, while 0.3 gives shown 1 and expanded 0.3.
                        poiDetailShownProgress = 1 + min(0f, slideOffset)
                        poiDetailExpandedProgress = max(0f, slideOffset)
                    }
                }

                BottomSheetBehavior.from(dependency).apply {
                    addBottomSheetCallback(callback)
                    // The callback is seeded from the current state because a sheet already
                    // collapsed or expanded produces no onSlide until it moves.
                    callback.onSlide(child, bottomSheetStateToSlideOffset(state))
                    this@PoiResumeButtonBehavior.onDependentViewChanged(parent, child, dependency)
                }

                poiDetailBottomSheetCallback = callback
            }

            return true
        }

        return super.layoutDependsOn(parent, child, dependency)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: ResumeButton, dependency: View): Boolean {
        if (dependency.id == R.id.poiDetail) {
            translateVertical(poiDetailExpandedProgress, child)
            translateHorizontal(poiDetailShownProgress, child)

            return true
        }

        return false
    }

    private fun translateHorizontal(slideOffset: Float, child: View) {
        // At shown progress 1 the button sits at translationX 0; at 0 it moves by its full
        // defaultOffsetTranslationX.
        child.translationX = (child as ResumeButton).defaultOffsetTranslationX * (1 - slideOffset)
    }

    private fun translateVertical(slideOffset: Float, child: View) {
        // At expanded progress 1 the button moves up by its top plus its height, which puts its
        // bottom edge at the parent's top.
        child.translationY = -(child.top + child.height) * slideOffset
    }
}
