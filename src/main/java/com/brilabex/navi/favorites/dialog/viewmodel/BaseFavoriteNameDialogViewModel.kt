/*
 * Shared base for the favorite naming dialogs. It passes the starting name and saved state to the
 * text-input dialog base, keeps input to one line and exposes the injected title resource.
 */
package com.brilabex.navi.favorites.dialog.viewmodel

import android.os.Bundle
import androidx.annotation.StringRes
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel
import com.brilabex.navi.managers.persistence.FavoritesManager
import com.brilabex.navi.persistence.model.Favorite
import com.brilabex.navi.persistence.model.FavoriteRoute
import io.reactivex.Single

abstract class BaseFavoriteNameDialogViewModel(
    protected val favoritesManager: FavoritesManager,
    defaultName: String,
    @StringRes private val dialogTitle: Int,
    savedInstanceState: Bundle?
) : BaseTextInputAlertDialogViewModel(defaultName, savedInstanceState) {

    override val maxLines: Int = 1

    override val title: Int
        @StringRes
        get() = dialogTitle

    /**
     * The rename of a loaded favorite place: it gets the new title and is saved again under its id.
     */
    protected fun favoritePlaceRenameAction(text: String, viewModel: BaseFavoriteNameDialogViewModel): (Favorite) -> Single<Long> =
        { favorite -> viewModel.favoritesManager.saveFavoritePlace(favorite.apply { title = text }) }

    /**
     * The rename of a loaded favorite route: it gets the new title and is saved again under its id.
     */
    protected fun favoriteRouteRenameAction(text: String, viewModel: BaseFavoriteNameDialogViewModel): (FavoriteRoute) -> Single<Long> =
        { favoriteRoute -> viewModel.favoritesManager.saveFavoriteRoute(favoriteRoute.apply { title = text }) }
}
