/*
 * Sets or clears the single Work place. A non-null place is saved and the previous Work is
 * deleted; null deletes the previous Work.
 */
package com.pelverix.navigation.data.state

import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.PlaceType
import timber.log.Timber

class SetWorkPlaceAction(
    private val deletePlaceAction: DeletePlaceAction,
    private val savePlaceAction: SavePlaceAction,
) {
    fun dispatch(workPlace: Place?) {
        Timber.d("dispatch workPlace.id=${workPlace?.id}")

        workPlace?.also { require(it.type == PlaceType.Work) }

        // This is looked up before saving, so it is the prior Work.
        val existingWorkPlace = NavigationDataState.places.find { it.type == PlaceType.Work }

        if (workPlace != null) {
            savePlaceAction.dispatch(workPlace)
            // Skipping equal ids keeps an update of the same Work from deleting the place just
            // saved.
            if (existingWorkPlace != null && existingWorkPlace.id != workPlace.id) {
                deletePlaceAction.dispatch(existingWorkPlace.id)
            }
        } else {
            if (existingWorkPlace != null) {
                deletePlaceAction.dispatch(existingWorkPlace.id)
            }
        }
    }
}
