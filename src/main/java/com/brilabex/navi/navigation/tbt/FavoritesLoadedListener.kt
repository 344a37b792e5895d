/*
 * Forwards each loaded favorites list unchanged to TbtProvider.sendFavorites.
 */
package com.brilabex.navi.navigation.tbt

object FavoritesLoadedListener : (List<FavoriteData>) -> Unit {

    override fun invoke(data: List<FavoriteData>) {
        TbtProvider.sendFavorites(data)
    }
}
