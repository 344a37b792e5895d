/*
 * Names a new favorite made from a point of interest. Dagger sets the view model factory when the
 * fragment attaches, and createViewModel then turns the PoiData and title from the arguments into
 * the dialog's view model.
 */
package com.brilabex.navi.favorites.dialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel
import com.brilabex.navi.favorites.dialog.viewmodel.FavoriteCreateNameDialogViewModel
import com.brilabex.navi.poidetail.PoiData
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class FavoriteCreateNameDialogFragment : BaseFavoriteNameDialogFragment() {

    @Inject
    lateinit var favoriteCreateNameDialogViewModelFactory: FavoriteCreateNameDialogViewModel.Factory

    /**
     * ViewModelProvider calls the factory only when this fragment has no stored view model yet.
     * After a configuration change it returns the existing instance, and this savedInstanceState
     * is never passed on.
     */
    override fun createViewModel(savedInstanceState: Bundle?): BaseTextInputAlertDialogViewModel {
        val viewModelProvider = ViewModelProvider(this, object : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <A : ViewModel> create(modelClass: Class<A>): A {
                // requireArguments throws when the fragment was built without arguments. The !!
                // below fails when the PoiData key is absent, and a missing title reads as 0.
                val args = requireArguments()
                return favoriteCreateNameDialogViewModelFactory.create(
                        args.getParcelable<PoiData>(ARG_FAVORITE_POI_DATA)!!,
                        args.getInt(ARG_DIALOG_TITLE),
                        savedInstanceState
                ) as A
            }
        })

        // The factory ignores modelClass and always returns this one type, so the lookup must ask
        // for exactly this class.
        return viewModelProvider[FavoriteCreateNameDialogViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        // Injection runs at the start of attach so that the lateinit factory is set before
        // createViewModel uses it; reading it while still unset throws.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
