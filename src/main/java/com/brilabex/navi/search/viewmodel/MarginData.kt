/*
 * Holds four integer margins, one per side, in left, top, right, bottom order.
 */
package com.brilabex.navi.search.viewmodel

internal data class MarginData(val left: Int, val top: Int, val right: Int, val bottom: Int)
