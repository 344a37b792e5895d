/*
 * Builds the dialogs for naming a favorite place or route, and is the only place that decides
 * which concrete dialog to use. Each newInstance overload picks a subclass from the type of its
 * argument. It packs what that subclass needs into the fragment arguments under the ARG_ keys, and
 * the subclass reads the same keys back when it builds its view model. The values go through the
 * arguments bundle because fragment arguments survive recreation of the fragment.
 */
package com.brilabex.navi.favorites.dialog

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.brilabex.navi.R
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogFragment
import com.brilabex.navi.persistence.model.Favorite
import com.brilabex.navi.persistence.model.FavoriteRoute
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.sdk.route.Route

abstract class BaseFavoriteNameDialogFragment : BaseTextInputAlertDialogFragment() {

    companion object {

        /**
         * The subclasses read these keys back exactly as written, so a key renamed on only one
         * side makes their lookup miss.
         */
        const val ARG_DIALOG_TITLE = "arg_dialog_title"
        const val ARG_FAVORITE_ID = "arg_favorite_id"
        const val ARG_FAVORITE_NAME = "arg_favorite_name"
        const val ARG_FAVORITE_POI_DATA = "arg_favorite_poi_data"
        const val ARG_FAVORITE_ROUTE = "arg_favorite_route"

        /**
         * An existing Favorite opens the update dialog. Its id and current title go into the
         * bundle, so the view model gets both the record to change and the name it has now.
         */
        fun newInstance(favorite: Favorite, @StringRes titleRes: Int): BaseFavoriteNameDialogFragment {
            return FavoriteUpdateNameDialogFragment().apply {
                arguments = bundleOf(
                        ARG_FAVORITE_ID to favorite.id,
                        ARG_FAVORITE_NAME to favorite.title,
                        ARG_DIALOG_TITLE to titleRes)
            }
        }

        /**
         * A PoiData is not a stored record yet, so only the point itself and the title are passed,
         * and the create dialog is chosen.
         */
        fun newInstance(poiData: PoiData, @StringRes titleRes: Int): BaseFavoriteNameDialogFragment {
            return FavoriteCreateNameDialogFragment().apply {
                arguments = bundleOf(
                        ARG_FAVORITE_POI_DATA to poiData,
                        ARG_DIALOG_TITLE to titleRes)
            }
        }

        /**
         * The Route is stored whole in the bundle; the route create dialog reads it back with
         * getParcelable.
         */
        fun newInstance(route: Route, @StringRes titleRes: Int): BaseFavoriteNameDialogFragment {
            return FavoriteRouteCreateNameDialogFragment().apply {
                arguments = bundleOf(
                        ARG_FAVORITE_ROUTE to route,
                        ARG_DIALOG_TITLE to titleRes)
            }
        }

        /**
         * A FavoriteRoute uses the same id and name keys as a Favorite, but it opens the route
         * update dialog, which reads them the same way.
         */
        fun newInstance(favoriteRoute: FavoriteRoute, @StringRes titleRes: Int): BaseFavoriteNameDialogFragment {
            return FavoriteRouteUpdateNameDialogFragment().apply {
                arguments = bundleOf(
                        ARG_FAVORITE_ID to favoriteRoute.id,
                        ARG_FAVORITE_NAME to favoriteRoute.title,
                        ARG_DIALOG_TITLE to titleRes)
            }
        }

        /**
         * Does nothing when fragmentManager is null; otherwise it shows the create dialog with the
         * add-to-favorites title under a fixed tag.
         */
        fun showCreateFavoriteDialog(poiData: PoiData, fragmentManager: FragmentManager?) {
            fragmentManager?.let {
                newInstance(poiData, R.string.add_to_favorites)
                        .show(it, "favorite_name_dialog_tag")
            }
        }
    }
}
