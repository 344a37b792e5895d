/*
 * Creates a new favorite place from a point of interest once the user confirms a name. The dialog
 * starts with a name built from the point's address by getDefaultFavoriteName. On confirm it reads
 * the lowest stored favorite order, builds the favorite one below it with the typed title, and
 * saves it.
 */
package com.brilabex.navi.favorites.dialog.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.StringRes
import com.brilabex.navi.managers.persistence.FavoritesManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.persistence.model.Favorite
import com.brilabex.navi.poidetail.PoiData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class FavoriteCreateNameDialogViewModel @AssistedInject constructor(
    favoritesManager: FavoritesManager,
    @Assisted private val poiData: PoiData,
    @Assisted @StringRes dialogTitle: Int,
    settingsManager: SettingsManager,
    @Assisted savedInstanceState: Bundle?
) : BaseFavoriteNameDialogViewModel(
    favoritesManager,
    poiData.getDefaultFavoriteName(settingsManager),
    dialogTitle,
    savedInstanceState
) {
    @SuppressLint("RxLeakedSubscription")
    override fun onTextConfirmed(text: String) {
        // Using minOrder - 1 places the new favorite ahead of every existing one. For example, a
        // lowest order of 3 gives the new place order 2. The saved result is not used.
        favoritesManager.getMinFavoriteOrder()
            .flatMap { minOrder ->
                val favoritePlace = Favorite.createFromPoiData(poiData, minOrder - 1).apply { title = text }
                favoritesManager.saveFavoritePlace(favoritePlace)
            }
            .subscribe()
    }

    @AssistedFactory
    interface Factory {
        fun create(poiData: PoiData, @StringRes dialogTitle: Int, savedInstanceState: Bundle?): FavoriteCreateNameDialogViewModel
    }
}
