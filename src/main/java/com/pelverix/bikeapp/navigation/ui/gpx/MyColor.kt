/*
 * Pairs a colour's hex string with its separate red, green and blue values.
 */
package com.pelverix.bikeapp.navigation.ui.gpx

data class MyColor(
    val hex : String,
    val r : Int,
    val g : Int,
    val b : Int,
)
