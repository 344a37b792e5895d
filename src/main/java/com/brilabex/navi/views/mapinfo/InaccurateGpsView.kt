/*
 * Shows an inaccurate-GPS notice with a compass icon that spins endlessly. The spin is cancelled
 * whenever this view or an ancestor becomes hidden, and restarted when it becomes visible again.
 */
package com.brilabex.navi.views.mapinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.brilabex.navi.R
import com.brilabex.navi.databinding.LayoutInaccurateGpsBinding

class InaccurateGpsView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        styleAttr: Int = 0
) : LinearLayout(context, attributeSet, styleAttr) {

    private var compassAnimation: Animation

    init {
        val binding = LayoutInaccurateGpsBinding.inflate(LayoutInflater.from(context), this, true)

        compassAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_right_to_left_infinite)
        // The animation is attached to the icon, so the visibility callback below only needs to
        // cancel or start it.
        binding.compassIcon.animation = compassAnimation
    }

    /**
     * Called for visibility changes of this view or any ancestor. The visibility argument belongs
     * to changedView, which is not always this view.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if ((visibility == View.INVISIBLE) || (visibility == View.GONE)) {
            compassAnimation.cancel()
        } else {
            compassAnimation.start()
        }
    }
}
