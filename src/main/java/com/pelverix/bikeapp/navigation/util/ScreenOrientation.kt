/*
 * Source-only annotation marking ints that hold these orientation constants.
 */
package com.pelverix.bikeapp.navigation.util

@Retention(AnnotationRetention.SOURCE)
annotation class ScreenOrientation {
    companion object {
        const val UNDEFINED = 0
        const val PORTRAIT = 1
        const val LANDSCAPE = 2
    }
}
