/*
 * Pairs one lane's drawable resource with a flip flag that defaults to false.
 */
package com.pelverix.navigation.core.navi

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class LaneData(
    @DrawableRes
    val drawableResId: Int,
    val shouldFlip: Boolean = false,
)
