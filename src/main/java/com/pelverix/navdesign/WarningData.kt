package com.pelverix.navdesign

/**
 * Class used for a warning with both the distance we're looking at and the label of the warning
 */
data class WarningData(val label: String, val distance: String)
