/*
 * Deletes every place whose type is listed, handing each match to the single-place delete action.
 */
package com.pelverix.navigation.data.state

import com.pelverix.navigation.data.PlaceType
import timber.log.Timber

class DeleteAllPlacesByTypeAction(
    private val deletePlaceAction: DeletePlaceAction,
) {
    fun dispatch(types: List<PlaceType>) {
        Timber.d("dispatch")
        // filter copies the matches first, so removals don't disturb the iteration.
        NavigationDataState.places
            .filter { types.contains(it.type) }
            .forEach { deletePlaceAction.dispatch(it.id) }
    }
}
