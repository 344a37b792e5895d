/*
 * Builds a menu item from a favorite route, passing its title, subtitle and selectability up, and
 * keeps the data and source.
 */
package com.veldanix.bikeapp.ui.fragment

import com.veldanix.bikeapp.tbt.FavoriteRoute

class FavoriteRouteItem(brilabexFavoriteData: FavoriteRoute, source: ArgsMarker) : BaseMenuItem(
    brilabexFavoriteData.title,
    brilabexFavoriteData.subtitle,
    null,
    brilabexFavoriteData.selectable
) {
    val favoriteData = brilabexFavoriteData
    val source = source
}
