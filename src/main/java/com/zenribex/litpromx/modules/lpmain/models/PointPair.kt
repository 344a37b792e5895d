/*
 * A line on the map image (start and end) together with the length of the segment it was
 * derived from.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class PointPair(val startPoint: XYCoord, val endPoint: XYCoord, val pointGap: Float)
