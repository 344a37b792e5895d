/*
 * Builds each place and route action on first use and caches it. The basic save and delete actions
 * are wired to the repositories, and the typed place actions are composed from those same two
 * cached instances.
 */
package com.pelverix.navigation.data.state

import com.pelverix.navigation.data.PmagNavigationData

class NavigationDataActionsImpl(private val pmagNavigationData: PmagNavigationData) :
    NavigationDataActions {
    override val savePlaceAction: SavePlaceAction by lazy {
        // The bound reference reads placeRepo once, when this lazy block first runs, so every
        // later dispatch persists through that same repository.
        SavePlaceAction(pmagNavigationData.placeRepo::put)
    }

    override val deletePlaceAction: DeletePlaceAction by lazy {
        DeletePlaceAction(pmagNavigationData.placeRepo::remove)
    }

    override val deleteAllPlacesByTypeAction: DeleteAllPlacesByTypeAction by lazy {
        DeleteAllPlacesByTypeAction(deletePlaceAction)
    }

    override val setHomePlaceAction: SetHomePlaceAction by lazy {
        // Home, work and recent actions all receive the same cached delete and save instances, so
        // every place write funnels through one state-and-persistence path.
        SetHomePlaceAction(deletePlaceAction, savePlaceAction)
    }

    override val setWorkPlaceAction: SetWorkPlaceAction by lazy {
        SetWorkPlaceAction(deletePlaceAction, savePlaceAction)
    }

    override val saveFavoritePlaceAction: SaveFavoritePlaceAction by lazy {
        SaveFavoritePlaceAction(savePlaceAction)
    }

    override val saveRecentPlaceAction: SaveRecentPlaceAction by lazy {
        SaveRecentPlaceAction(deletePlaceAction, savePlaceAction)
    }

    override val saveRouteAction: SaveRouteAction by lazy {
        SaveRouteAction(pmagNavigationData.routeRepo::put)
    }

    override val deleteRouteAction: DeleteRouteAction by lazy {
        DeleteRouteAction(pmagNavigationData.routeRepo::remove)
    }
}
