/*
 * Provides ValueAnimator factory methods through an injectable object, so callers get animators
 * from an instance rather than static calls. Each overload returns a new, unstarted animator with
 * default duration and interpolator.
 */
package com.brilabex.navi.utils

import android.animation.ValueAnimator
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds no state, so one shared instance serves every caller.
 */
@Singleton
class ValueAnimatorCreator @Inject constructor() {

    /**
     * Creates an integer animator.
     *
     * @param from
     * Initial integer value of animation.
     * @param to
     * Final integer value of animation.
     *
     * @return a ValueAnimator object that is set up to animate between `from` and `to`.
     */
    fun create(from: Int, to: Int): ValueAnimator = ValueAnimator.ofInt(from, to)


    /**
     * Creates a float animator.
     *
     * @param from
     * Initial float value of animation.
     * @param to
     * Final float value of animation.
     *
     * @return a ValueAnimator object that is set up to animate between `from` and `to`.
     */
    fun create(from: Float, to: Float): ValueAnimator = ValueAnimator.ofFloat(from, to)
}
