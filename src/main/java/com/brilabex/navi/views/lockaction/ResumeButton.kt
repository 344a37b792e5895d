/*
 * Floating button that slides left off-screen or back to its resting place, driven by two inputs:
 * positionState, set from outside, and the inherited state together with transportMode. The
 * off-screen offset is worked out once, on the first layout pass, from the measured width. Until
 * then, moves jump without animation. Animated moves tell a parent CoordinatorLayout when they
 * finish, so views that depend on this button can update.
 */
package com.brilabex.navi.views.lockaction

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.brilabex.navi.managers.transport.TransportModeManager
import kotlin.math.abs

class ResumeButton : LockActionFloatingButton {
    
    /**
     * Holds the translationX the view started with, until the first layout with a wide enough
     * width replaces it with a negative value just past the button's width.
     */
    var defaultOffsetTranslationX = 0f
        private set

    /**
     * Becomes true after the first onLayout with a nonzero measured width. From then on,
     * positionState changes animate instead
     * of jumping.
     */
    private var offsetAdjusted = false

    /**
     * Values other than 0, 1, 3 and 4 are stored but leave translationX unchanged.
     */
    var positionState = 0
        set(value) {
            field = value
            updateTranslationXFromCurrentPositionState(offsetAdjusted)
        }

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(attrs, defStyleAttr)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        isClickable = true
        isFocusable = true
        defaultOffsetTranslationX = translationX
    }

    private fun startTranslationXWithAnimation(value: Float, animate: Boolean) {
        if (animate) {
            // animate() returns the view's shared ViewPropertyAnimator, so the listener set here
            // would stay attached to later animations unless it is removed when this one ends.
            val animator = animate().translationX(value)
            animator.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animator.setListener(null)
                    (parent as? CoordinatorLayout)?.dispatchDependentViewsChanged(this@ResumeButton)
                }
            })
        } else {
            // Without animation, no CoordinatorLayout dependency update is sent.
            translationX = value
        }
    }

    private fun updateTranslationXFromCurrentPositionState(animate: Boolean) {
        // States 0 and 3 move the button to its offset position, states 1 and 4 bring it back
        when (positionState) {
            0, 3 -> startTranslationXWithAnimation(
                defaultOffsetTranslationX,
                animate
            )
            1, 4 -> startTranslationXWithAnimation(
                0f,
                animate
            )
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = measuredWidth

        // We want to offset only once, right after view's width was measured.
        if (!offsetAdjusted && width != 0 && width > abs(defaultOffsetTranslationX)) {
            // We want to offset item completely out of its bounds, therefore we add 5% of buffer.
            defaultOffsetTranslationX = -(width * 1.05f)
            // Re-applies the current positionState at once, so a button already meant to be hidden
            // moves to the new offset. For example, a width of 200 gives an offset of -210.
            updateTranslationXFromCurrentPositionState(false)
        }

        // Set once a nonzero width is measured, even when the offset was not recalculated.
        if (width != 0) offsetAdjusted = true
    }

    override var state: Int
        get() = super.state
        set(value) {
            super.state = value

            // Slides out only for state 1 in VEHICLE mode. Every other state or mode slides the
            // button back to 0, always with animation and regardless of positionState.
            if (state == 1 && transportMode == TransportModeManager.Mode.VEHICLE) {
                startTranslationXWithAnimation(defaultOffsetTranslationX, true)
            } else {
                startTranslationXWithAnimation(0f, true)
            }
        }
}
