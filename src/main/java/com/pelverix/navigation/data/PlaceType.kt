/*
 * Categories a place can belong to: favorite, home, work, or recent.
 */
package com.pelverix.navigation.data

import androidx.annotation.Keep

@Keep
enum class PlaceType {
    Favorite,
    Home,
    Work,
    Recent
}
