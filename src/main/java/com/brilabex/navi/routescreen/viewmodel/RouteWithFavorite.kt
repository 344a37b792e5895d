/*
 * Pairs a route with a favorite route record, which may be null.
 */
package com.brilabex.navi.routescreen.viewmodel

import com.brilabex.navi.persistence.model.FavoriteRoute
import com.brilabex.sdk.route.Route

data class RouteWithFavorite(
        val route: Route,
        val favoriteRoute: FavoriteRoute?
)
