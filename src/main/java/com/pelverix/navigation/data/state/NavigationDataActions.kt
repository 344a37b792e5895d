/*
 * Declares the save, delete and place-marking actions that callers can obtain for navigation data.
 */
package com.pelverix.navigation.data.state

interface NavigationDataActions {
    /**
     * Every getter is nullable, so callers must handle an action that is absent.
     */
    val savePlaceAction: SavePlaceAction?

    val saveRouteAction: SaveRouteAction?

    val deletePlaceAction: DeletePlaceAction?

    val deleteRouteAction: DeleteRouteAction?

    val saveRecentPlaceAction: SaveRecentPlaceAction?

    val saveFavoritePlaceAction: SaveFavoritePlaceAction?

    val setHomePlaceAction: SetHomePlaceAction?

    val setWorkPlaceAction: SetWorkPlaceAction?

    val deleteAllPlacesByTypeAction: DeleteAllPlacesByTypeAction?
}
