/*
 * Holds the selected count and the mode flag, which default to zero and off.
 */
package com.brilabex.navi.managemaps.model

data class SelectionMode(val count: Int = 0, val enabled: Boolean = false)
