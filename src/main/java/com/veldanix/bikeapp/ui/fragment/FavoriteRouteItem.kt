/*
 * Builds a menu item from favorite data, passing its title, description and routability up, and
 * keeps the data and source.
 */
package com.veldanix.bikeapp.ui.fragment

import com.brilabex.navi.navigation.tbt.FavoriteData

class FavoriteRouteItem(brilabexFavoriteData: FavoriteData, source: ArgsMarker) : BaseMenuItem(
    brilabexFavoriteData.title,
    brilabexFavoriteData.description,
    null,
    brilabexFavoriteData.isRoutable
) {
    val favoriteData = brilabexFavoriteData
    val source = source
}
