package com.zenribex.litpromx.modules.lpmain.views

import androidx.annotation.ColorRes
import com.zenribex.litpromx.modules.lpmain.R

/**
 * The max-value bubbles drawn on a lap's track, each with its fill colour.
 */
enum class BubbleType(@ColorRes val fillColorResId: Int) {
    MaxSpeed(R.color.bubble_max_speed),
    MaxJump(R.color.bubble_max_jump),
    MaxGs(R.color.bubble_max_gs)
}
