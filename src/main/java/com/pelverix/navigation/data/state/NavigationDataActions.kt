/*
 * Declares the save, delete and place-marking actions that callers can obtain for navigation data.
 */
package com.pelverix.navigation.data.state

interface NavigationDataActions {
    /**
     * Every getter is nullable, so callers must handle an action that is absent.
     */
    fun getSavePlaceAction(): SavePlaceAction?

    fun getSaveRouteAction(): SaveRouteAction?

    fun getDeletePlaceAction(): DeletePlaceAction?

    fun getDeleteRouteAction(): DeleteRouteAction?

    fun getSaveRecentPlaceAction(): SaveRecentPlaceAction?

    fun getSaveFavoritePlaceAction(): SaveFavoritePlaceAction?

    fun getSetHomePlaceAction(): SetHomePlaceAction?

    fun getSetWorkPlaceAction(): SetWorkPlaceAction?

    fun getDeleteAllPlacesByTypeAction(): DeleteAllPlacesByTypeAction?
}
