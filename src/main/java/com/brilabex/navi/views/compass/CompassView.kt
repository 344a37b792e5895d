/*
 * Compass widget that switches between two inflated compass faces, rotates or relabels them from
 * the current heading, and fades its own alpha according to a visibility setting.
 * setFadingVisibility posts a shared runnable that animates the alpha, and onAttachedToWindow
 * applies the same fade at once. setHeading stores the heading that touch and click handling later
 * test.
 */
package com.brilabex.navi.views.compass

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import com.brilabex.navi.compass.CompassAppearance
import com.brilabex.navi.compass.CompassHeading
import com.brilabex.navi.compass.CompassVisibility
import com.brilabex.navi.databinding.LayoutCompassViewBinding
import com.brilabex.navi.views.AnimatorViewSwitcher

class CompassView : AnimatorViewSwitcher {

    private lateinit var binding: LayoutCompassViewBinding
    /**
     * A single shared runnable, so setFadingVisibility can cancel a pending fade before posting a
     * new one.
     */
    private val alphaSetter = Runnable {
        hideCompassIfNorthUp(300)
    }
    /**
     * Starts true, so the view turns transparent when first attached unless visibility was set to
     * VISIBLE before that.
     */
    private var isFade = true
    private var heading = CompassHeading.NONE
    var settingsCompassAppearance = CompassAppearance.WORLD

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun hideCompassIfNorthUp(animationDuration: Long) {
        // Only isFade is checked here, so the heading has no effect on the alpha.
        if (isFade) {
            animate().alpha(0f).setDuration(animationDuration)
        } else {
            animate().alpha(1f).setDuration(animationDuration)
        }
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        binding = LayoutCompassViewBinding.inflate(inflater, this, true)
    }

    private fun isNorthUp(heading: CompassHeading): Boolean {
        // Rotations within 1 of zero, endpoints included, count as north-up.
        return heading.rotation in -1f..1f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        hideCompassIfNorthUp(0)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While the compass is north-up, touches are refused and reported as unhandled.
        return !isNorthUp(heading) && super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return !isNorthUp(heading) && super.performClick()
    }

    fun setCompassAppearance(compassAppearance: CompassAppearance) {
        val window = when (compassAppearance) {
            CompassAppearance.WORLD -> 0
            CompassAppearance.US -> 1
        }
        // Index 0 or 1 picks the child by its order in the inflated layout.
        displayedChild = window
    }

    fun setFadingVisibility(visibility: CompassVisibility) {
        // Any value other than VISIBLE fades the view out, and nothing is reposted when the fade
        // state is unchanged.
        val fade = visibility != CompassVisibility.VISIBLE
        if (fade != isFade) {
            isFade = fade
            removeCallbacks(alphaSetter)
            // DELAYED_FADE_OUT waits 500 ms, while the other values run on the next message-loop
            // pass.
            if (visibility == CompassVisibility.DELAYED_FADE_OUT) postDelayed(alphaSetter, 500) else post(alphaSetter)
        }
    }

    fun setHeading(compassHeading: CompassHeading) {
        binding.worldCompass.rotation = compassHeading.rotation
        // The label is reset only when the string resource changes, and resource id 0 clears the
        // text.
        if (compassHeading.rotationString != heading.rotationString) {
            binding.usCompass.text = if (compassHeading.rotationString != 0) context.getString(compassHeading.rotationString) else ""
        }
        heading = compassHeading
    }

}
