/*
 * Adjusts a map-controls view during navigation. It inherits width narrowing around the
 * current-speed view and adds vertical moves and padding. layoutDependsOn collects the resume
 * button, current-speed view, POI detail sheet and info bar, and reads compactUI from the
 * notification center. onDependentViewChanged then moves the child with the resume button or POI
 * sheet, and sets its bottom padding and left margin from the info bar.
 */
package com.brilabex.navi.views.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.annotation.FloatRange
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brilabex.navi.R
import com.brilabex.navi.utils.isRtl
import com.brilabex.navi.viewmodel.bottomSheetStateToSlideOffset
import com.brilabex.navi.views.lockaction.ResumeButton
import com.brilabex.navi.views.notificationcenter.NotificationCenterView

import kotlin.math.min

class MapControlsSwitcherNavigationBehavior(
    context: Context,
    attrs: AttributeSet?
) : MapControlsSwitcherBaseBehavior(context, attrs) {

    //map controls
    private val currentStreetPortrait =
        context.resources.getDimensionPixelOffset(R.dimen.currentStreetPortrait)
    private val signpostWidthLandscape =
        context.resources.getDimensionPixelOffset(R.dimen.signpostWidthLandscape)
    private val infoBarMargin = context.resources.getDimensionPixelOffset(R.dimen.infoBarMargin)
    private val infobarExtraMargin =
        context.resources.getDimensionPixelOffset(R.dimen.naviInfoBarViewsAboveMargin)
    /**
     * Copied from the notification center whenever that view is checked; in the info-bar branch it
     * selects the smaller padding and a zero left margin.
     */
    private var compactUI: Boolean = false
    private var infobar: View? = null
    //lock button
    private var resumeButton: ResumeButton? = null
    //poi
    @FloatRange(from = .0, to = 1.0)
    private var poiDetailShownProgress: Float = .0F
    private var poiDetailBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    private fun translate(@FloatRange(from = .0, to = 1.0) slideOffset: Float, child: View) {
        child.translationY = child.height * slideOffset
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if ((dependency is NotificationCenterView) && (dependency.id == R.id.notificationCenter)) {
            compactUI = dependency.getCompactUI()
        }
        when {
            (dependency is ResumeButton) && (dependency.id == R.id.resumeButton) -> {
                resumeButton = dependency
                return true
            }
            dependency.id == R.id.currentSpeed -> {
                // Stored in the base class field, which onLayoutChild uses to narrow the child
                // around this view.
                this.dependency = dependency
                return true
            }
            dependency.id == R.id.poiDetail -> {
                if (poiDetailBottomSheetCallback == null) {
                    poiDetailBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {}

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            // Maps sheet offsets from -1..1 to 0..1, with collapsed and anything
                            // above it at 1, e.g. -0.25 gives 0.75.
                            poiDetailShownProgress = 1 + min(.0F, slideOffset)
                        }
                    }.also {
                        val bsb = BottomSheetBehavior.from(dependency)
                        bsb.addBottomSheetCallback(it)
                        // Seeds the progress from the current sheet state and, with the call
                        // below, applies it before any slide event arrives.
                        it.onSlide(child, bottomSheetStateToSlideOffset(bsb.state))
                    }

                    onDependentViewChanged(parent, child, dependency)
                }
                return true
            }
            dependency.id == R.id.InfoBarNavigateContainer -> {
                infobar = dependency
                return true
            }
            else -> return super.layoutDependsOn(parent, child, dependency)
        }
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        when {
            dependency is ResumeButton -> {
                // While the button's positionState is 2, this branch leaves the child alone.
                // Otherwise the child's vertical offset mirrors the button's horizontal slide from
                // its default position, with the sign flipped in right-to-left layouts.
                if (dependency.positionState != 2) {
                    val initialPosition = dependency.defaultOffsetTranslationX.toFloat()
                    child.translationY = if (!parent.isRtl()) {
                        dependency.translationX - initialPosition
                    } else {
                        initialPosition - dependency.translationX
                    }
                    return true
                }
            }
            dependency.id == R.id.poiDetail -> {
                // Moves the child only when the resume button is known, its positionState is 2 or
                // 0, and the POI sheet is at least partly shown.
                if ((resumeButton != null && (resumeButton!!.positionState == 2
                                || resumeButton!!.positionState == 0))
                        && poiDetailShownProgress != .0F) {
                    translate(poiDetailShownProgress, child)
                    return true
                }
            }
            dependency == infobar -> {
                // Bottom padding is the info bar's height plus extra margin when
                // currentStreetPortrait is positive and the UI is not compact, e.g. 100 + 8 = 108.
                // Otherwise it is the plain infoBarMargin, and -1 marks a missing info bar.
                val paddingBottom = infobar?.run {
                    when {
                        (currentStreetPortrait > 0) && !compactUI -> measuredHeight + infobarExtraMargin
                        else -> infoBarMargin
                    }
                } ?: -1

                // Padding is written only when it differs from the current value and a real value
                // was computed.
                if (child.paddingBottom != paddingBottom && paddingBottom != -1) {
                    child.setPadding(
                        child.paddingLeft,
                        child.paddingTop,
                        child.paddingRight,
                        paddingBottom
                    )
                }

                // When the currentStreetPortrait dimension is 0, the left margin becomes
                // signpostWidthLandscape, or 0 in compact UI. The params are then reassigned so
                // the change takes effect.
                if (currentStreetPortrait == 0) {
                    (child.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        leftMargin = if (compactUI) {
                            0
                        } else {
                            signpostWidthLandscape
                        }
                    }.also {
                        child.layoutParams = it
                    }
                }
                return true
            }
            else -> return super.onDependentViewChanged(parent, child, dependency)
        }
        // Reached when a ResumeButton or POI branch declines to move the child, reporting no
        // change.
        return false
    }
}
