/*
 * Shared base for the favorite naming dialogs. It passes the starting name and saved state to the
 * text-input dialog base, keeps input to one line and exposes the injected title resource.
 */
package com.brilabex.navi.favorites.dialog.viewmodel

import android.os.Bundle
import androidx.annotation.StringRes
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel
import com.brilabex.navi.managers.persistence.FavoritesManager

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
}
