/*
 * A plane point (x is the longitude, y the latitude when it holds a geographic position), for
 * line intersection sums.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class Point(val x: Double, val y: Double)
