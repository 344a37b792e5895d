/*
 * Groups a chart's minimum, maximum and range values with a chip color.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

data class ChartData (val minValue: Float, val maxValue: Float, val valueRange: Float, val chipColor: Int)
