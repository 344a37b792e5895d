/*
 * Hands each favorites list from TbtProvider to TbtPlusManager.updateFavorites2, which turns it
 * into route plans for navable.
 */
package com.veldanix.bikeapp.util.tbt

import com.brilabex.navi.navigation.tbt.FavoriteData
import com.brilabex.navi.navigation.tbt.TbtProvider

class TbtFavoritesListener : TbtProvider.FavoritesListener {

    override fun onFavorites(favoriteData: List<FavoriteData>) {
        TbtPlusManager.logger.value.info("onFavorites()")
        TbtPlusManager.updateFavorites2(favoriteData)
    }

}
