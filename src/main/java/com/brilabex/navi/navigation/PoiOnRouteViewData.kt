/*
 * How much of the screen the navigation views cover, in pixels, so the places-on-route camera
 * keeps the places clear of them: above and below in portrait, at the start side in landscape.
 */
package com.brilabex.navi.navigation

data class PoiOnRouteViewData(
    val portraitViewOccupiedTop: Int,
    val portraitViewOccupiedBottom: Int,
    val landscapeViewOccupiedStart: Int
)
