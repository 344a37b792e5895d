/*
 * Enumerates three plain states, HOME, FAVORITES and POICATEGORY, carrying no data.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

enum class NavStateHome {
    HOME,
    FAVORITES,
    POICATEGORY
}
