/*
 * Renames a stored favorite place. Dagger sets the factory on attach, and createViewModel reads
 * the favorite's id, current name and title resource from the arguments to build the matching view
 * model.
 */
package com.brilabex.navi.favorites.dialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel
import com.brilabex.navi.favorites.dialog.viewmodel.FavoriteUpdateNameDialogViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class FavoriteUpdateNameDialogFragment : BaseFavoriteNameDialogFragment() {

    @Inject
    lateinit var favoriteUpdateNameDialogViewModelFactory: FavoriteUpdateNameDialogViewModel.Factory

    /**
     * The factory is called only when this fragment has no view model yet. A recreated fragment
     * gets the same instance back, and its savedInstanceState is not used.
     */
    override fun createViewModel(savedInstanceState: Bundle?): BaseTextInputAlertDialogViewModel {
        val viewModelProvider = ViewModelProvider(this, object : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <A : ViewModel> create(modelClass: Class<A>): A {
                // requireArguments throws without a bundle. getLong and getInt fall back to 0 for
                // absent keys, while the !! makes a missing name throw.
                val args = requireArguments()
                return favoriteUpdateNameDialogViewModelFactory.create(
                        args.getLong(ARG_FAVORITE_ID),
                        args.getString(ARG_FAVORITE_NAME)!!,
                        args.getInt(ARG_DIALOG_TITLE),
                        savedInstanceState
                ) as A
            }
        })

        // modelClass is ignored by the factory, so this lookup has to request the class it really
        // builds.
        return viewModelProvider[FavoriteUpdateNameDialogViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        // The lateinit factory has to be set before createViewModel runs, which is why injection
        // is done ahead of super.onAttach.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
