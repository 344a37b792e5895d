/*
 * Immutable pair of integer horizontal and vertical scroll offsets, compared by value.
 */
package com.brilabex.navi.trackplanner.viewmodel

data class Scroll(val x: Int, val y: Int)
