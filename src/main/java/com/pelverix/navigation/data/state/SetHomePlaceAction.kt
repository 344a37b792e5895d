/*
 * Sets or clears the single Home place. A non-null place is saved and the previous Home is
 * deleted; null deletes the previous Home.
 */
package com.pelverix.navigation.data.state

import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.PlaceType
import timber.log.Timber

class SetHomePlaceAction(
    private val deletePlaceAction: DeletePlaceAction,
    private val savePlaceAction: SavePlaceAction,
) {
    fun dispatch(homePlace: Place?) {
        Timber.d("dispatch homePlace.id=${homePlace?.id}")

        homePlace?.also { require(it.type == PlaceType.Home) }

        // This is looked up before saving, so it is the prior Home.
        val existingHomePlace = NavigationDataState.places.find { it.type == PlaceType.Home }

        if (homePlace != null) {
            savePlaceAction.dispatch(homePlace)
            // Skipping equal ids keeps an update of the same Home from deleting the place just
            // saved.
            if (existingHomePlace != null && existingHomePlace.id != homePlace.id) {
                deletePlaceAction.dispatch(existingHomePlace.id)
            }
        } else {
            if (existingHomePlace != null) {
                deletePlaceAction.dispatch(existingHomePlace.id)
            }
        }
    }
}
