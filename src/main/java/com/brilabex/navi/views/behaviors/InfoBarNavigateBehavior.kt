/*
 * Moves a view vertically in step with three siblings in a CoordinatorLayout: a scout-compute
 * bottom sheet, the resume button and the POI detail sheet. layoutDependsOn recognises these
 * siblings, keeps the resume button and registers one listener per sheet. onDependentViewChanged
 * then turns each sibling's movement into the child's translationY. The resume button's
 * positionState decides which sheet may move the child, so the sheet branches rely on the button
 * having been captured first.
 */
package com.brilabex.navi.views.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.annotation.FloatRange
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.brilabex.navi.R
import com.brilabex.navi.utils.isRtl
import com.brilabex.navi.viewmodel.bottomSheetStateToSlideOffset
import com.brilabex.navi.views.actionmenu.BaseActionMenuView
import com.brilabex.navi.views.lockaction.ResumeButton
import com.brilabex.navi.views.scoutcompute.ScoutComputeBottomSheetView

import kotlin.math.min

class InfoBarNavigateBehavior(
        context: Context,
        attrs: AttributeSet?
) : CoordinatorLayout.Behavior<View>(context, attrs) {

    //scout compute
    private var scoutComputeBottomSheetVisibilityStateListener: BaseActionMenuView.BottomSheetStateListener? = null
    //lock button
    private var resumeButton: ResumeButton? = null
    //poi
    @FloatRange(from = .0, to = 1.0)
    private var poiDetailShownProgress = .0F
    private var poiDetailBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    /**
     * Pushes the child down by a fraction of its own height, e.g. a height of 120 px and 0.5 give
     * translationY 60.
     */
    private fun translate(@FloatRange(from = .0, to = 1.0) slideOffset: Float, child: View) {
        child.translationY = child.height * slideOffset
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        when {
            dependency is ScoutComputeBottomSheetView -> {
                // layoutDependsOn can run many times, so the listener is created and added only on
                // the first match.
                if (scoutComputeBottomSheetVisibilityStateListener == null) {
                    scoutComputeBottomSheetVisibilityStateListener = object : BaseActionMenuView.BottomSheetStateListener {
                        override fun onStateChanged(newState: Int) {
                            when (newState) {
                                STATE_EXPANDED -> {
                                    translate(1F, child)
                                }
                                STATE_HIDDEN -> {
                                    translate(.0F, child)
                                }
                            }
                        }
                    }.also {
                        dependency.addStateListener(it)
                    }
                }
                return true
            }
            dependency is ResumeButton && dependency.id == R.id.resumeButton -> {
                resumeButton = dependency
                return true
            }
            dependency.id == R.id.poiDetail -> {
                if (poiDetailBottomSheetCallback == null) {
                    poiDetailBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {}

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            // Sheet offsets run from -1 (hidden) through 0 (collapsed) to 1
                            // (expanded). Clamping at 0 and adding 1 maps them to 0..1, with
                            // collapsed and expanded both giving 1, e.g. -0.3 gives 0.7.
                            poiDetailShownProgress = 1 + min(.0F, slideOffset)
                        }
                    }.also {
                        val bsb = BottomSheetBehavior.from(dependency)
                        bsb.addBottomSheetCallback(it)
                        // Seeds the progress from the sheet's current state, so it is set before
                        // any slide event arrives.
                        it.onSlide(child, bottomSheetStateToSlideOffset(bsb.state))
                    }

                    // Applies the seeded progress at once instead of waiting for the sheet to
                    // move.
                    onDependentViewChanged(parent, child, dependency)
                }
                return true
            }
            else -> return super.layoutDependsOn(parent, child, dependency)
        }
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        when {
            dependency == resumeButton -> {
                val initialPosition = (dependency as ResumeButton).defaultOffsetTranslationX.toFloat()
                // The child's translationY follows how far the button has slid from its default
                // offset, with the sign flipped for right-to-left; e.g. a default of 200 and
                // translationX 150 give -50 in left-to-right.
                child.translationY = if (!parent.isRtl()) {
                    dependency.translationX - initialPosition
                } else {
                    initialPosition - dependency.translationX
                }
                // The button is hidden while the child sits at its resting position.
                dependency.visibility = if (child.translationY == .0F) View.INVISIBLE else View.VISIBLE
                return true
            }
            dependency is ScoutComputeBottomSheetView -> {
                // The scout sheet moves the child only when the resume button's positionState is
                // 3; otherwise control falls through to the false return.
                if (resumeButton!!.positionState == 3) {
                    translate(dependency.currentSlideOffset, child)
                    return true
                }
            }
            dependency.id == R.id.poiDetail -> {
                // The POI sheet moves the child only for positionState 2 or 0, and only while the
                // sheet is at least partly shown.
                if ((resumeButton!!.positionState == 2
                                || resumeButton!!.positionState == 0)
                        && poiDetailShownProgress != .0F) {
                    translate(poiDetailShownProgress, child)
                    return true
                }
            }
        }

        // False reports that this call left the child's position unchanged.
        return false
    }
}
