/*
 * Holds one histogram bar's percentage and label, and flags the largest bar.
 */
package com.zenribex.litpromx.modules.sharedanalytics.model

data class HistogramEntry(
    val percentage: Float,
    val isMaxEntry: Boolean,
    val label: String,
)
