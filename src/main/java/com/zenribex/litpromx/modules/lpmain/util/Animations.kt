/*
 * Gives views a pressed look: on touch down the view dims to 0.3 alpha, and on release or cancel
 * it fades back to full opacity over 500 ms. A click is fired only when the finger lifts inside
 * the view's bounds. onTouchEvent is meant to be returned from a touch listener, and every
 * fade-back goes through alphaAnim.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator

class Animations {
    companion object {
        /**
         * Animates alpha from the view's current value up to 1 with an accelerating curve, so a
         * view dimmed to 0.3 fades from 0.3 to 1.0 over 500 ms; initAlpha is used as the start
         * value only when view is null.
         */
        fun alphaAnim(view: View?, initAlpha: Float) {
            val animator =
                ObjectAnimator.ofFloat(view, "alpha", view?.alpha ?: initAlpha, 1.0f)
            animator.interpolator = AccelerateInterpolator()
            animator.duration = 500
            animator.start()
        }

        /**
         * Returns true for down, move, up and cancel so the listener keeps receiving the gesture;
         * any other action restores opacity and returns false. The two style branches differ only
         * in how they handle moves.
         */
        fun onTouchEvent(v: View?, event: MotionEvent?, animationStyle: String): Boolean {
            if (animationStyle == "alpha") {
                when (event?.action) {
                    MotionEvent.ACTION_CANCEL -> {
                        alphaAnim(v, 0.3f)
                        v?.invalidate()
                        return true
                    }
                    MotionEvent.ACTION_DOWN -> {
                        v?.alpha = 0.3f
                        v?.invalidate()
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // In "alpha" style, a move is ignored while alpha is still above 0.5. Once
                        // alpha is 0.5 or lower, a move outside the view starts the fade back to
                        // full, while a move inside keeps the pressed dim.
                        if ((v?.alpha ?: 0f) > 0.5f) {
                            return true
                        }
                        // Coordinates are relative to the view, so a point is outside when either
                        // one is negative or beyond the width or height; for example, with width
                        // 100, x = 120 is outside.
                        if (event?.x!! < 0.0f || event.y < 0.0f || event.x > (v?.width
                                ?: 0) || event.y > (v?.height ?: 0)
                        ) {
                            alphaAnim(v, 0.3f)
                        }
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        alphaAnim(v, 0.3f)
                        // Opacity is restored on every release, but performClick runs only when
                        // the finger lifts within the view, so sliding off before lifting drops
                        // the tap.
                        if (event?.x!! < 0.0f || event.y < 0.0f || event.x > (v?.width
                                ?: 0) || event.y > (v?.height ?: 0)
                        ) {
                        } else {
                            v?.performClick()
                        }
                        v?.invalidate()
                        return true
                    }
                    else -> {
                        alphaAnim(v, 0.3f)
                        return false
                    }
                }
            } else {
                when (event?.action) {
                    MotionEvent.ACTION_CANCEL -> {
                        alphaAnim(v, 0.3f)
                        v?.invalidate()
                        return true
                    }
                    MotionEvent.ACTION_DOWN -> {
                        v?.alpha = 0.3f
                        v?.invalidate()
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Moves are consumed without touching alpha, so the view stays dimmed
                        // until up or cancel.
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        alphaAnim(v, 0.3f)
                        if (event?.x!! < 0.0f || event.y < 0.0f || event.x > (v?.width
                                ?: 0) || event.y > (v?.height ?: 0)
                        ) {
                        } else {
                            v?.performClick()
                        }
                        v?.invalidate()
                        return true
                    }
                    else -> {
                        alphaAnim(v, 0.3f)
                        return false
                    }
                }

            }
        }
    }
}
