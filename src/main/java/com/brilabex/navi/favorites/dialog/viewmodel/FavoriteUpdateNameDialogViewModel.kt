/*
 * Renames an existing favorite place. The dialog starts with the current name passed in. On
 * confirm, the place is loaded by favoriteId and handed to favoritePlaceRenameAction with the new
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

class FavoriteUpdateNameDialogViewModel @AssistedInject constructor(
    favoritesManager: FavoritesManager,
    @Assisted private val favoriteId: Long,
    @Assisted favoriteName: String,
    @Assisted @StringRes dialogTitle: Int,
    @Assisted savedInstanceState: Bundle?
) : BaseFavoriteNameDialogViewModel(favoritesManager, favoriteName, dialogTitle, savedInstanceState) {

    @SuppressLint("RxLeakedSubscription")
    override fun onTextConfirmed(text: String) {
        // favoritePlaceRenameAction receives the text and this view model and returns a function.
        // That function is applied to the loaded place, and the stream it returns is flattened
        // into the chain, whose result is not used.
        favoritesManager.getFavoritePlaceById(favoriteId)
            .flatMap { favoritePlaceRenameAction(text, this)(it) }
            .subscribe()
    }

    @AssistedFactory
    interface Factory {
        fun create(
            favoriteId: Long,
            favoriteName: String,
            @StringRes dialogTitle: Int,
            savedInstanceState: Bundle?
        ): FavoriteUpdateNameDialogViewModel
    }
}
