/*
 * Removes a place from the in-memory state by id, then calls the persistence callback, which does
 * nothing by default.
 */
package com.pelverix.navigation.data.state

import java.util.UUID
import timber.log.Timber

class DeletePlaceAction(
    private val removePlaceFromPersisted: (uuid: UUID) -> Unit = {},
) {
    fun dispatch(placeId: UUID) {
        Timber.d("dispatch placeId=$placeId")
        NavigationDataState.places.removeAll { it.id == placeId }
        removePlaceFromPersisted(placeId)
    }
}
