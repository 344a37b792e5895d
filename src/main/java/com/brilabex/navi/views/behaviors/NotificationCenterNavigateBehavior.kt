/*
 * Positions and sizes a NotificationCenterView in a CoordinatorLayout and slides it sideways off
 * screen in step with sibling views. layoutDependsOn finds the signposts container, the
 * ResumeButton, a ScoutComputeBottomSheetView and a QuickMenuView; it caches the first two and
 * creates bottom-sheet state listeners on demand. onLayoutChild resizes the child from the cached
 * top container, and onDependentViewChanged turns a dependency's movement into a slide offset for
 * translate. The cached resumeButton's positionState decides which dependency may move the child,
 * so the sheet listeners do nothing until the resume button has been seen as a dependency.
 */
package com.brilabex.navi.views.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brilabex.navi.R
import com.brilabex.navi.utils.extensions.isLandscape
import com.brilabex.navi.utils.extensions.isRtl
import com.brilabex.navi.views.actionmenu.BaseActionMenuView
import com.brilabex.navi.views.actionmenu.QuickMenuView
import com.brilabex.navi.views.lockaction.ResumeButton
import com.brilabex.navi.views.notificationcenter.NotificationCenterView
import com.brilabex.navi.views.scoutcompute.ScoutComputeBottomSheetView

import kotlin.math.min

class NotificationCenterNavigateBehavior(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attrs) {
    private val margin: Int
    /**
     * Each item dimension includes the item's top margin (the end margin for itemWidth), so
     * multiplying by an item count gives whole slots including spacing.
     */
    private val itemHeight: Int
    private val collapseItemHeight: Int
    private val collapseItemWidth: Int
    private val itemWidth: Int
    private var resumeButton: ResumeButton? = null
    private var topContainer: View? = null
    private var bottomSheetStateListener: BaseActionMenuView.BottomSheetStateListener? = null
    private var confirmBottomSheetVisibilityStateListener: BaseActionMenuView.BottomSheetStateListener? =
        null
    /**
     * Set once the quick menu listener has been added, because onDependentViewChanged runs on
     * every quick menu change and would otherwise register it again.
     */
    private var quickMenuViewListenerRegistered = false

    private val isRtl = context.isRtl()
    /**
     * Orientation is read once, when the behavior is created, and is not re-read on later layouts.
     */
    private val isLandscape = isLandscape()

    init {
        with(context.resources) {
            margin = getDimensionPixelSize(R.dimen.notification_center_margin)
            itemHeight =
                getDimensionPixelSize(R.dimen.notification_center_item_height) + getDimensionPixelSize(
                    R.dimen.notification_center_item_margin_top
                )
            collapseItemHeight =
                getDimensionPixelSize(R.dimen.notification_center_collapse_item_height) + getDimensionPixelSize(
                    R.dimen.notification_center_item_margin_top
                )
            collapseItemWidth =
                getDimensionPixelSize(R.dimen.notification_center_collapse_item_width) + getDimensionPixelSize(
                    R.dimen.notification_center_item_margin_top
                )
            itemWidth = getDimensionPixelSize(R.dimen.notification_center_item_width) +
                    getDimensionPixelSize(R.dimen.notification_center_item_margin_end)
        }
    }

    /**
     * Translate NotificationCenter out-side of screen based on [slideOffset].
     */
    private fun translate(slideOffset: Float, child: View) {
        // The distance scales with the right edge in LTR but with the width in RTL, and the extra
        // 1.25 pushes the view fully past the edge; for example, LTR with right = 400 and
        // slideOffset = 0.5 gives 400 * 0.5 * 1.25 = 250, so translationX = -250.
        val offsetTranslationX = ((if (isRtl) child.width else child.right) * slideOffset) * 1.25f
        val direction = if (isRtl) 1 else -1
        child.translationX = offsetTranslationX * direction
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        updateSizes(parent, child)

        return super.onLayoutChild(parent, child, layoutDirection)
    }

