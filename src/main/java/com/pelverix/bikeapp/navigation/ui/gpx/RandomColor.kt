/*
 * Picks the colour a GPX import item is drawn in.
 */
package com.pelverix.bikeapp.navigation.ui.gpx

import kotlin.random.Random

/**
 * A colour with random red, green and blue values, with its hex string in the form #RRGGBB.
 */
fun randomColor(): MyColor {
    val r = Random.nextInt(256)
    val g = Random.nextInt(256)
    val b = Random.nextInt(256)
    return MyColor(hex = String.format("#%02X%02X%02X", r, g, b), r = r, g = g, b = b)
}
