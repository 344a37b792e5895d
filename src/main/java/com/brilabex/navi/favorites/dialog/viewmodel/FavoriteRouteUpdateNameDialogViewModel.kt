/*
 * Renames an existing favorite route. The dialog starts with the current name passed in. On
 * confirm, the route is loaded by favoriteId and handed to favoriteRouteRenameAction with the new
 * text.
 */
package com.brilabex.navi.favorites.dialog.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.StringRes
import com.brilabex.navi.managers.persistence.FavoritesManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class FavoriteRouteUpdateNameDialogViewModel @AssistedInject constructor(
    favoritesManager: FavoritesManager,
    @Assisted private val favoriteId: Long,
    @Assisted favoriteName: String,
    @Assisted @StringRes dialogTitle: Int,
    @Assisted savedInstanceState: Bundle?
) : BaseFavoriteNameDialogViewModel(favoritesManager, favoriteName, dialogTitle, savedInstanceState) {

    @SuppressLint("RxLeakedSubscription")
    override fun onTextConfirmed(text: String) {
        // favoriteRouteRenameAction receives the text and this view model and returns a function.
        // That function is applied to the loaded route, and the stream it returns is flattened
        // into the chain, whose result is not used.
        favoritesManager.getFavoriteRouteById(favoriteId)
            .flatMap { favoriteRouteRenameAction(text, this)(it) }
            .subscribe()
    }

    @AssistedFactory
    interface Factory {
        fun create(
            favoriteId: Long,
            favoriteName: String,
            @StringRes dialogTitle: Int,
            savedInstanceState: Bundle?
        ): FavoriteRouteUpdateNameDialogViewModel
    }
}
