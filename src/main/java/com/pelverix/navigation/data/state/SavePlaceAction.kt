/*
 * Writes a place into the shared state list and then hands it to persistence.
 */
package com.pelverix.navigation.data.state

import com.pelverix.navigation.data.Place

import timber.log.Timber

class SavePlaceAction(private val persistPlace: (Place) -> Unit = {}) {
    internal fun dispatch(place: Place) {
        Timber.d("dispatch place.id=${place.id}")
        // Entries with a matching id are swapped in place, keeping list order, before the
        // persistence callback runs; the default callback does nothing.
        if (NavigationDataState.places.none { it.id == place.id }) NavigationDataState.places.add(place)
        NavigationDataState.places.replaceAll { if (it.id == place.id) place else it }
        persistPlace(place)
    }

}
