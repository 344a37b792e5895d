/*
 * The brand choices of the text fields. The app's default look (see brushed in the compose kit)
 * draws a field's underline as a plain line and keeps the text colours the caller gives.
 */
package com.veldanix.bikeapp.util

object BrandUtils {
    /** Whether the field's underline is drawn from the line drawables instead of a plain line. */
    fun useImageTextLine(): Boolean = false

    /** Whether text on a brushed background takes the theme's onPrimary colour. */
    fun useCustomColor(): Boolean = false
}
