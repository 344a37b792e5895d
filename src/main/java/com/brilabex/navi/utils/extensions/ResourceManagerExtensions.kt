/*
 * Computes the map center X for landscape navigation as a fraction of screen width, centering the
 * map in the area beside a fixed 240 dp strip.
 */
package com.brilabex.navi.utils.extensions

import com.brilabex.navi.managers.resources.ResourcesManager

private const val MAP_CENTER_LANDSCAPE_NAVI_SHIFT = 240
fun ResourcesManager.getLandscapeNaviMapCenterX(): Float {
    val screenWidth = widthPixels
    val mapShiftPercentage = dpToPx(MAP_CENTER_LANDSCAPE_NAVI_SHIFT).toFloat() / screenWidth
    // For example, a shift of 0.25 gives 0.25 + 0.375 = 0.625, and RTL mirrors this to 0.375.
    val mapCenterX = mapShiftPercentage + (1f - mapShiftPercentage) / 2f
    return if (isRtl) 1f - mapCenterX else mapCenterX
}
