/*
 * Names a new favorite route built from a Route. Dagger sets the factory on attach, and
 * createViewModel passes the Route and title stored in the arguments to that factory to get the
 * dialog's view model.
 */
package com.brilabex.navi.favorites.dialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel
import com.brilabex.navi.favorites.dialog.viewmodel.FavoriteRouteCreateNameDialogViewModel
import com.brilabex.sdk.route.Route
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class FavoriteRouteCreateNameDialogFragment : BaseFavoriteNameDialogFragment() {

    @Inject
    lateinit var favoriteRouteCreateNameDialogViewModelFactory: FavoriteRouteCreateNameDialogViewModel.Factory

    /**
     * The anonymous factory runs only when no view model is stored for this fragment yet. Later
     * calls return that instance, so the first savedInstanceState seen is the only one used.
     */
    override fun createViewModel(savedInstanceState: Bundle?): BaseTextInputAlertDialogViewModel {
        val viewModelProvider = ViewModelProvider(this, object : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <A : ViewModel> create(modelClass: Class<A>): A {
                // This throws if the fragment has no arguments. The !! throws if the Route key is
                // missing, while a missing title reads as 0.
                val args = requireArguments()
                return favoriteRouteCreateNameDialogViewModelFactory.create(
                        args.getParcelable<Route>(ARG_FAVORITE_ROUTE)!!,
                        args.getInt(ARG_DIALOG_TITLE),
                        savedInstanceState
                ) as A
            }
        })

        // modelClass is never checked by the factory above, so this request must use the class
        // that the factory actually creates.
        return viewModelProvider[FavoriteRouteCreateNameDialogViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        // Dagger must fill the lateinit factory before createViewModel reads it, so injection
        // comes before super.onAttach.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
