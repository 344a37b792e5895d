/*
 * The two ends of a line on the track map image.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class PairXYCoord(val start: XYCoord, val end: XYCoord)
