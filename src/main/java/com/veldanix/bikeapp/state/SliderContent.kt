/*
 * Describes one slider: id, integer bounds, current position, unit, and resource ids for its
 * texts.
 */
package com.veldanix.bikeapp.state

import com.veldanix.bikeapp.ui.compose.global.ValueUnit

data class SliderContent(
    val sliderId: String,
    val headerTitleRes: Int,
    val positionState: Int,
    val unit: ValueUnit = ValueUnit.NONE,
    val minValue: Int,
    val maxValue: Int,
    val minValueTitleRes: Int,
    val maxValueTitleRes: Int,
    val infoTextRes: Int
)
