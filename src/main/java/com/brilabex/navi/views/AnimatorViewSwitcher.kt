/*
 * FrameLayout that shows one child at a time and animates between children when displayedChild
 * changes. The setter passes the old and new child to animateViewSwitch, which retargets the two
 * shared animators loaded in init and starts them together. The outgoing child becomes GONE when
 * its animation ends, and the incoming one becomes VISIBLE when its animation starts.
 * onAttachedToWindow hides every other child so the first layout matches displayedChild.
 */
package com.brilabex.navi.views

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.brilabex.navi.R

open class AnimatorViewSwitcher : FrameLayout {

    var displayedChild = 0
        set(nextChild) {
            // Setting the same index does nothing. Going from 0 to 1, child 0 plays the out
            // animator and child 1 the in animator; for an index with no child getChildAt returns
            // null, so nothing animates but the index is still stored.
            if (field != nextChild) {
                animateViewSwitch(getChildAt(field), getChildAt(nextChild))
                field = nextChild
            }
        }

    private lateinit var inAnimator: Animator

    private lateinit var outAnimator: Animator

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    private fun animateViewSwitch(goingOutView: View?, comingInView: View?) {
        if (goingOutView == null || comingInView == null) {
            return
        }

        // Both animators are reused for every switch, so a running one is cancelled before
        // retargeting; each listener removes itself on cancel or end so listeners do not pile up.
        inAnimator.cancel()
        outAnimator.cancel()

        outAnimator.setTarget(goingOutView)
        inAnimator.setTarget(comingInView)

        outAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                goingOutView.visibility = GONE
                animation.removeListener(this)
            }

            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                goingOutView.visibility = GONE
                animation.removeListener(this)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })

        inAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                animation.removeListener(this)
            }

            override fun onAnimationStart(animation: Animator) {
                comingInView.visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                animation.removeListener(this)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })

        inAnimator.start()
        outAnimator.start()
    }

    fun init(attrs: AttributeSet? = null) {
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.AnimatorViewSwitcher
        )

        inAnimator = AnimatorInflater.loadAnimator(
            context,
            array.getResourceId(R.styleable.AnimatorViewSwitcher_android_inAnimation, 0).takeIf {
                // An id of 0 means the attribute is absent, so the flip animators are used
                // instead.
                it != 0
            } ?: R.animator.flip_left_in
        )

        outAnimator = AnimatorInflater.loadAnimator(
            context,
            array.getResourceId(R.styleable.AnimatorViewSwitcher_android_outAnimation, 0).takeIf {
                it != 0
            } ?: R.animator.flip_right_out
        )

        array.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        repeat(childCount) { index ->
            getChildAt(index).run {
                // The displayed child keeps its own visibility; the others are hidden without
                // animation.
                visibility = if (index == displayedChild) visibility else View.GONE
            }
        }
    }
}
