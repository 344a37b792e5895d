/*
 * Renames a stored favorite route. After Dagger injects the factory on attach, createViewModel
 * builds the view model from the route's id, its current name and the dialog title, all taken from
 * the arguments.
 */
package com.brilabex.navi.favorites.dialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel
import com.brilabex.navi.favorites.dialog.viewmodel.FavoriteRouteUpdateNameDialogViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class FavoriteRouteUpdateNameDialogFragment : BaseFavoriteNameDialogFragment() {

    @Inject
    lateinit var favoriteRouteUpdateNameDialogViewModelFactory: FavoriteRouteUpdateNameDialogViewModel.Factory

    /**
     * ViewModelProvider keeps the created instance for this fragment. The factory, together with
     * the savedInstanceState it captured, runs only the first time.
     */
    override fun createViewModel(savedInstanceState: Bundle?): BaseTextInputAlertDialogViewModel {
        val viewModelProvider = ViewModelProvider(this, object : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <A : ViewModel> create(modelClass: Class<A>): A {
                // A missing id reads as 0 and a missing title as 0. Only a missing name throws,
                // through the !!, as does requireArguments when there are no arguments at all.
                val args = requireArguments()
                return favoriteRouteUpdateNameDialogViewModelFactory.create(
                        args.getLong(ARG_FAVORITE_ID),
                        args.getString(ARG_FAVORITE_NAME)!!,
                        args.getInt(ARG_DIALOG_TITLE),
                        savedInstanceState
                ) as A
            }
        })

        // The factory returns this type whatever class is requested, so the lookup must stay on
        // this class.
        return viewModelProvider[FavoriteRouteUpdateNameDialogViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        // Injection happens before the base attach step so the lateinit factory is set before
        // createViewModel needs it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