    /**
     * Called on every layout pass to fit the child below the top container and to limit how many
     * items fit vertically; it changes layout params only where they differ and requests a new
     * layout just in that case.
     */
    private fun updateSizes(parent: CoordinatorLayout, child: View) {
        val lp: ViewGroup.MarginLayoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
        val view = child as NotificationCenterView
        val compactMode = view.getCompactUI()

        var isApplied = false

        // The top margin drops to 0 when the signposts container is gone, or in landscape compact
        // mode, where the view does not need to sit below it.
        val topHeight = if (topContainer?.isGone == true || isLandscape && compactMode) {
            0
        } else {
            topContainer?.bottom ?: 0
        }

        if (lp.topMargin != topHeight) {
            isApplied = true
            lp.topMargin = topHeight
        }

        val marginStart = lp.marginStart

        val maxItems = view.getMaxItemsCount()

        val width: Int
        // In landscape non-compact mode the items run horizontally; for example, 3 items at
        // itemWidth 200 plus collapseItemWidth 80 minus margin 16 gives a width of 664, with a
        // single item row of height.
        val height = if (isLandscape && !compactMode) {
            width = maxItems * itemWidth + collapseItemWidth - margin
            itemHeight
        } else {
            val collapseHeightWithMargin = if (isLandscape) collapseItemWidth else collapseItemHeight
            // For example, with a parent height of 1000, topHeight 200, a collapse slot of 100 and
            // itemHeight 150, (1000 - 300) / 150 = 4 items fit; with maxItems 6 the count becomes
            // 4 and the height 100 + 4 * 150 = 700.
            val maxVisibleItems = (parent.measuredHeight - (topHeight + collapseHeightWithMargin)) / itemHeight
            val expandHeightWithMargin = min(maxItems, maxVisibleItems).coerceAtLeast(0)
            width = itemWidth
            // When the parent has room for the collapse slot, the clamped count is written back to
            // the view, so the next pass takes its min against this already-reduced value.
            if (maxVisibleItems >= 0) {
                view.setMaxItemsCount(expandHeightWithMargin)
            }
            collapseHeightWithMargin + expandHeightWithMargin * itemHeight
        }.also {
            if (child.getMeasuredHeight() != it) {
                isApplied = true
                lp.height = it
            }
            if (child.getMeasuredWidth() != width) {
                isApplied = true
                lp.width = width
            }
        }

        if (lp.marginStart != marginStart) {
            lp.marginStart = marginStart
            child.layoutParams = lp
            isApplied = true
        }
        // requestLayout runs only on a real change, because this code runs inside onLayoutChild
        // and an unconditional request would trigger layout again and again.
        if (isApplied) {
            child.requestLayout()
        }
    }

    /**
     * CoordinatorLayout calls this repeatedly for every sibling, so each branch caches its view or
     * listener and guards against creating or adding it twice.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        when {
            dependency.id == R.id.signposts -> {
                if (topContainer == null) {
                    topContainer = dependency
                }
                return true
            }
            dependency is ResumeButton && dependency.id == R.id.resumeButton -> {
                resumeButton = dependency
                return true
            }
            dependency is ScoutComputeBottomSheetView && dependency.id == R.id.scoutComputeBottomSheetView -> {
                if (confirmBottomSheetVisibilityStateListener == null) {
                    // Only EXPANDED and HIDDEN move the child; a collapsed or dragging scout sheet
                    // leaves the current translation unchanged.
                    val stateListener = object : BaseActionMenuView.BottomSheetStateListener {
                        override fun onStateChanged(state: Int) {
                            resumeButton?.let {
                                if (it.positionState == 0) {
                                    when (state) {
                                        BottomSheetBehavior.STATE_EXPANDED -> { translate(1f, child) }
                                        BottomSheetBehavior.STATE_HIDDEN -> { translate(0f, child) }
                                    }
                                }
                            }
                        }
                    }
                    dependency.addStateListener(stateListener)
                    confirmBottomSheetVisibilityStateListener = stateListener
                }
                return true
            }
            // The listener is only created and stored here; it is added to the quick menu later,
            // in onDependentViewChanged, guarded by quickMenuViewListenerRegistered.
            dependency is QuickMenuView -> {
                bottomSheetStateListener
                    ?: object : BaseActionMenuView.BottomSheetStateListener {
                        override fun onStateChanged(state: Int) {
                            resumeButton?.let {
                                if (it.positionState == 0) {
                                    when (state) {
                                        BottomSheetBehavior.STATE_EXPANDED -> { translate(1f, child) }
                                        BottomSheetBehavior.STATE_COLLAPSED,
                                        BottomSheetBehavior.STATE_HIDDEN -> { translate(0f, child) }
                                    }
                                }
                            }
                        }
                    }.let { bottomSheetStateListener = it }
                return true
            }
        }

        return false
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        when {
            dependency is ResumeButton && resumeButton?.positionState != 2 && resumeButton?.positionState != 3 -> {
                // The resume button's offset is inverted into a slide offset; with
                // defaultOffsetTranslationX 200 and translationX 50, 1 - 0.25 = 0.75, so the child
                // slides mostly out while the resume button is mostly in.
                translate(1f - (dependency.translationX / (resumeButton?.defaultOffsetTranslationX ?: 0f)), child)
                return true
            }
            dependency is ScoutComputeBottomSheetView && resumeButton?.positionState == 3 -> {
                // Only when positionState is 3 does the scout sheet's live slide offset drive the
                // child directly.
                translate(dependency.currentSlideOffset, child)
                return true
            }
            dependency is QuickMenuView && dependency.id == R.id.quickMenuView -> {
                // The quick menu state listener is registered once, when the quick menu view first changes
                if (!quickMenuViewListenerRegistered) {
                    bottomSheetStateListener?.let {
                        dependency.addStateListener(it)
                        quickMenuViewListenerRegistered = true
                    }
                }
                // If positionState is not 0 the quick menu leaves the child alone and the method
                // falls through to return false.
                if (resumeButton?.positionState == 0) {
                    translate(dependency.currentSlideOffset, child)
                    return true
                }
            }
        }
        return false
    }
}
