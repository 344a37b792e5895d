/*
 * Immutable value type grouping four integers named left, top, right and bottom.
 */
package com.brilabex.navi.utils.binding

data class ValuesHolder(val left: Int, val top: Int, val right: Int, val bottom: Int)
