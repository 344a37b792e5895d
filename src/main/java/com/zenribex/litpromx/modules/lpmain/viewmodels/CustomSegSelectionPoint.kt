/*
 * A plain value type holding a track offset and scaled route coordinates.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

data class CustomSegSelectionPoint(
    val trackOffset: Int, val scaledRouteX: Float, val scaledRouteY: Float
)
