/*
 * Saves the current route as a new favorite route under the confirmed name, then reports the
 * stored route through a result signal. The injected constructor derives a default title and
 * subtitle from the route's start and destination. It hands them to the private constructor, which
 * uses only the title as the starting text. On confirm, the chain reads the lowest route order,
 * builds the favorite from it, saves it, reloads it by the returned id and emits a
 * RouteWithFavorite.
 */
package com.brilabex.navi.favorites.dialog.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.StringRes
import com.google.gson.Gson
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.persistence.FavoritesManager
import com.brilabex.navi.routescreen.viewmodel.RouteWithFavorite
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.sdk.route.Route
import com.brilabex.navi.persistence.model.FavoriteRoute
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class FavoriteRouteCreateNameDialogViewModel private constructor(
    favoritesManager: FavoritesManager,
    private val route: Route,
    private val defaultTitleSubtitle: Pair<String, String>,
    @StringRes dialogTitle: Int,
    savedInstanceState: Bundle?,
    private val actionResultManager: ActionResultManager
) : BaseFavoriteNameDialogViewModel(
    favoritesManager,
    defaultTitleSubtitle.first,
    dialogTitle,
    savedInstanceState
) {

    /**
     * Assisted injection goes through this constructor so the title pair is computed before the
     * superclass call, which needs its first element.
     */
    @AssistedInject
    constructor(
        favoritesManager: FavoritesManager,
        @Assisted route: Route,
        @Assisted @StringRes dialogTitle: Int,
        @Assisted savedInstanceState: Bundle?,
        countryNameFormatter: CountryNameFormatter,
        gson: Gson,
        actionResultManager: ActionResultManager
    ) : this(
        favoritesManager,
        route,
        route.getDefaultFavoriteTitleSubtitle(countryNameFormatter, gson),
        dialogTitle,
        savedInstanceState,
        actionResultManager
    )

    @SuppressLint("RxLeakedSubscription", "CheckResult")
    override fun onTextConfirmed(text: String) {
        favoritesManager.getMinFavoriteRouteOrder()
            .map { minOrder -> text.favoriteRouteFromOrder(route, minOrder) }
            .flatMap { favoritesManager.saveFavoriteRoute(it) }
            .flatMap { favoritesManager.getFavoriteRouteById(it) }
            .subscribe { favoriteRoute ->
                actionResultManager.getResultSignalFor<RouteWithFavorite>(8047).onNext(
                    RouteWithFavorite(route, favoriteRoute)
                )
            }
    }

    /** The route saved under this name, with the default subtitle, above the routes stored so far. */
    private fun String.favoriteRouteFromOrder(route: Route, minOrder: Int) =
        FavoriteRoute(this, defaultTitleSubtitle.second, route.serializeToBriefJSON(), minOrder - 1)

    @AssistedFactory
    interface Factory {
        fun create(
            route: Route,
            @StringRes dialogTitle: Int,
            savedInstanceState: Bundle?
        ): FavoriteRouteCreateNameDialogViewModel
    }
}
