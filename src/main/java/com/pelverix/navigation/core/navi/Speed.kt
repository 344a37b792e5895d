package com.pelverix.navigation.core.navi

import androidx.annotation.Keep

/**
 * Value Object describing a speed.
 *
 * @param speed A speed value.
 * @param unit The speed unit.
 * @param shield A [SpeedLimitShield] accompanying the data.
 */
@Keep
data class Speed(
    val speed: Float,
    val unit: SpeedUnit,
    val shield: SpeedLimitShield? = null,
)
